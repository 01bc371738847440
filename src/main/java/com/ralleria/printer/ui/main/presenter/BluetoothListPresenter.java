/*
 * Loads the phone's bonded Bluetooth devices, wraps each one, marks it selected when its address
 * appears in the saved printer setting, and hands the list to the view. A missing adapter or an
 * empty bonded set produces only a toast.
 */
package com.ralleria.printer.ui.main.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.device.bluetooth.BluetoothDeviceWrapper;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.TagListView;
import com.ralleria.printer.utils.BluetoothUtil;
import com.ralleria.printer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class BluetoothListPresenter extends BasePresenter<TagListView> {

    /**
     * 加载已配对的蓝牙设备
     */
    public void loadBondedDevices() {
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        // A null adapter from BluetoothUtil is treated as Bluetooth being unavailable, and no list
        // is built.
        if (adapter == null) {
            ToastUtil.showToast(view.getHostActivity(), "Please Open Bluetooth!", 1);
        } else {
            Set<BluetoothDevice> deviceSet = adapter.getBondedDevices();
            // With no bonded devices showBondedDevices is never called, so the view keeps whatever it
            // showed before.
            if (deviceSet.isEmpty()) {
                ToastUtil.showToast(view.getHostActivity(), "Please Make Sure Bluetooth have Printer!", 1);
            } else {
                List<BluetoothDeviceWrapper> devices = new ArrayList<>();
                // Printers already saved start ticked, so confirming unchanged keeps them.
                String saved = AppSettings.getInstance().getBluetoothConfig(view.getHostActivity());
                // The saved setting holds addresses joined by '#', so "A#B" becomes [A, B]. A null
                // or empty setting gives an empty list, which avoids calling split on null and
                // leaves nothing preselected.
                List<String> savedAddresses = Arrays.asList(TextUtils.isEmpty(saved) ? new String[0] : saved.split("#"));
                for (BluetoothDevice device : deviceSet) {
                    BluetoothDeviceWrapper wrapper = new BluetoothDeviceWrapper(device);
                    wrapper.setSelected(savedAddresses.contains(device.getAddress()));
                    devices.add(wrapper);
                }
                view.showBondedDevices(devices);
            }
        }
    }
}
