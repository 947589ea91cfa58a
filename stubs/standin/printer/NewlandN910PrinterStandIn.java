/*
 * STAND-IN for a device: the built-in printer of the Newland N910 terminal (reached through the
 * vendor's device SDK on the real terminal). It prints nothing: it keeps every text it was
 * sent, readable by tests.
 */
package standin.printer;

import java.util.ArrayList;
import java.util.List;

public final class NewlandN910PrinterStandIn {

    private static final NewlandN910PrinterStandIn INSTANCE = new NewlandN910PrinterStandIn();

    private final List<String> printed = new ArrayList<>();
    private boolean connected;

    private NewlandN910PrinterStandIn() {
    }

    public static NewlandN910PrinterStandIn getInstance() {
        return INSTANCE;
    }

    public synchronized void connect() {
        connected = true;
    }

    public synchronized void disconnect() {
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Prints one text (one ticket); fails like the SDK when the printer is not open. */
    public synchronized void printText(String text) {
        if (!connected) {
            throw new IllegalStateException("printer not open");
        }
        printed.add(text);
    }

    /** Texts printed so far, oldest first. */
    public synchronized List<String> printedTexts() {
        return new ArrayList<>(printed);
    }

    public synchronized void clear() {
        printed.clear();
    }
}
