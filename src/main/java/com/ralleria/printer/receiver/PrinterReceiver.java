/*
 * Acts only on two broadcast actions and ignores every other one, screen off included. For
 * Bluetooth state changes only STATE_OFF has an effect; turning on and the transitional states
 * pass through.
 */
package com.ralleria.printer.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralleria.printer.R;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.utils.ToastUtil;

/**
 * Registered by MainActivity for low battery, screen off and Bluetooth on/off. When Bluetooth goes
 * off the printer connections are closed (they reconnect on the next print) and the user is warned
 * with the error sound and a message; low battery only shows a message. Screen off needs nothing:
 * printing goes on through the foreground WorkServer.
 */
public class PrinterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // ERROR is the default when the extra is missing, so such an intent is ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                // The sockets are closed here because they cannot work with the radio off; the
                // next print opens new ones.
                PrintManager.getInstance().release();
                RingtonePlayer.getInstance().playErrorSound(context);
                ToastUtil.showToast(context, context.getString(R.string.printer_bluetooth_off), 0);
            }
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            // Low battery warns with a message only, with no sound and no change to the printers.
            ToastUtil.showToast(context, context.getString(R.string.printer_battery_low), 0);
        }
    }
}
