/*
 * Shows the shop's automatic opening switch, its opening time and a public holiday switch, all
 * loaded by a ShopStatusPresenter and returned through showShopStatus. A user toggle disables its
 * switch and sends the change to the presenter, the auto open one only after a confirm dialog. The
 * presenter's answer comes back through setAutoOpen or setPublicHolidayOpening, which set the
 * final value and enable the switch again. Listeners skip any change not caused by a press, so
 * values set in code never send a request.
 */
package com.ralleria.printer.ui.me;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.PrintSettingView;
import com.ralleria.printer.ui.me.settings.ShopStatusPresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

public class SettingOpenTimeFragment extends BaseFragment implements PrintSettingView {


    @BindView(R.id.s_store_auto_open)
    Switch mAutoOpenTime;
    @BindView(R.id.tv_store_open_time)
    TextView mOpenTime;

    @BindView(R.id.s_print_public_day)
    Switch mPublicDay;
    /**
     * Set only in createSubscription; initData and the listeners depend on it.
     */
    ShopStatusPresenter presenter;

    @Override
    protected BasePresenter createSubscription() {
        ShopStatusPresenter shopStatusPresenter = new ShopStatusPresenter();
        presenter = shopStatusPresenter;
        shopStatusPresenter.attachView(this);
        return shopStatusPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_open_time;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        presenter.loadShopStatus();
    }

    @Override
    public void showShopStatus(boolean enable, String openTime, boolean publicHoliday) {
        // Values are set before the listeners are replaced; a listener left from an earlier call
        // ignores them because the switch is not pressed.
        mAutoOpenTime.setChecked(enable);
        // The switch shows the opposite of publicHoliday: with publicHoliday true it is unchecked,
        // and checking it sends changePublicHoliday(false).
        mPublicDay.setChecked(!publicHoliday);
        mOpenTime.setText(openTime);


        mAutoOpenTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // ignore changes not made by the user
                if (!buttonView.isPressed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }
                // keep the switch disabled until the result comes back
                mAutoOpenTime.setEnabled(false);
                showConfirmDialog(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            }
        });

        mPublicDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // ignore changes not made by the user
                if (!buttonView.isPressed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    return;
                }
                mPublicDay.setEnabled(false);
                // Inverting back turns the shown state into the value the presenter takes.
                presenter.changePublicHoliday(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Both switches become usable only once their listeners are in place.
        mAutoOpenTime.setEnabled(true);
        mPublicDay.setEnabled(true);

    }

    private void showConfirmDialog(boolean isChecked) {
        try {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getLifecycleActivity(), 0);
            builder.setTitle(getString(R.string.auto_order_title));
            builder.setContent(getString(R.string.auto_order_confirm));
            builder.setPositiveText(getString(R.string.auto_order_accept));
            builder.setNegativeText(getString(R.string.auto_order_reject));
            builder.setNegativeListener(new CommonDialogListener() {
                @Override
                public void onDialogAction(CommonDialog dialog) {
                    dialog.dismiss();
                    // Both buttons send the same isChecked and differ only in the second argument,
                    // 0 here and 1 for the positive button.
                    presenter.changeAutoOpen(isChecked, 0);
                }
            });
            builder.setPositiveListener(new CommonDialogListener() {
                @Override
                public void onDialogAction(CommonDialog dialog) {
                    dialog.dismiss();
                    presenter.changeAutoOpen(isChecked, 1);

                }
            });
            builder.build().show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAutoOpen(boolean enabled) {
        // Set in code, so the listener sees isPressed false and returns without opening the
        // confirm dialog.
        mAutoOpenTime.setChecked(enabled);
        mAutoOpenTime.setEnabled(true);
    }

    @Override
    public void setPublicHolidayOpening(boolean publicHoliday) {
        // Inverted in the same way as in showShopStatus.
        mPublicDay.setChecked(!publicHoliday);
        mPublicDay.setEnabled(true);
    }

    @Override
    public Activity getHostActivity() {
        // Can be null once the fragment is detached.
        return getLifecycleActivity();
    }


}
