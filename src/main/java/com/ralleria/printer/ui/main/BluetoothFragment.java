/*
 * Lets the user pick one or more paired Bluetooth printers and saves them as the print targets.
 * Each time the fragment resumes, BluetoothListPresenter reloads the bonded devices and hands them
 * back through showBondedDevices into the adapter, and tapping a row toggles its selected flag.
 * Confirming collects the selected addresses and asks for confirmation when none is selected. It
 * then releases the PrintManager, stores the addresses in AppSettings, gives them to PrintManager,
 * sends a feed-lines job and finishes the host activity with RESULT_OK. The other button only
 * opens the system Bluetooth settings.
 */
package com.ralleria.printer.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.device.bluetooth.BluetoothDeviceWrapper;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.TagListView;
import com.ralleria.printer.ui.main.adapter.BluetoothAdapter;
import com.ralleria.printer.ui.main.presenter.BluetoothListPresenter;
import com.ralleria.printer.utils.ToastUtil;
import com.ralleria.printer.utils.escpos.ReceiptCommands;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BluetoothFragment extends BaseFragment implements TagListView {
    @BindView(R.id.rv_list)
    RecyclerView mList;

    /**
     * Created and attached in createSubscription; onResume calls it, so it must exist before the
     * first resume.
     */
    BluetoothListPresenter presenter;
    /**
     * Built in initViews; its data list holds the selected flags that confirmSelection reads.
     */
    BluetoothAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bluetooth_list;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btnOpenBluetooth, R.id.confirm_selection})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_selection:
                confirmSelection();
                break;
            // Opens the system Bluetooth settings screen. If no activity handles the action, or
            // starting it fails for any other reason, a request-error toast is shown and the
            // fragment stays as it is.
            case R.id.btnOpenBluetooth:
                Intent intent = new Intent();
                //系统默认Action
                intent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    ToastUtil.showToast(getContext(), getString(R.string.request_error), 5);
                    ex.printStackTrace();
                } catch (Exception e) {
                    ToastUtil.showToast(getContext(), getString(R.string.request_error), 5);
                    e.printStackTrace();
                }
                break;
        }
    }

    private void confirmSelection(){
        // Only rows whose selected flag is set contribute, in list order; the item click listener
        // in initViews flips those flags.
        List<BluetoothDeviceWrapper> list = adapter.getData();
        List<String> addresses = new ArrayList<>();
        for (BluetoothDeviceWrapper item : list)
            if (item.isSelected())
                addresses.add(item.getDevice().getAddress());

        // An empty selection is not rejected: the dialog warns, and its positive button still
        // calls finishWithDevices with the empty list. The dialog is skipped entirely when the
        // host activity is gone or finishing.
        if (addresses.isEmpty()) {
            if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                return;
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 0);
            builder.setTitle(getString(R.string.dialog_title));
            builder.setContent(getString(R.string.no_devices_connecting));

            builder.setPositiveText(getString(R.string.dialog_positive));
            builder.setNegativeText(getString(R.string.dialog_negative));

            builder.setNegativeListener(new CommonDialogListener() {
                @Override
                public void onDialogAction(CommonDialog dialog) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveListener(new CommonDialogListener() {
                @Override
                public void onDialogAction(CommonDialog dialog) {
                    dialog.dismiss();
                    finishWithDevices(addresses);
                }
            });
            builder.build().show();

            return;
        }
        finishWithDevices(addresses);
    }

    private void finishWithDevices(List<String> addresses){
        // The current connection is released before the new addresses are saved and set, so the
        // manager does not keep working with the old devices.
        PrintManager.getInstance().release();
        AppSettings.getInstance().setBluetoothConfig(getContext(), addresses);
        PrintManager.getInstance().setDevices(addresses);
        try {
            // Sends a feed-lines job to the new devices right away. An IOException is only logged,
            // so the settings stay saved and the activity still finishes.
            PrintManager.getInstance().print(PrinterApp.getInstance(), ReceiptCommands.create().buildFeedLines());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // RESULT_OK tells the caller the device list was saved, including when it was saved empty.
        getLifecycleActivity().setResult(Activity.RESULT_OK);
        getLifecycleActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up devices paired in the system settings opened by
        // btnOpenBluetooth.
        presenter.loadBondedDevices();
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new BluetoothListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        adapter = new BluetoothAdapter(R.layout.item_bluetooth);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // Rows without a BluetoothDevice cannot be selected. For the others the flag
                    // flips, for example from unselected to selected, and notifyItemChanged
                    // redraws only that row.
                    BluetoothDeviceWrapper wrapper = (BluetoothDeviceWrapper) baseQuickAdapter.getData().get(i);
                    if (wrapper.getDevice() == null)
                        return;

                    ((BluetoothDeviceWrapper) baseQuickAdapter.getData().get(i)).setSelected(!wrapper.isSelected());

                    baseQuickAdapter.notifyItemChanged(i);
                }catch (Exception e){

                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_item_divider));

        mList.addItemDecoration(decoration);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);
        // setEmptyView with a layout id inflates against the adapter's bound RecyclerView, so
        // binding comes first.
        adapter.bindToRecyclerView(mList);
        adapter.setEmptyView(R.layout.empty_view);


    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    @Override
    public void showBondedDevices(List<BluetoothDeviceWrapper> wrapperList) {
        // Replaces the adapter's whole data list with the presenter's wrappers, so the selection
        // state is whatever those wrappers carry.
        adapter.setNewData(wrapperList);
    }
}
