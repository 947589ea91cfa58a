package com.module.module_public.print.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

import standin.printer.BluetoothPrinterStandIn;

/**
 * Bluetooth receipt printing. The printer is the paired device whose Bluetooth class is an imaging
 * device (Major.IMAGING: printers, scanners); tickets go to it over its serial link.
 */
public final class BlueToothUtils {

    private static final BlueToothUtils INSTANCE = new BlueToothUtils();

    private BlueToothUtils() {
    }

    public static BlueToothUtils getInstance() {
        return INSTANCE;
    }

    /** Whether the device has Bluetooth and it is switched on. */
    @SuppressWarnings("deprecation")
    public boolean isOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Address of the paired printer, or null when Bluetooth is off or no printer is paired. */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public String getCurrentConnectDevice() {
        if (!isOpen()) {
            return null;
        }
        Set<BluetoothDevice> bonded = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (bonded == null) {
            return null;
        }
        for (BluetoothDevice device : bonded) {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            if (bluetoothClass != null
                    && bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                return device.getAddress();
            }
        }
        return null;
    }

    /** Sends the bytes to the paired printer; returns false when there is none. Blocking: call off the main thread. */
    public boolean print(byte[] data) throws IOException {
        String address = getCurrentConnectDevice();
        if (address == null) {
            return false;
        }
        // The serial link to the printer device is the stand-in (no Bluetooth printer here).
        try (OutputStream out = BluetoothPrinterStandIn.openLink(address)) {
            out.write(data);
            out.flush();
        }
        return true;
    }
}
