package drabemex.mathflow.error;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens a clicked link of a warning in the default browser. Where that is not supported or
 * fails, the link is shown in the can't-open-link warning instead.
 */
public class HyperLinkListener implements HyperlinkListener {

    private Error error;

    public HyperLinkListener(Error error) {
        this.error = error;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        String link = e.getDescription();
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(link));
                return;
            }
        } catch (Exception ex) {
        }
        error.clickableWarning(Error.CantOpenLink, link);
    }
}
