package drabemex.mathflow.error;

import static drabemex.mathflow.PluginSide.press;
import static drabemex.mathflow.PluginSide.warning;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telberen.mathflow.sdk.license.TrialLicense;

import drabemex.mathflow.PluginSide;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A licence file: the licence-invalid warning, whose purchase link either opens the browser or,
 * as under Xvfb, shows the can't-open-link warning with the link.
 */
class LicenseInvalidTest {

    @Test
    void aLicenseFileGivesTheInvalidWarningWithThePurchaseLink() throws Exception {
        PluginSide plugin = PluginSide.startHelper("/tmp/editor.lic", "Structure");
        plugin.send("xmlfile=/tmp/eq.xml|");
        JDialog invalid = warning("Your Structure Editor licence is not valid.");
        JEditorPane message = PluginSide.find(invalid, JEditorPane.class, c -> true);
        String link = TrialLicense.getPurchaseURL();
        assertTrue(message.getText().contains("You can buy a licence <a href=\"" + link + "\">here</a>"), message.getText());

        int here = message.getDocument().getText(0, message.getDocument().getLength()).indexOf("here") + 1;
        SwingUtilities.invokeLater(() -> {
            try {
                Rectangle at = message.modelToView2D(here).getBounds();
                message.dispatchEvent(new MouseEvent(message, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK, at.x, at.y, 1, false, MouseEvent.BUTTON1));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JDialog cantOpen = warning("The link could not be opened in a browser. You can open it yourself:");
        String shown = PluginSide.find(cantOpen, JEditorPane.class, c -> true).getText();
        assertTrue(shown.contains("<a href=\"" + link + "\">" + link + "</a>"), shown);
        press(cantOpen, "OK");
        press(invalid, "OK");
        assertEquals(2, plugin.read());
    }
}
