/*
 * STAND-IN for a device: a network receipt printer (raw TCP printing, as on port 9100). It listens
 * on 127.0.0.1, prints nothing and keeps every byte it receives, readable by tests.
 */
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

public final class NetPrinterStandIn {

    private final ServerSocket serverSocket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int connections;
    private final Thread acceptThread;

    private NetPrinterStandIn(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
        acceptThread = new Thread(this::acceptLoop, "net-printer-stand-in");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port). */
    public static NetPrinterStandIn start(int port) throws IOException {
        return new NetPrinterStandIn(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    /** Every byte received so far, over all connections. */
    public synchronized byte[] received() {
        return received.toByteArray();
    }

    /** The received bytes read as the printer reads them (GBK text). */
    public String receivedText() {
        return new String(received(), Charset.forName("GBK"));
    }

    public synchronized void clear() {
        received.reset();
        connections = 0;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> readAll(socket), "net-printer-stand-in-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readAll(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                synchronized (this) {
                    received.write(buffer, 0, n);
                }
            }
        } catch (IOException ignored) {
        }
        synchronized (this) {
            connections++;
            notifyAll();
        }
    }

    /** Waits until at least this many connections ended, or the timeout passed; returns whether they did. */
    public synchronized boolean awaitConnections(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (connections < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }
}
