package drabemex.mathflow.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import drabemex.mathflow.PluginSide;
import drabemex.plugin.DrabeMexPlugin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * FMApplication as the plugin starts it, in a JVM of its own. The stand-in trial is over there.
 */
class FMApplicationTest {

    @TempDir
    Path dir;

    private Process start(PluginSide plugin) throws Exception {
        Process helper = DrabeMexPlugin.startHelper("NA", plugin.port(), "Structure");
        plugin.accept();
        return helper;
    }

    @Test
    void answersRequestsInTurnAndEndsWhenTheConnectionCloses() throws Exception {
        Path f = Files.writeString(dir.resolve("eq.xml"), "<math><mi>x</mi></math>");
        PluginSide plugin = new PluginSide();
        Process helper = start(plugin);
        // the refused trial leaves the file as it was
        plugin.send("apptype=p*xmlfile=" + f + "*NamespacePrefix=m|");
        assertEquals(FMApplication.statusFailure, plugin.read());
        plugin.send("apptype=p*xmlfile=" + f + "|");
        assertEquals(FMApplication.statusFailure, plugin.read());
        assertEquals("<math><mi>x</mi></math>", Files.readString(f));
        plugin.socket.close();
        assertTrue(helper.waitFor(30, TimeUnit.SECONDS));
    }

    @Test
    void aNonNumericFontSizeReplies2AndEndsTheHelper() throws Exception {
        PluginSide plugin = new PluginSide();
        Process helper = start(plugin);
        plugin.send("xmlfile=/tmp/eq.xml*fontsize=abc|");
        assertEquals(FMApplication.statusFailure, plugin.read());
        assertTrue(helper.waitFor(30, TimeUnit.SECONDS));
    }
}
