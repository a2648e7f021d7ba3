package com.telberen.mathflow.sdk.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import javax.swing.JFrame;

import welmefen.app.StyleConfigurationInfo;

/**
 * Stand-in for the editor SDK's Style editor dialog; its trial is counted under "Style".
 */
public class StyleEditorDialog extends EditorDialog {

    public StyleEditorDialog(JFrame frame, Object listener, String license, int type, StyleConfigurationInfo config) throws LicenseException {
        super(frame, license, "Style");
    }
}
