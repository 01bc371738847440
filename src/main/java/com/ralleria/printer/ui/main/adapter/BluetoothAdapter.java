/*
 * Fills each list row with a wrapped Bluetooth device's name and address, and shows the tick image
 * only for wrappers marked selected.
 */
package com.ralleria.printer.ui.main.adapter;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.device.bluetooth.BluetoothDeviceWrapper;

public class BluetoothAdapter extends BaseQuickAdapter<BluetoothDeviceWrapper, BaseViewHolder> {
    public BluetoothAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BluetoothDeviceWrapper wrapper) {
        BluetoothDevice device = wrapper.getDevice();
        // A wrapper without a device shows placeholder text and is forced to unselected, so an
        // empty row can never stay ticked.
        if (device == null) {
            holder.setText(R.id.tv_name, "NONE");
            holder.setText(R.id.tv_address, "NONE");
            wrapper.setSelected(false);
            holder.setVisible(R.id.iv_selected, false);
        } else {
            holder.setText(R.id.tv_name, device.getName());
            holder.setText(R.id.tv_address, device.getAddress());
            holder.setVisible(R.id.iv_selected, wrapper.isSelected());
        }
    }
}
