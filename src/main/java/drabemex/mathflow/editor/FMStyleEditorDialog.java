package drabemex.mathflow.editor;

import com.telberen.mathflow.sdk.editor.StyleEditorDialog;
import com.telberen.mathflow.sdk.license.LicenseException;
import com.telberen.mathflow.sdk.license.TrialLicense;

import javax.swing.JDialog;
import javax.swing.JFrame;

import welmefen.app.StyleConfigurationInfo;
import welmefen.util.DSIProductInfo;

/**
 * This class is style editor which extends MathML style editor and implements editor interface as usual.
 *
 */
public class FMStyleEditorDialog extends StyleEditorDialog implements MathMLEditor {

    private Editor ownerApp;
    private static final String Style = "Style";

    /**
     * Constructor for FMStyleEditorDialog
     * @param editor, of type Editor, the owning application which also acts as the editor listener
     * @param frame, owner for the dialog, of type JFrame. An existing frame
     * @param lic, license file location
     * @param type, of type int, State none
     * @param config, configuration information of type StyleConfigurationInfo used to initialize editor parameters
     * @param title, title of the dialog
     * @throws com.telberen.mathflow.sdk.license.LicenseException indicates license excaption
     */
    public FMStyleEditorDialog(Editor editor, JFrame frame, String lic, int type, StyleConfigurationInfo config, String title) throws LicenseException {
        // The owning Editor is also the superclass listener, the same wiring as the structure
        // dialog.
        super(frame, editor, lic, type, config);

        ownerApp = editor;
        this.setTitle(title);

    }

    @Override
    public JDialog getDialog() {
        return this;
    }

    @Override
    public void requestToFocus() {
        super.requestFocus();
    }

    @Override
    public String getMathML(String namespacePrefix, int chartype) {
        // An empty prefix gives unprefixed output with 0 as the third argument, and otherwise 1
        // with the prefix. A null prefix throws NullPointerException.
        if (namespacePrefix.equals("")) {
            return super.getFormattedMathML(0, 0, 0, "", chartype);
        } else {
            return super.getFormattedMathML(0, 0, 1, namespacePrefix, chartype);
        }
    }

    /**
     *closeEditorWindow method handles the following
     * Closes mathml Style editor window
     * Write the config information to xml profile
     * update the MathMl object to xml location
     */
    protected void closeEditorWindow() {
        // Export options are saved before the callback is checked, so they persist even on cancel.
        writeExportOptions();
        if (getCallbackInfo() == 1) {
            ownerApp.updateXmlFile();
        }
         // 0 closes without saving. Other values apart from 1 only hide the dialog.
         if (getCallbackInfo() == 0) {
            ownerApp.closeApplication();
        }

        // The dialog is hidden last, after the owner has reacted to the callback.
        this.hide();
    }

    @Override
    public int getTrialLicenseRemainingDays() {
        // Trial days are counted under the "Style" product key, separately from the structure
        // editor.
        return TrialLicense.getDaysRemaining(Style);
    }

    /**
     * return title of the app
     *
     * @return
     */
    public static String getEditorTitle() {
        String name;
        String productName = "Style";
        DSIProductInfo productInfo = new DSIProductInfo();
        Class infoClass = productInfo.getClass();
        try {
            // older SDK versions lack getProductName(String)
            Class[] cArg = new Class[1];
            cArg[0] = String.class;
            // This only probes for the method. If it is missing, the catch supplies a fixed
            // English title instead.
            infoClass.getMethod("getProductName", cArg);

            name = DSIProductInfo.getProductName(productName);
        } catch (NoSuchMethodException e) {
            name = "MathFlow Style Editor";
        }

        return name;
    }
	
}
