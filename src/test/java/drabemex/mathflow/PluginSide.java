package drabemex.mathflow;

import static org.junit.jupiter.api.Assertions.fail;

import drabemex.mathflow.main.FMApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

/**
 * The DrabeMex plugin's side of the socket for the tests: it listens on loopback and speaks
 * little-endian ints, as byte-order flag 1 asks. Also finds and presses the helper's windows.
 */
public class PluginSide {

    public final ServerSocket listener;
    public Socket socket;
    private DataInputStream in;
    private DataOutputStream out;

    public PluginSide() throws IOException {
        listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    public String port() {
        return String.valueOf(listener.getLocalPort());
    }

    public void accept() throws IOException {
        socket = listener.accept();
        socket.setSoTimeout(60000);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    /**
     * Runs FMApplication's main in this JVM, with "port 1 editorType" after the licence. The
     * connection is never closed: the helper would end the JVM.
     */
    public static PluginSide startHelper(String license, String editorType) throws IOException {
        PluginSide plugin = new PluginSide();
        Thread helper = new Thread(() -> FMApplication.main(new String[] {license, plugin.port(), "1", editorType}));
        helper.setDaemon(true);
        helper.start();
        plugin.accept();
        return plugin;
    }

    public void send(String request) throws IOException {
        out.write(request.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public int read() throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    public void write(int value) throws IOException {
        out.writeInt(Integer.reverseBytes(value));
        out.flush();
    }

    public static <T extends Window> T window(Class<T> type) throws InterruptedException {
        return await(type.getSimpleName(), w -> true, type);
    }

    /**
     * The showing warning whose text holds the given words.
     */
    public static JDialog warning(String words) throws InterruptedException {
        return await("warning \"" + words + "\"", w -> find((Container) w, JEditorPane.class, p -> p.getText().contains(words)) != null, JDialog.class);
    }

    private static <T extends Window> T await(String what, Predicate<Window> which, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && type.isInstance(w) && which.test(w)) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return fail("no " + what + " is showing");
    }

    public static <T extends Component> T find(Container container, Class<T> type, Predicate<T> which) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && which.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void press(Container container, String button) throws Exception {
        AbstractButton b = find(container, AbstractButton.class, c -> button.equals(c.getText()));
        SwingUtilities.invokeAndWait(b::doClick);
    }
}
