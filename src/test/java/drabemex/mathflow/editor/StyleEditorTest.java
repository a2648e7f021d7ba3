package drabemex.mathflow.editor;

import static drabemex.mathflow.PluginSide.press;
import static drabemex.mathflow.PluginSide.window;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telberen.mathflow.sdk.license.TrialLicense;

import drabemex.mathflow.PluginSide;

import java.awt.Font;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The helper started with "Style": the Style editor, and the Style frame for apptype=p.
 */
class StyleEditorTest {

    static PluginSide plugin;

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        TrialLicense.setDaysRemaining(5);
        plugin = PluginSide.startHelper("NA", "Style");
    }

    @Test
    void theStyleEditorWritesTheMathMLBackOnOk() throws Exception {
        Path f = Files.writeString(dir.resolve("eq.xml"), "<math><mi>x</mi></math>");
        plugin.send("xmlfile=" + f + "*fontname=Dialog*fontsize=20*fontStyle=1*NamespacePrefix=mml|");
        assertEquals(105, plugin.read());
        plugin.write(1);
        FMStyleEditorDialog dialog = window(FMStyleEditorDialog.class);
        assertEquals(new Font("Dialog", Font.BOLD, 20), PluginSide.find(dialog, JTextArea.class, c -> true).getFont());
        press(dialog, "OK");
        assertEquals(1, plugin.read());
        assertEquals("<mml:math xmlns:mml=\"http://www.w3.org/1998/Math/MathML\"><mml:mi>x</mml:mi></mml:math>", Files.readString(f));
    }

    @Test
    void theStyleFrameRewritesThePrefix() throws Exception {
        Path f = Files.writeString(dir.resolve("p.xml"), "<math><mi>y</mi></math>");
        plugin.send("apptype=p*xmlfile=" + f + "*NamespacePrefix=m|");
        assertEquals(105, plugin.read());
        plugin.write(1);
        assertEquals(1, plugin.read());
        assertEquals("<m:math xmlns:m=\"http://www.w3.org/1998/Math/MathML\"><m:mi>y</m:mi></m:math>", Files.readString(f));
    }
}
