package drabemex.mathflow.editor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JDialog;

/**
 * In this Interface contains all method required while creating object of Style or Structural Editor
 *
 */
public interface MathMLEditor {

    /**
     * this will show the editor
     */
    public void show();

    /**
     * this method returns a string type MathMl object
     * @param namespacePrefix namespace prefix, empty for none
     * @param chartype character type of the output
     * @return String - MathMl object as string format
     */
    public String getMathML(String namespacePrefix, int chartype);

    /**
     * this methods set the MathMl to editor
     * @param MathMl
     */
    public void setMathML(String MathMl);

    /**
     * To set the editor window size
     * @param width
     * @param height
     */
    public void setSize(int width, int height);

    /**
     * This method sets the location of Editor window
     * @param component
     */
    public void setLocationRelativeTo(Component component);

    /**
     * To set whether editor window can be resized or not.
     * @param flag
     */
    public void setResizable(boolean flag);

    /**
     * To get the dialog
     * @return JDialog
     */
    public JDialog getDialog();

    /**
     * To call the requres focus method on an object of this class.
     */
    public void requestToFocus();

    /**
     * To get the Trial license remaining days.
     * @return number of days remaing
     */
    public int getTrialLicenseRemainingDays();

    /**
     * Set the default equation font for the editor.
     * @param font
     *
     */
    public void setDefaultEquationFont(Font font);
	
    /**
     * To set default equation style
     * @param font name of the font
     * @param fontsize to be set
     * @param style variable to set italic, bold or none
     * @param equationfontbasisName to set the maths font
     *
     */
    public void setDefaultEquationStyle(String font, int fontsize, String style, String equationfontbasisName);
}
