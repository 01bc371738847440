/*
 * Lets the presenter hand the screen the phone's bonded Bluetooth devices.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.device.bluetooth.BluetoothDeviceWrapper;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The list of bonded Bluetooth devices to pick printers from.
 */
public interface TagListView extends BaseView {

    /**
     * The bonded devices, each one in a BluetoothDeviceWrapper.
     */
    void showBondedDevices(List<BluetoothDeviceWrapper> wrapperList);
}
