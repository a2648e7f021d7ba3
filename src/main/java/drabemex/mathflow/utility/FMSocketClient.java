package drabemex.mathflow.utility;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Connection to the DrabeMex plugin. Ints are 4 bytes each, little-endian when reverseBitOrder
 * is 1 and big-endian when it is 0. The end of the stream throws EOFException.
 */
public class FMSocketClient {

    private DataInputStream in;
    private DataOutputStream out;
    private int reverseBitOrder;

    public FMSocketClient(int port, String host, int reverseBitOrder) throws IOException {
        Socket socket = new Socket(host, port);
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        out = new DataOutputStream(socket.getOutputStream());
        this.reverseBitOrder = reverseBitOrder;
    }

    public void SendInts(int[] values, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            out.writeInt(reverseBitOrder == 1 ? Integer.reverseBytes(values[i]) : values[i]);
        }
        out.flush();
    }

    /**
     * Reads count ints into values and returns how many were read.
     */
    public int RecvInts(int[] values, int count) throws IOException {
        for (int i = 0; i < count; i++) {
            int value = in.readInt();
            values[i] = reverseBitOrder == 1 ? Integer.reverseBytes(value) : value;
        }
        return count;
    }

    /**
     * Reads bytes up to the terminator and returns them as UTF-8 text, without the terminator.
     */
    public String RecvString(char terminator) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != terminator) {
            if (b < 0) {
                throw new EOFException();
            }
            text.write(b);
        }
        return text.toString(StandardCharsets.UTF_8);
    }
}
