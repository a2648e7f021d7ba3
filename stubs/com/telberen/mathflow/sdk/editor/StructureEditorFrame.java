package com.telberen.mathflow.sdk.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import javax.swing.JFrame;

import welmefen.app.StructureConfigurationInfo;

/**
 * Stand-in for the editor SDK's Structure editor frame; its trial is counted under "Structure".
 */
public class StructureEditorFrame extends EditorFrame {

    public StructureEditorFrame(JFrame frame, String license, int type, StructureConfigurationInfo config) throws LicenseException {
        super(frame, license, "Structure");
    }
}
