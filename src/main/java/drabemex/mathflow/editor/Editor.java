package drabemex.mathflow.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import drabemex.mathflow.license.LiceneManager;
import drabemex.mathflow.license.License;
import drabemex.mathflow.main.Context;
import drabemex.mathflow.main.FMApplication;
import drabemex.mathflow.utility.XMLReader;
import drabemex.mathflow.utility.XMLWriter;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * This class is supposed to create the actual integration point of MathFlow
 * Editor and MathFlow for DrabeMex.This class creates the object of Style or
 * Structural editor along with handling the license stuff.
 *
 */
public class Editor implements LiceneManager {

    /**
     * instance of EditorType
     */
    EditorType eType;
    /**
     * instance to hold editor reference
     *
     */
    MathMLEditor editor;
    /**
     * instance used as container to hold Editor object
     *
     */
    JFrame container;
    /**
     * Used for deciding the markup type structural of style
     *
     */
    public static int markupType = 0;
    /**
     * object of FMApplication
     *
     */
    FMApplication application;
    /**
     *
     *Variable used to hold the path of the MathML file
     *
     */
    String mathMlXmlPath;
    /**
     * Object of context class which holds editor settings like
     * namespace,markup type and default string
     *
     */
    Context context;
    /**
     * Object of the license class
     *
     */
    License license;
    /**
     * variable to the Editor
     *
     */
    private static Editor object = null;

    /**
     * Order matters here: container and license must exist before createEditor, which passes both
     * to the dialog it builds. The editor must be assigned before handleTrialLicense receives
     * this.
     */
    protected Editor(EditorType eType, String mathMlLicenseFilePath, FMApplication application) throws LicenseException {
        this.eType = eType;

        container = new JFrame("A JFrame");
        // createEditor reads license.getLicensePath(), so the license is created first.
        this.license = new License(mathMlLicenseFilePath);

        // The same listener class is attached to both the frame and the editor dialog, so
        // activating either window moves focus to the dialog.
        container.addWindowListener(new FrameListener());
        this.application = application;

        editor = createEditor();
        editor.getDialog().addWindowListener(new FrameListener());
        // This runs after editor is set, so getTrialLicenseRemainingDays, which dereferences
        // editor, has an instance to ask if the license calls back.
        this.license.handleTrialLicense(this);


    }

    /**
     * To create the instance of style/structural editor
     * @return Editor object
     * @throws com.telberen.mathflow.sdk.license.LicenseException
     */
    private MathMLEditor createEditor() throws LicenseException {
        return MathMLEditorFactory.createEditor(this, eType, container, license.getLicensePath());
    }

    /**
     * To write to the xmllocation object from mathml object
     *
     */
    public void updateXmlFile() {
        // context is only set through setContext, so this needs setContext to have been called
        // first or it throws NullPointerException.
        if (editor != null) {
            String src = editor.getMathML(context.getNamespacePrefix(), context.getCharacterType());
            XMLWriter writer = new XMLWriter(getMathMlXmlPath());
            writer.write(src);
            // The file is written before the application is told OK, so the application sees the
            // new content.
            okApplication();
        }
    }

    /**
     * To get a single object of this class
     * @return object of Editor class
     */
    public static Editor getEditor(EditorType eType, String mathMlLicenseFilePath, FMApplication application) throws LicenseException {
        // Only the first call's arguments are used; later calls return the existing instance and
        // ignore their arguments.
        if (object == null) {
            object = new Editor(eType, mathMlLicenseFilePath, application);
        }
        return object;
    }

    /**
     * to close the application, this will be usually called when cancel button is clicked.
     *
     */
    public void closeApplication() {
        application.closeApplication();
    }

    /**
     * to close the application and save, this will be usually called when Ok button is clicked.
     *
     */
    public void okApplication() {
        application.okApplication();
    }

    /**
     * This method gets the path of the MathML file
     * @return MathML file path
     */
    public String getMathMlXmlPath() {
        return mathMlXmlPath;
    }

    /**
     * This will set the path of the MathML file
     * @param mathMlXmlPath
     */
    public void setMathMlXmlPath(String mathMlXmlPath) {
        this.mathMlXmlPath = mathMlXmlPath;
    }

    /**
     * to get the container for the style or structure editor
     * @return container
     */
    public JFrame getContainer() {
        return container;
    }

    /**
     *
     * To set the container for the style or structure editor
     *
     * @param container
     */
    public void setContainer(JFrame container) {
        this.container = container;
    }

    /**
     * To set the default equation font that is used by editor.
     *
     */
    private void setDefaultEquationFont() {
        // Requires both editor and context to be non-null.
        editor.setDefaultEquationFont(context.getFont());
    }

    /**
     * To get model dialog
     * @return editor dialog
     */
    public JDialog getDialog() {
        return editor.getDialog();
    }

    /**
     * Inner class of Editor to implement window listener
     *
     */
    class FrameListener implements WindowListener {

        @Override
        public void windowOpened(WindowEvent e) {
        }

        @Override
        public void windowClosed(WindowEvent e) {
        }

        @Override
        public void windowClosing(WindowEvent e) {
        }

        @Override
        public void windowIconified(WindowEvent e) {
        }

        @Override
        public void windowDeiconified(WindowEvent e) {
        }

        /**
         * Whenever the frame or the dialog becomes active, focus goes to the editor dialog.
         */
        @Override
        public void windowActivated(WindowEvent e) {
            if (Editor.this.editor != null) {
                Editor.this.editor.getDialog().requestFocus();
            }
        }

        @Override
        public void windowDeactivated(WindowEvent e) {
        }
    }

    /**
     * To get the context of this class
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * To set the context of this class
     * @param context
     */
    public void setContext(Context context) {
        // The font is applied immediately, so the context must carry a font and the editor must
        // already exist.
        this.context = context;
        setDefaultEquationFont();
    }

    /**
     * This will receive the mathml file location and set it to the editor.
     * @param mathml file location
     */
    public void setMathML(String mathml) {
        // The path is stored even when the file is empty. An empty read leaves the editor's
        // current content unchanged. The file is read twice.
        this.mathMlXmlPath = mathml;
        XMLReader reader = new XMLReader(mathMlXmlPath);
        if (reader.read().length() > 0) {
            this.editor.setMathML(reader.read());
        }
    }

    /**
     * To get the editor object
     * @return editor
     */
    public MathMLEditor getEditor() {
        return this.editor;
    }

    /**
     * To set the editor to the class
     * @param editor
     */
    public void setEditor(MathMLEditor editor) {
        this.editor = editor;
    }

    /**
     * To get the remaining days of the Java Trial license days.
     * @return number of days remaining for Trail license
     */
    @Override
    public int getTrialLicenseRemainingDays() {
        // Delegates to the dialog, which counts days for its own product key.
        return this.editor.getTrialLicenseRemainingDays();
    }

    /**
     * This method will inform the remaing days of License to the invoing application
     *
     * @param days Remaining trial days
     */
    private void informTrialDaysRemainingToApplication(int days) {
        this.application.LicenseIsTrial(days);
    }

    /**
     * Informs the remaining days of Java Trial.
     */
    @Override
    public void LicenseIsTrial(int remaingDays) {
        // Callback from the license handling; forwards the day count unchanged to the application.
        this.informTrialDaysRemainingToApplication(remaingDays);
    }
}
