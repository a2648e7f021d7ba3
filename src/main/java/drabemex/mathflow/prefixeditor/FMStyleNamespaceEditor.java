/*
 * Wraps an SDK Style editor frame as a hidden MathMLPrefixEditor: MathML set on the frame is read
 * back formatted by the same frame, and trial days come from the SDK's count for "Style".
 */
package drabemex.mathflow.prefixeditor;

import com.telberen.mathflow.sdk.editor.StyleEditorFrame;
import com.telberen.mathflow.sdk.license.LicenseException;
import com.telberen.mathflow.sdk.license.TrialLicense;

import javax.swing.JFrame;

import welmefen.app.StyleConfigurationInfo;

class FMStyleNamespaceEditor implements MathMLPrefixEditor {

    StyleEditorFrame editorFrame;

    /**
     * A LicenseException from building the frame reaches the caller, so no editor is returned.
     */
    public FMStyleNamespaceEditor(JFrame frame, String lic)
            throws LicenseException {

        StyleConfigurationInfo config = new StyleConfigurationInfo();

        //Turn help off.
        config.setHelp(0);
        
        editorFrame = new StyleEditorFrame(frame, lic, 0, config);

        if (editorFrame != null) {
            // The frame is sized 1x1 with no decorations, then shown once and hidden straight away
            // so it does not stay on screen.
            editorFrame.setInitialSize(null);
            editorFrame.setSize(1, 1);
            editorFrame.setUndecorated(true);
            editorFrame.show();
            editorFrame.setVisible(false);
        }
    }

    public void setMathML(String mathML) {
        editorFrame.setMathML(mathML);
    }

    public String getFormattedMathML(int markupType, int formatLevel, int namespaceAttr,
            String namespacePrefix,int characterType) {

          // All five arguments go to the frame unchanged, so their meaning and accepted values are
          // the frame's.
          return editorFrame.getFormattedMathML(markupType, formatLevel, namespaceAttr,
                                                    namespacePrefix, characterType);
    }

    public int getTrialLicenseRemainingDays() {
        return TrialLicense.getDaysRemaining("Style");
    }
}
