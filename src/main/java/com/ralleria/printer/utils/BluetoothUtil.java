package com.ralleria.printer.utils;

import android.bluetooth.BluetoothAdapter;

import java.util.Arrays;
import java.util.UUID;

/**
 * Thin accessor for the system Bluetooth adapter, and the serial port profile UUID printers use;
 * the static block's address list is not stored.
 */
public class BluetoothUtil {

    public static final UUID SPP_UUID;

    static {
        SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        Arrays.asList("DC:0D:30:38:56:51", "00:11:22:33:44:55");
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        // Returns null on devices without Bluetooth.
        return BluetoothAdapter.getDefaultAdapter();
    }
}
