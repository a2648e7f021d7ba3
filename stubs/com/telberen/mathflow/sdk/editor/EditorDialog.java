package com.telberen.mathflow.sdk.editor;

import com.telberen.mathflow.sdk.license.LicenseException;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in for the editor SDK's equation editor dialog: a modal dialog whose text area holds the
 * MathML, with OK and Cancel. OK sets the callback info to 1; Cancel and closing the window set
 * it to 0; each then calls closeEditorWindow.
 */
public abstract class EditorDialog extends JDialog {

    private JTextArea mathML = new JTextArea();
    private int callbackInfo;

    EditorDialog(JFrame frame, String license, String product) throws LicenseException {
        super(frame, true);
        MathMLMarkup.checkLicense(license, product);
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> close(1));
        cancel.addActionListener(e -> close(0));
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        add(new JScrollPane(mathML));
        add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close(0);
            }
        });
    }

    private void close(int info) {
        callbackInfo = info;
        closeEditorWindow();
    }

    protected void closeEditorWindow() {
        setVisible(false);
    }

    public int getCallbackInfo() {
        return callbackInfo;
    }

    /**
     * The stand-in keeps no profile, so there is nothing to write.
     */
    public void writeExportOptions() {
    }

    public void setMathML(String mathML) {
        this.mathML.setText(mathML);
    }

    public void setDefaultEquationFont(Font font) {
        mathML.setFont(font);
    }

    public void setDefaultEquationStyle(String font, int fontsize, String style, String equationfontbasisName) {
        String lower = style.toLowerCase();
        int fontStyle = (lower.contains("bold") ? Font.BOLD : Font.PLAIN) | (lower.contains("italic") ? Font.ITALIC : Font.PLAIN);
        mathML.setFont(new Font(font, fontStyle, fontsize));
    }

    public String getFormattedMathML(int markupType, int formatLevel, int namespaceAttr, String prefix, int characterType) {
        return MathMLMarkup.format(mathML.getText(), namespaceAttr, prefix, characterType);
    }
}
