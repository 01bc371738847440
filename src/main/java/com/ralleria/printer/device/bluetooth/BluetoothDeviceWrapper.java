/*
 * Pairs a Bluetooth device with a selection flag for list screens; the flag starts false and is
 * changed only through setSelected.
 */
package com.ralleria.printer.device.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth device with a select flag
 */
public class BluetoothDeviceWrapper {
  private BluetoothDevice device;
  private boolean selected = false;

  public BluetoothDeviceWrapper (BluetoothDevice device) {
    this.device = device;
  }

  public BluetoothDevice getDevice () {
    return device;
  }

  public boolean isSelected () {
    return selected;
  }

  public void setSelected (boolean selected) {
    this.selected = selected;
  }
}
