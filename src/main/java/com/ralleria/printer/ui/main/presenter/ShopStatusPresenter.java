/*
 * Keeps the shop's business status in step with the server and reflects it in the view as hint
 * codes. Events subscribed when the view attaches trigger a reload or open the bill setting
 * dialog. loadShopStatus caches the latest status and decides whether new-order sounds play, while
 * setWorkStatus changes the status and reloads when the server refuses. A requesting flag, cleared
 * on success, error or cancel, lets only one status request run at a time.
 */
package com.ralleria.printer.ui.main.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.http.callback.HttpCancelListener;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.me.ShopStatus;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.HintView;
import com.ralleria.printer.utils.DialogUtil;
import com.ralleria.printer.utils.ToastUtil;
import com.ralleria.printer.utils.event.BillSettingDialogEvent;
import com.ralleria.printer.utils.event.ShopStatusRefreshEvent;
import com.ralleria.printer.utils.event.ShopStatusReloadEvent;

import java.lang.ref.WeakReference;

public class ShopStatusPresenter extends BasePresenter<HintView> {
    /**
     * Last status returned by the server; it stays null until the first successful load.
     */
    private ShopStatus shopStatus;
    /**
     * True while a status request is in flight. Every callback path of that request resets it, and
     * without that every later load would be skipped.
     */
    private boolean requesting = false;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Refresh and reload events both load without the blocking flag, so here they behave the
        // same.
        request(ShopStatusRefreshEvent.class, event -> loadShopStatus(false));
        request(BillSettingDialogEvent.class, event -> showBillSettingDialog());
        request(ShopStatusReloadEvent.class, event -> loadShopStatus(false));
    }

    /**
     * Never returns null: before any load it creates and caches an empty ShopStatus, which the
     * next successful load replaces.
     */
    public ShopStatus getShopStatus2() {
        if (shopStatus == null) {
            shopStatus = new ShopStatus();
        }
        return shopStatus;
    }


    public void showBillSettingDialog() {
        Dialog dialog = DialogUtil.showBillSettingDialog(view.getHostActivity());
        // DialogUtil may return null, and then nothing is shown. Showing is skipped while the
        // activity is finishing, and any exception from show is only logged.
        if (dialog != null) {
            try {
                if (!this.view.getHostActivity().isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取店铺营业状态，同一时间只发出一个请求
     */
    public void loadShopStatus(boolean isBlock) {
        if (view == null) {
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        PrinterApp.getInstance().getApiManager().getUserService().getShopStatus(new ProSub<>(new HttpOnNextListener<Result<ShopStatus>>() {
            @Override
            public void onNext(Result<ShopStatus> result) {
                requesting = false;
                if (view == null) return;
                if (result.getCode() == 0) {
                    shopStatus = result.getData();
                    // Business 0 shows hint 0 and business 1 shows hint 1, while other values
                    // leave the hint unchanged. A busy shop then also shows hint 2, after the
                    // business hint.
                    if (result.getData().getBusiness() == 0) {
                        view.showHintCode(0);
                    } else if (result.getData().getBusiness() == 1) {
                        view.showHintCode(1);
                    }
                    if (result.getData().isBusy()) {
                        view.showHintCode(2);
                    }
                    // Sound is on when the shop is in business or when sound outside business
                    // hours is enabled. For example, business 0 with sound_not_in_business 0 turns
                    // sound off.
                    AppSettings.getInstance().setNewOrderSoundEnabled(shopStatus.getBusiness() != 0 || shopStatus.getSound_not_in_business() != 0);
                } else {
                    ToastUtil.showToast(view.getHostActivity(), result.getMessage(), 0);
                }
            }

            @Override
            public void onError(Throwable e) {

                requesting = false;
                if (view == null) return;
                ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.failed_get_bill_setting), 0);
            }
        }, new HttpCancelListener() {
            @Override
            public void onCancel() {
                requesting = false;
            }
        }, view.getHostActivity(), isBlock, new WeakReference<>(nullObject)));
    }

    /**
     * 修改营业状态
     */
    public void setWorkStatus(int work_status) {
        if (view == null) {
            return;
        }
        PrinterApp.getInstance().getApiManager().getUserService().changeWorkStatus(new ProSub<>(new HttpOnNextListener<Result>() {

            @Override
            public void onNext(Result result) {
                if (view == null) return;
                if (result.getCode() == 0) {
                    // On success the requested status itself is shown as the hint code, without a
                    // reload.
                    view.showHintCode(work_status);
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        view.showHint(result.getMessage());
                    }
                } else {
                    ToastUtil.showToast(view.getHostActivity(), result.getMessage(), 5);
                    // On refusal the status is fetched again, so the view shows what the server
                    // currently holds.
                    loadShopStatus(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.failed_connect_server), 5);
            }
        }, view.getHostActivity(), true, new WeakReference<>(nullObject)), work_status);
    }

}
