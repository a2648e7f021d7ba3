package drabemex.mathflow.editor;

import com.telberen.mathflow.sdk.editor.StructureEditorDialog;
import com.telberen.mathflow.sdk.license.LicenseException;
import com.telberen.mathflow.sdk.license.TrialLicense;

import javax.swing.JDialog;
import javax.swing.JFrame;

import welmefen.app.StructureConfigurationInfo;
import welmefen.util.DSIProductInfo;

/**
 * This class is structure editor which extends MathML structure editor and implements editor interface as usual.
 *
 */
public class FMStructureEditorDialog extends StructureEditorDialog implements MathMLEditor {

    private Editor ownerApp;
    private static final String Structure = "Structure";

    /**
     * Constructor for FMStructureEditorDialog
     * @param editor, of type Editor, the owning application which also acts as the editor listener
     * @param frame, owner for the dialog, of type JFrame. An existing frame
     * @param lic, license file location
     * @param type, of type int, State none
     * @param config, configuration information of type StructureConfigurationInfo used to initialize editor parameters
     * @param title, title of the dialog
     * @throws com.telberen.mathflow.sdk.license.LicenseException indicates license excaption
     */
    public FMStructureEditorDialog(Editor editor, JFrame frame, String lic, int type, StructureConfigurationInfo config, String title) throws LicenseException {
        // The owning Editor is also handed to the superclass as its listener.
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
        // An empty prefix selects the unprefixed form with 0 as the third argument. Any other
        // prefix passes 1 with the prefix. A null prefix throws NullPointerException.
        if (namespacePrefix.equals("")) {
            return super.getFormattedMathML(0, 0, 0, "", chartype);
        } else {
            return super.getFormattedMathML(0, 0, 1, namespacePrefix, chartype);
        }
    }

    /**
     *closeEditorWindow method handles the following
     * Closes mathml structural editor window
     * Write the config information to xml profile
     * update the MathMl object to xml location
     */
    protected void closeEditorWindow() {
        // Export options are written on every close, whatever the callback value.
        writeExportOptions();
        if (getCallbackInfo() == 1) {//Checking the callback info to deside whether to save the changes to file
            ownerApp.updateXmlFile();
        }
        // 0 closes the application without saving. A value other than 0 or 1 notifies nothing and
        // only hides.
        if (getCallbackInfo() == 0) {
            ownerApp.closeApplication();
        }

        // Hidden in every case, after the owner has been notified.
        this.hide();
    }

    @Override
    public int getTrialLicenseRemainingDays() {
        // The days are looked up under the "Structure" product key.
        return TrialLicense.getDaysRemaining(Structure);
    }

    /**
     * return title of the app
     *
     * @return
     */
    public static String getEditorTitle() {
        String name;
        String productName = "Structure";
        DSIProductInfo productInfo = new DSIProductInfo();
        Class infoClass = productInfo.getClass();
        try {
            // older SDK versions lack getProductName(String)
            Class[] cArg = new Class[1];
            cArg[0] = String.class;
            // getMethod throws NoSuchMethodException when the method is absent. That sends control
            // to the fixed title before the static call runs.
            infoClass.getMethod("getProductName", cArg);

            name = DSIProductInfo.getProductName(productName);
        } catch (NoSuchMethodException e) {
            name = "MathFlow Structure Editor";
        }

        return name;
    }
}
