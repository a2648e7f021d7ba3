/*
 * Shows warning dialogs over a parent frame, as plain localized text or as an HTML pane with a
 * clickable link. Each public method looks up its message keys through a Localization loaded at
 * construction. It joins the results with any unlocalised text and passes them to JOptionPane with
 * the localized warning title. Link dialogs use a read-only JEditorPane styled from the default
 * JLabel font and background, so the HTML looks like an ordinary label. A HyperLinkListener bound
 * to this instance is registered for link events.
 */
package drabemex.mathflow.error;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Error {

    public static final String resourceFile = "FMStrings.properties";
    /**
     * Keys looked up in resourceFile, one for the link-failure text and one for every dialog
     * title.
     */
    public static final String CantOpenLink = "CantOpenLink";
    public static final String warningTitle = "WarningTitle";
    private Localization locale;
    private JFrame parentFrame;

    /**
     * Localization loads the file here. If loading fails it shows its own warning and construction
     * still completes, after which every lookup yields "???".
     */
    public Error(JFrame parentFrame) {
        this.parentFrame = parentFrame;
        this.locale = new Localization(resourceFile);
    }

    /**
     * Builds the body as firstMessage, a line break, then secondMessage followed directly by an
     * anchor whose visible text is linkPlaceHolder and whose href is link, then endMessage. For
     * example ("A", "B ", L, "here", "") renders "A", and on the next line "B here", with "here"
     * linking to L.
     */
    private JEditorPane getHrefMessage(String firstMessage,
            String secondMessage,
            String link,
            String linkPlaceHolder,
            String endMessage) {


        HyperLinkListener listener = new HyperLinkListener(this);


        JLabel label = new JLabel();

        // A fresh JLabel supplies the look-and-feel default label font, so the pane's text matches
        // normal dialog labels.
        Font font = label.getFont();

        // create some css from the label's font
        StringBuffer style = new StringBuffer("font-family:" + font.getFamily() + ";");
        // A bold 12-point Dialog font gives "font-family:Dialog;font-weight:bold;font-size:12pt;".
        style.append("font-weight:" + (font.isBold() ? "bold" : "normal") + ";");
        style.append("font-size:" + font.getSize() + "pt;");


        // html content
        JEditorPane editorPane = new JEditorPane("text/html",
                "<html><body style=\"" + style + "\">" + //
                firstMessage + "<br>"
                + secondMessage + "<a href=\"" + link + "\">"
                + linkPlaceHolder + "</a>" + endMessage//
                + "</body></html>");

        // handle link events

        editorPane.addHyperlinkListener(listener);

        // make it read-only
        editorPane.setEditable(false);

        // make background of editorPane transparent
        editorPane.setBackground(label.getBackground());
        return editorPane;
    }

    /**
     * Same label-matched styling as getHrefMessage, but with plain HTML content and no link
     * listener.
     */
    private JEditorPane getHtmlMessage(String message) {

        JLabel label = new JLabel();

        Font font = label.getFont();


        // create some css from the label's font
        StringBuffer style = new StringBuffer("font-family:" + font.getFamily() + ";");
        style.append("font-weight:" + (font.isBold() ? "bold" : "normal") + ";");
        style.append("font-size:" + font.getSize() + "pt;");


        // html content
        JEditorPane editorPane = new JEditorPane("text/html",
                "<html><body style=\"" + style + "\">" + //
                message
                + "</body></html>");

        // make it read-only
        editorPane.setEditable(false);

        // make background of editorPane transparent
        editorPane.setBackground(label.getBackground());

        return editorPane;
    }

    /**
     * Both overloads append a space to secondMessage so it does not run into the link text and
     * pass an empty endMessage. This one shows the raw link as its own visible text.
     */
    private JEditorPane getClickableMessage(String message,
            String secondMessage,
            String link) {

        return getHrefMessage(message, secondMessage + " ", link, link, "");

    }

    private JEditorPane getClickableMessage(String message,
            String secondMessage,
            String link,
            String placeHolderString) {

        return getHrefMessage(message, secondMessage + " ", link, placeHolderString, "");

    }

    /**
     * The key is localized and shown as plain text, not HTML.
     */
    public void warning(String msg) {
        JOptionPane.showMessageDialog(parentFrame,
                locale.localise(msg),
                locale.localise(warningTitle),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * The unlocalised text follows after one space, for example a localized "Cannot open" plus
     * "a.xml" gives "Cannot open a.xml".
     */
    public void warning(String msg, String unlocalised) {
        JOptionPane.showMessageDialog(parentFrame,
                locale.localise(msg) + " " + unlocalised,
                locale.localise(warningTitle),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * shows a dialog with a clickable hypertext link
     *
     * @param msg a message key; the dialog always shows the CantOpenLink message
     * @param link a http link to show a clickable link and also open in then
     * default browser
     */
    public void clickableWarning(String msg, String link) {
        JOptionPane.showMessageDialog(parentFrame,
                getClickableMessage(locale.localise(CantOpenLink), "", link),
                locale.localise(warningTitle),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * The message and placeholder are localized, but link is used verbatim as the href. Because
     * the second line is empty, only the spaced link text appears after the break.
     */
    public void clickableWarning(String msg,
            String link,
            String placeHolder) {
        JOptionPane.showMessageDialog(parentFrame,
                getClickableMessage(locale.localise(msg), "", link, locale.localise(placeHolder)),
                locale.localise(warningTitle),
                JOptionPane.WARNING_MESSAGE);
    }

    public void clickableWarning(String msg1,
            String msg2,
            String link,
            String placeHolder) {
        JOptionPane.showMessageDialog(parentFrame,
                getClickableMessage(
                locale.localise(msg1),
                locale.localise(msg2),
                link,
                locale.localise(placeHolder)),
                locale.localise(warningTitle),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * The first line is localise(msg1), unlocalisedMsg1 and localise(msg2) joined by single
     * spaces. localise(msg3) starts the second line, before the link.
     */
    public void clickableWarning(String msg1,
            String unlocalisedMsg1,
            String msg2,
            String msg3,
            String link,
            String placeHolderString) {
        JOptionPane.showMessageDialog(parentFrame,
                getClickableMessage(
                locale.localise(msg1) + " " + unlocalisedMsg1
                + " " + locale.localise(msg2),
                locale.localise(msg3),
                link,
                locale.localise(placeHolderString)),
                locale.localise(warningTitle),
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Like the previous overload but with two localized keys ahead of the unlocalised text. msg4
     * becomes the text before the link.
     */
    public void clickableWarning(String msg1,
            String msg2,
            String unlocalisedMsg1,
            String msg3,
            String msg4,
            String link,
            String placeHolderString) {
        JOptionPane.showMessageDialog(parentFrame,
                getClickableMessage(
                locale.localise(msg1) + " " + locale.localise(msg2)
                + " " + unlocalisedMsg1 + " " + locale.localise(msg3),
                locale.localise(msg4),
                link,
                locale.localise(placeHolderString)),
                locale.localise(warningTitle),
                JOptionPane.WARNING_MESSAGE);
    }
}
