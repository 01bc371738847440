/*
 * Shows the account settings screen. It hides the password, logout and auto accept rows when no
 * one is logged in, shows the base URL row only in offline mode, and asks a SettingPresenter to
 * load configs and device info. The presenter answers through the AccountSettingView callbacks,
 * which fill the version label and the two switches; each switch gets a fresh listener only after
 * its loaded value is set. Row clicks go to clickEvent, which hands off to the presenter or opens
 * a dialog, and switch changes go to AppSettings or the presenter. The base URL label is reread
 * from the API manager on every start and in onDismiss.
 */
package com.ralleria.printer.ui.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.ServerHosts;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.AccountSettingView;
import com.ralleria.printer.ui.me.settings.SettingPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

public class SettingFragment extends BaseFragment implements AccountSettingView, DialogInterface.OnDismissListener {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.mv_modify)
    TextView mModifyLayout;
    @BindView(R.id.ll_auto_accept_order)
    LinearLayout mAutoAcceptLayout;
    @BindView(R.id.s_time_out)
    Switch mAutoTimeOut;

    @BindView(R.id.tv_auto_accept_disable)
    TextView mAutoAcceptDisable;
    @BindView(R.id.s_auto_accept_order)
    Switch mAutoAccept;
    @BindView(R.id.tv_base_url)
    TextView mBaseUrl;
    @BindView(R.id.ll_base_url)
    LinearLayout mBaseUrlLayout;
    @BindView(R.id.mv_logout)
    TextView mLogoutLayout;
    /**
     * Set only by createSubscription; initData and every click and switch handler call through it,
     * so none of them may run before it.
     */
    SettingPresenter presenter;

    /**
     * Keeps the presenter in the field as well as returning it, because the rest of the fragment
     * talks to it directly rather than through the base class.
     */
    @Override
    protected BasePresenter createSubscription() {
        SettingPresenter settingPresenter = new SettingPresenter();
        presenter = settingPresenter;
        settingPresenter.attachView(this);
        return settingPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        // Only offline mode shows the base URL row; in any other mode it is GONE and the
        // ll_base_url case in clickEvent cannot be reached by a tap.
        mBaseUrlLayout.setVisibility(ServerHosts.isOfflineMode() ? View.VISIBLE : View.GONE);
        // Password change, logout and auto accept rows follow the same PrinterApp.getInstance().isLoggedIn() flag, so
        // they show or hide together.
        mModifyLayout.setVisibility(PrinterApp.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        mLogoutLayout.setVisibility(PrinterApp.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

        mAutoAcceptLayout.setVisibility(!PrinterApp.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void initData() {
        // Both loads report back through setAutoAcceptState, setAutoTimeoutState and showVersionName,
        // which rebind the switch listeners each time.
        presenter.loadConfigs();
        presenter.loadDeviceInfo();
    }


    @Override
    public void showVersionName(String versionName) {
        tvVersion.setText(versionName);
    }

    @Override
    public Activity getHostActivity() {
        // Can be null once the fragment is detached, which is why showLogoutDialog checks it
        // before building a dialog.
        return getLifecycleActivity();
    }

    public void showLogoutDialog() {
        // A null or finishing activity has no usable window, so no dialog is built in that case.
        if (getHostActivity() == null || getHostActivity().isFinishing()) return;
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(getHostActivity(), 0);
        dialogBuilder.setTitle(getString(R.string.confirm_logout_deviceId));
        dialogBuilder.setContent(getString(R.string.logout_detail));
        // Cancel only closes the dialog; the login state is untouched.
        dialogBuilder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed before logout runs, so it is not left open while logout
                // proceeds.
                presenter.logout();
            }
        });
        dialogBuilder.build().show();
    }

    @OnClick({R.id.mv_bill_setting, R.id.mv_modify, R.id.ll_base_url, R.id.mv_notify_setting, R.id.mv_logout})
    void clickEvent(View v) {
        // The binding class registers these five ids; mv_bill_setting and mv_notify_setting have
        // no field, only this handler.
        switch (v.getId()) {
            case R.id.mv_bill_setting:
                presenter.openBillSetting();
                break;
            case R.id.mv_notify_setting:
                presenter.openNotifySetting();
                break;
            case R.id.mv_modify:
                presenter.openModifyPassword();
                break;
            case R.id.ll_base_url:
                try {
                    // Shown through the child fragment manager so it is tied to this fragment; if
                    // showing fails, the exception is printed and the click does nothing else.
                    new SettingUrlDialog().show(getChildFragmentManager(), "SettingUrlDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mv_logout:
                showLogoutDialog();
                break;
        }
    }


    @Override
    public void setAutoAcceptState(boolean autoAcceptEnable, boolean autoAccept) {
        // When the loaded config marks auto accept as unavailable, the notice is shown and the
        // stored setting is forced off; otherwise the switch mirrors the loaded value and is
        // enabled.
        if (autoAcceptEnable) {
            mAutoAcceptDisable.setVisibility(View.GONE);
            // The old listener is removed before the switch is checked, so restoring the server
            // value does not open the confirm dialog.
            mAutoAccept.setOnCheckedChangeListener(null);
            mAutoAccept.setChecked(autoAccept);
            mAutoAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // turning auto accept on needs confirmation first
                        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(getHostActivity(), 0);
                        dialogBuilder.setTitle(getString(R.string.alert));
                        dialogBuilder.setContent(getString(R.string.send_auto_accept_to_server));
                        dialogBuilder.setNegativeListener(new CommonDialogListener() {
                            @Override
                            public void onDialogAction(CommonDialog dialog) {
                                dialog.dismiss();
                                // Unchecking here fires this same listener with false, which takes
                                // the else branch and stores auto accept as off.
                                mAutoAccept.setChecked(false);
                            }
                        });
                        dialogBuilder.setPositiveListener(new CommonDialogListener() {
                            @Override
                            public void onDialogAction(CommonDialog dialog) {
                                dialog.dismiss();
                                // Only the positive button stores auto accept as on; until then
                                // the switch shows checked while the stored value is unchanged.
                                AppSettings.getInstance().setAutoAccept(SettingFragment.this.getLifecycleActivity(), true, "商家手动开启自动接单");
                            }
                        });
                        CommonDialog commonDialog = dialogBuilder.build();
                        // Not cancelable, so a back press or an outside tap cannot close it and
                        // leave the switch checked with neither choice stored.
                        commonDialog.setCancelable(false);
                        commonDialog.show();
                    } else {
                        // Turning off needs no confirmation and is stored at once, with its own
                        // reason text.
                        AppSettings.getInstance().setAutoAccept(SettingFragment.this.getLifecycleActivity(), false, "商家手动关闭自动接单");
                    }
                    // Reached for both on and off, after the dialog is shown or the change is
                    // stored.
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

                }
            });
            mAutoAccept.setEnabled(true);
        } else {
            mAutoAcceptDisable.setVisibility(View.VISIBLE);
            // The stored value is set to off right after, so the switch and AppSettings agree.
            mAutoAccept.setChecked(false);
            AppSettings.getInstance().setAutoAccept(getLifecycleActivity(), false, "刷新配置判断自动接单不可用");
        }
    }

    @Override
    public void setAutoTimeoutState(boolean enable) {
        // The listener is removed before the checked state is set, so loading the value does not
        // send a change to the presenter.
        mAutoTimeOut.setOnCheckedChangeListener(null);
        mAutoTimeOut.setChecked(enable);
        mAutoTimeOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every user toggle goes straight to the presenter with no confirmation, unlike
                // the auto accept switch.
                presenter.setAutoTimeout(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    // refreshes the shown base URL once the URL dialog closes
    @Override
    public void onDismiss(DialogInterface dialog) {
        mBaseUrl.setText(PrinterApp.getInstance().getApiManager().getBaseUrl());
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rereading on every start keeps the label current when the URL changed while another
        // screen was in front.
        mBaseUrl.setText(PrinterApp.getInstance().getApiManager().getBaseUrl());
    }
}
