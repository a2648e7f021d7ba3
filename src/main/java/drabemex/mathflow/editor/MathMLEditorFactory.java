package drabemex.mathflow.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import javax.swing.JFrame;

import welmefen.app.StructureConfigurationInfo;
import welmefen.app.StyleConfigurationInfo;

/**
 *  This class is not a factory, it is just gives an interface to create and return style or Structural editor
 *
 */
public class MathMLEditorFactory {

    /**
     * This factory methods create and returns a MathML style or Structural editor
     *
     * @param listener
     * @param type
     * @param frame
     * @param license
     * @return MathMLEditor
     * @throws LicenseException
     */
    public static MathMLEditor createEditor(Editor listener, EditorType type, JFrame frame, String license) throws LicenseException {

        MathMLEditor editor;
        // A null type throws NullPointerException here.
        switch (type) {

            case Style:
                // The title is computed first because the dialog constructor takes it.
                String editorName = FMStyleEditorDialog.getEditorTitle();
                StyleConfigurationInfo styleconfig = new StyleConfigurationInfo();
                styleconfig.setHelp(0);
                editor = new FMStyleEditorDialog(listener, frame, license, 0, styleconfig, editorName);
                break;
            // default covers Structure and any other value, so the structure editor is the
            // fallback.
            default:
                editorName = FMStructureEditorDialog.getEditorTitle();
                StructureConfigurationInfo structureConfig = new StructureConfigurationInfo();
                // Both branches configure help the same way and differ only in the dialog and
                // config class.
                structureConfig.setHelp(0);
                editor = new FMStructureEditorDialog(listener, frame, license, 0, structureConfig, editorName);
                break;
        }

        return editor;
    }
}
