package com.ralleria.printer.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.utils.BluetoothUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends receipt bytes to every chosen Bluetooth printer over RFCOMM (serial port profile).
 */
public class PrintManager {

    private static final PrintManager instance = new PrintManager();

    private List<String> devices;
    private final Map<String, BluetoothSocket> sockets = new HashMap<>();

    public static PrintManager getInstance() {
        return instance;
    }

    public synchronized void setDevices(List<String> addresses) {
        devices = new ArrayList<>(addresses);
    }

    /**
     * Writes the bytes to each printer in turn; a printer that fails does not stop the others,
     * and the first failure is thrown once all have been tried.
     */
    public synchronized void print(Context context, byte[] bytes) throws IOException {
        IOException failure = null;
        for (String address : getDevices(context)) {
            try {
                BluetoothSocket socket = connect(address);
                socket.getOutputStream().write(bytes);
                socket.getOutputStream().flush();
            } catch (IOException e) {
                close(address);
                if (failure == null) failure = e;
            }
        }
        if (failure != null) throw failure;
    }

    /**
     * The names of the chosen printers, joined by commas.
     */
    public String getPrinterName(Context context) {
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        List<String> names = new ArrayList<>();
        for (String address : getDevices(context)) {
            names.add(adapter == null ? address : adapter.getRemoteDevice(address).getName());
        }
        return TextUtils.join(",", names);
    }

    /**
     * Closes every open printer connection, before a new choice of printers is saved.
     */
    public synchronized void release() {
        for (String address : new ArrayList<>(sockets.keySet())) {
            close(address);
        }
    }

    private List<String> getDevices(Context context) {
        if (devices == null) {
            String saved = AppSettings.getInstance().getBluetoothConfig(context);
            devices = TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("#")));
        }
        return devices;
    }

    private BluetoothSocket connect(String address) throws IOException {
        BluetoothSocket socket = sockets.get(address);
        if (socket != null && socket.isConnected()) {
            return socket;
        }
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        if (adapter == null) {
            throw new IOException("Bluetooth is not available");
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        socket = device.createRfcommSocketToServiceRecord(BluetoothUtil.SPP_UUID);
        // Stored before connecting, so a failed connection is closed by print's close(address).
        sockets.put(address, socket);
        socket.connect();
        return socket;
    }

    private void close(String address) {
        BluetoothSocket socket = sockets.remove(address);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
