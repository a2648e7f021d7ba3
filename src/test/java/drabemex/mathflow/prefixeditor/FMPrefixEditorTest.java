package drabemex.mathflow.prefixeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telberen.mathflow.sdk.license.TrialLicense;

import drabemex.mathflow.PluginSide;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * apptype=p through FMApplication with the Structure frame. The refused trial is in
 * FMApplicationTest.
 */
class FMPrefixEditorTest {

    @TempDir
    Path dir;

    @Test
    void theNamespacePrefixIsRewrittenWithoutAWindow() throws Exception {
        TrialLicense.setDaysRemaining(30);
        PluginSide plugin = PluginSide.startHelper("NA", "Structure");
        Path f = Files.writeString(dir.resolve("eq.xml"), "<mml:math xmlns:mml=\"http://www.w3.org/1998/Math/MathML\">\n<mml:mi>\u03b1</mml:mi>\n</mml:math>");
        plugin.send("apptype=p*xmlfile=" + f + "*NamespacePrefix=m*characterType=ENABLED|");
        assertEquals(130, plugin.read());
        plugin.write(1);
        assertEquals(1, plugin.read());
        assertEquals("<m:math xmlns:m=\"http://www.w3.org/1998/Math/MathML\"><m:mi>&#945;</m:mi></m:math>", Files.readString(f));

        // no prefix writes it unprefixed, and characterType is 0 again; unknown keys and fields without exactly one '=' are ignored
        plugin.send("apptype=p*colour=red*NamespacePrefix=a=b*fontname*xmlfile=" + f + "|");
        assertEquals(1, plugin.read());
        assertEquals("<math xmlns=\"http://www.w3.org/1998/Math/MathML\"><mi>\u03b1</mi></math>", Files.readString(f));
    }
}
