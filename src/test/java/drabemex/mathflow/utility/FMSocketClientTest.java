package drabemex.mathflow.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import drabemex.mathflow.PluginSide;

import java.io.DataInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class FMSocketClientTest {

    @Test
    void flagOneIsLittleEndianAndZeroBigEndian() throws Exception {
        for (int flag = 0; flag <= 1; flag++) {
            PluginSide plugin = new PluginSide();
            FMSocketClient client = new FMSocketClient(plugin.listener.getLocalPort(), "localhost", flag);
            plugin.accept();
            client.SendInts(new int[] {130, 2, 9}, 2);
            byte[] wire = new byte[8];
            new DataInputStream(plugin.socket.getInputStream()).readFully(wire);
            byte[] expected = flag == 1 ? new byte[] {(byte) 130, 0, 0, 0, 2, 0, 0, 0} : new byte[] {0, 0, 0, (byte) 130, 0, 0, 0, 2};
            assertArrayEquals(expected, wire);

            plugin.socket.getOutputStream().write(expected);
            int[] values = new int[2];
            assertEquals(2, client.RecvInts(values, 2));
            assertArrayEquals(new int[] {130, 2}, values);
        }
    }

    @Test
    void stringsEndAtTheTerminatorAndAreUtf8() throws Exception {
        PluginSide plugin = new PluginSide();
        FMSocketClient client = new FMSocketClient(plugin.listener.getLocalPort(), "localhost", 1);
        plugin.accept();
        plugin.send("fontname=Times*xmlfile=/tmp/\u00e9q.xml|NamespacePrefix=m|");
        assertEquals("fontname=Times*xmlfile=/tmp/\u00e9q.xml", client.RecvString('|'));
        assertEquals("NamespacePrefix=m", client.RecvString('|'));
    }

    @Test
    void theEndOfTheStreamThrows() throws Exception {
        PluginSide plugin = new PluginSide();
        FMSocketClient client = new FMSocketClient(plugin.listener.getLocalPort(), "localhost", 1);
        plugin.accept();
        plugin.socket.getOutputStream().write("xmlfile=a|apptype".getBytes(StandardCharsets.UTF_8));
        plugin.socket.getOutputStream().write(new byte[] {1, 0});
        plugin.socket.close();
        assertEquals("xmlfile=a", client.RecvString('|'));
        assertThrows(EOFException.class, () -> client.RecvString('|'));
        assertThrows(EOFException.class, () -> client.RecvInts(new int[1], 1));
    }
}
