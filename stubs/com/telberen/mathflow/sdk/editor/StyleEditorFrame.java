package com.telberen.mathflow.sdk.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import javax.swing.JFrame;

import welmefen.app.StyleConfigurationInfo;

/**
 * Stand-in for the editor SDK's Style editor frame; its trial is counted under "Style".
 */
public class StyleEditorFrame extends EditorFrame {

    public StyleEditorFrame(JFrame frame, String license, int type, StyleConfigurationInfo config) throws LicenseException {
        super(frame, license, "Style");
    }
}
