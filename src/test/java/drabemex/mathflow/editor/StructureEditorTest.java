package drabemex.mathflow.editor;

import static drabemex.mathflow.PluginSide.press;
import static drabemex.mathflow.PluginSide.warning;
import static drabemex.mathflow.PluginSide.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.telberen.mathflow.sdk.license.TrialLicense;

import drabemex.mathflow.PluginSide;

import java.awt.Font;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Structure editor through FMApplication, requests one after another as the plugin sends them.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StructureEditorTest {

    static final String alpha = "<math><mi>\u03b1</mi></math>";
    static PluginSide plugin;
    static FMStructureEditorDialog dialog;

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        plugin = PluginSide.startHelper("NA", "Structure");
    }

    @Test
    @Order(1)
    void theTrialOverGivesTheExpiredWarningAndReplies2() throws Exception {
        Path f = Files.writeString(dir.resolve("eq.xml"), alpha);
        plugin.send("xmlfile=" + f + "|");
        press(warning("Your Structure Editor trial period has expired."), "OK");
        assertEquals(2, plugin.read());
        assertEquals(alpha, Files.readString(f));
    }

    @Test
    @Order(2)
    void okWritesTheMathMLBackWithThePrefixAndCharacterReferences() throws Exception {
        TrialLicense.setDaysRemaining(12);
        Path f = Files.writeString(dir.resolve("eq.xml"), "<math>\n  <mi>\u03b1</mi>\n</math>\n");
        plugin.send("xmlfile=" + f + "*fontname=Serif*fontsize=18*fontStyle=2*NamespacePrefix=m*characterType=ENABLED|");
        assertEquals(112, plugin.read());
        plugin.write(1);
        dialog = window(FMStructureEditorDialog.class);
        JTextArea mathML = PluginSide.find(dialog, JTextArea.class, c -> true);
        assertEquals(alpha, mathML.getText());
        assertEquals(new Font("Serif", Font.ITALIC, 18), mathML.getFont());
        press(dialog, "OK");
        assertEquals(1, plugin.read());
        assertEquals("<m:math xmlns:m=\"http://www.w3.org/1998/Math/MathML\"><m:mi>&#945;</m:mi></m:math>", Files.readString(f));
    }

    @Test
    @Order(3)
    void aSecondRequestReusesTheWindowWithItsOwnFileAndSettings() throws Exception {
        Path g = Files.writeString(dir.resolve("g.xml"), "<mml:math xmlns:mml=\"http://www.w3.org/1998/Math/MathML\"><mml:mi>\u03b2</mml:mi></mml:math>");
        plugin.send("xmlfile=" + g + "|");
        assertSame(dialog, window(FMStructureEditorDialog.class));
        press(dialog, "OK");
        assertEquals(1, plugin.read());
        // no characterType: the previous request's ENABLED does not carry over
        assertEquals("<math xmlns=\"http://www.w3.org/1998/Math/MathML\"><mi>\u03b2</mi></math>", Files.readString(g));
    }

    @Test
    @Order(4)
    void cancelOrClosingTheWindowLeavesTheFileAndReplies2() throws Exception {
        Path f = Files.writeString(dir.resolve("eq.xml"), alpha);
        plugin.send("xmlfile=" + f + "*NamespacePrefix=m|");
        press(window(FMStructureEditorDialog.class), "Cancel");
        assertEquals(2, plugin.read());
        plugin.send("xmlfile=" + f + "*NamespacePrefix=m|");
        FMStructureEditorDialog shown = window(FMStructureEditorDialog.class);
        SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
        assertEquals(2, plugin.read());
        assertEquals(alpha, Files.readString(f));
    }
}
