/*
 * Builds a prefix editor on a new hidden, undecorated 1x1 owner frame. The Style type gives the
 * Style editor and every other type gives the Structure one. A null type throws
 * NullPointerException at the switch.
 */
package drabemex.mathflow.prefixeditor;

import com.telberen.mathflow.sdk.license.LicenseException;

import drabemex.mathflow.editor.EditorType;

import javax.swing.JFrame;

public class MathMLPrefixEditorFactory {

    static public MathMLPrefixEditor createMathmlPrefixEditor(EditorType namespaceEditorType,
            String license) throws LicenseException {
        JFrame frame = new JFrame();
        frame.setSize(1, 1);
        frame.setUndecorated(true);
        frame.setVisible(false);
        switch (namespaceEditorType) {

            case Style:
                return new FMStyleNamespaceEditor(frame, license);
            default:
                return new FMStructNamespaceEditor(frame, license);
        }
    }
}
