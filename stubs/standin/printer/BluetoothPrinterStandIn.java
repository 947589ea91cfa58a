/*
 * STAND-IN for a device: a Bluetooth receipt printer, the far end of the serial (SPP/RFCOMM) link
 * that the app writes its ESC/POS bytes to. It prints nothing: it keeps every byte it was sent,
 * by the address of the printer the app linked to, readable by tests.
 */
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BluetoothPrinterStandIn {

    private static final Map<String, ByteArrayOutputStream> RECEIVED = new LinkedHashMap<>();

    private BluetoothPrinterStandIn() {
    }

    /** Opens the serial link to the printer with this Bluetooth address; the bytes written are kept. */
    public static OutputStream openLink(final String address) {
        return new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] bytes, int off, int len) {
                synchronized (RECEIVED) {
                    ByteArrayOutputStream kept = RECEIVED.get(address);
                    if (kept == null) {
                        kept = new ByteArrayOutputStream();
                        RECEIVED.put(address, kept);
                    }
                    kept.write(bytes, off, len);
                }
            }

            @Override
            public void close() throws IOException {
            }
        };
    }

    /** Every byte the printer with this address received so far. */
    public static byte[] received(String address) {
        synchronized (RECEIVED) {
            ByteArrayOutputStream kept = RECEIVED.get(address);
            return kept == null ? new byte[0] : kept.toByteArray();
        }
    }

    /** The received bytes read as the printer reads them (GBK text). */
    public static String receivedText(String address) {
        return new String(received(address), Charset.forName("GBK"));
    }

    public static void clear() {
        synchronized (RECEIVED) {
            RECEIVED.clear();
        }
    }
}
