package drabemex.plugin;

import drabemex.mathflow.main.FMApplication;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for the DrabeMex plugin, the host that starts the helper and talks to it.
 * Arguments: port, licence file or NA, Structure or Style. It listens on localhost:port, starts
 * FMApplication, and sends each line of standard input as one request, printing the ints that
 * come back. At the end of its input it closes the connection, and the helper exits.
 */
public class DrabeMexPlugin {

    public static void main(String[] argv) throws IOException, InterruptedException {
        ServerSocket listener = new ServerSocket(Integer.parseInt(argv[0]), 1, InetAddress.getLoopbackAddress());
        Process helper = startHelper(argv[1], argv[0], argv[2]);
        Socket socket = listener.accept();
        listener.close();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        try {
            while ((line = input.readLine()) != null) {
                out.write((line.endsWith("|") ? line : line + "|").getBytes(StandardCharsets.UTF_8));
                out.flush();
                int status;
                // flag 1: the helper's ints are little-endian
                while ((status = Integer.reverseBytes(in.readInt())) > FMApplication.trial_period_padding) {
                    System.out.println("trial days left: " + (status - FMApplication.trial_period_padding));
                    out.writeInt(Integer.reverseBytes(1));
                    out.flush();
                }
                System.out.println(status == FMApplication.statusSuccess ? "1 success" : status + " failure");
            }
        } catch (EOFException e) {
            System.out.println("the helper has ended");
        }
        socket.close();
        helper.waitFor();
    }

    /**
     * Starts FMApplication in a JVM of its own with this class path, byte-order flag 1 and the
     * output inherited.
     */
    public static Process startHelper(String license, String port, String editorType) throws IOException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        return new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                FMApplication.class.getName(), license, port, "1", editorType).inheritIO().start();
    }
}
