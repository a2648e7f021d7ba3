package com.telberen.mathflow.sdk.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import javax.swing.JFrame;

import welmefen.app.StructureConfigurationInfo;

/**
 * Stand-in for the editor SDK's Structure editor dialog; its trial is counted under "Structure".
 */
public class StructureEditorDialog extends EditorDialog {

    public StructureEditorDialog(JFrame frame, Object listener, String license, int type, StructureConfigurationInfo config) throws LicenseException {
        super(frame, license, "Structure");
    }
}
