package com.ralleria.printer.ui.main.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralleria.printer.device.bluetooth.BluetoothDeviceWrapper;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.TagListView;
import com.ralleria.printer.utils.BluetoothUtil;
import com.ralleria.printer.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothListPresenter extends BasePresenter<TagListView> {

    /**
     * 加载已配对的蓝牙设备
     */
    public void loadBondedDevices() {
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        // A null adapter means Bluetooth is unavailable here; the user is told and no list is
        // shown.
        if (adapter == null) {
            ToastHelper.showToast(view.getHostActivity(), "Please Open Bluetooth!", 1);
        } else {
            Set<BluetoothDevice> deviceSet = adapter.getBondedDevices();
            // With no bonded devices showTags is never called, so the view keeps whatever it
            // showed before.
            if (deviceSet.isEmpty()) {
                ToastHelper.showToast(view.getHostActivity(), "Please Make Sure Bluetooth have Printer!", 1);
            } else {
                List<BluetoothDeviceWrapper> devices = new ArrayList<>();
                for (BluetoothDevice device : deviceSet) {
                    devices.add(new BluetoothDeviceWrapper(device));
                }
                view.showTags(devices);
            }
        }
    }
}
