/*
 * Keeps one shared editor that rewrites the namespace prefix of MathML. The first getInstance call
 * checks the license string, has the factory build a Style or Structure editor, and registers this
 * object for trial-license callbacks, which it passes on to the application. editNamespacePrefix
 * loads the MathML into that editor and then reads it back formatted, so both steps act on the
 * same loaded content.
 */
package drabemex.mathflow.prefixeditor;

import com.telberen.mathflow.sdk.license.LicenseException;

import drabemex.mathflow.editor.EditorType;
import drabemex.mathflow.license.LiceneManager;
import drabemex.mathflow.license.License;
import drabemex.mathflow.main.FMApplication;

public class FMPrefixEditor implements LiceneManager{

    private MathMLPrefixEditor namespacEditor;
    private static FMPrefixEditor obj;
    private FMApplication app;
    /**
     * The application is stored before handleTrialLicense receives this object, so a
     * LicenseIsTrial callback made during that call can already reach it.
     */
    private FMPrefixEditor(FMApplication app,String lic,EditorType editorType) throws LicenseException {
        License license = new  License(lic);
        namespacEditor = MathMLPrefixEditorFactory.createMathmlPrefixEditor(editorType,license.getLicensePath());
        this.app = app;
        license.handleTrialLicense(this);
    }
    
    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static FMPrefixEditor getInstance(FMApplication app,String lic, EditorType editorType) throws LicenseException {
        if( obj == null) {
            obj = new FMPrefixEditor(app,lic,editorType);
        }
        return obj;
    }
    
    private void setMathML(String mathML) {
        namespacEditor.setMathML(mathML);
    }
    
    private String getMathML(String namespacePrefix,int characterType){
        // An empty prefix asks for namespace attribute 0 with no prefix, any other prefix for 1
        // with that prefix; a null prefix throws NullPointerException.
        if(namespacePrefix.equals(""))
           return namespacEditor.getFormattedMathML(0, 0, 0, "",characterType);
        else
            return namespacEditor.getFormattedMathML(0, 0, 1, namespacePrefix,characterType);
    }
    
    public String editNamespacePrefix(String mathML,String namespacePrefix,int characterType){
        setMathML(mathML);
        return getMathML(namespacePrefix,characterType);
    }

    public int getTrialLicenseRemainingDays() {
        return namespacEditor.getTrialLicenseRemainingDays();
    }
    
    private void informTrialDaysRemainingToApplication(int days) {
        this.app.LicenseIsTrial(days);
    }

    public void LicenseIsTrial(int days) {
        informTrialDaysRemainingToApplication(days);
    }
}
