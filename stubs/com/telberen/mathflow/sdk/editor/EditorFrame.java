package com.telberen.mathflow.sdk.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Stand-in for the editor SDK's equation editor frame, which holds MathML and formats it.
 */
public abstract class EditorFrame extends JFrame {

    private String mathML = "";

    EditorFrame(JFrame frame, String license, String product) throws LicenseException {
        MathMLMarkup.checkLicense(license, product);
    }

    public void setInitialSize(Dimension size) {
        setPreferredSize(size);
    }

    public void setMathML(String mathML) {
        this.mathML = mathML;
    }

    public String getFormattedMathML(int markupType, int formatLevel, int namespaceAttr, String prefix, int characterType) {
        return MathMLMarkup.format(mathML, namespaceAttr, prefix, characterType);
    }
}
