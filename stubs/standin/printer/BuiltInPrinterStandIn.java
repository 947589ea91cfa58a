/*
 * STAND-IN for a device: the built-in thermal printer of SUNMI P1/V1 terminals (reached through
 * the vendor's printer service on the real device). It prints nothing: it keeps every text it was
 * sent, readable by tests.
 */
package standin.printer;

import java.util.ArrayList;
import java.util.List;

public final class BuiltInPrinterStandIn {

    private static final BuiltInPrinterStandIn INSTANCE = new BuiltInPrinterStandIn();

    private final List<String> printed = new ArrayList<>();
    private boolean connected;

    private BuiltInPrinterStandIn() {
    }

    public static BuiltInPrinterStandIn getInstance() {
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

    /** Prints one text (one ticket); fails like the unbound service when not connected. */
    public synchronized void printText(String text) {
        if (!connected) {
            throw new IllegalStateException("printer service not connected");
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
