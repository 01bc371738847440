/*
 * Reads and changes the shop's open state and public-holiday opening for a PrintSettingView
 * through the user service. The two change methods set the view only after the server answers. A
 * zero code sets the requested value, while an error code, a transport failure or a cancellation
 * sets the opposite value. A successful auto-open change also posts a ShopStatusReloadEvent on the
 * app EventBus. loadShopStatus passes the opening state, business times and holiday flag from the
 * payload to showShopStatus.
 */
package com.ralleria.printer.ui.me.settings;

import android.widget.Toast;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpCancelListener;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.me.ShopStatus;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.PrintSettingView;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.event.ShopStatusReloadEvent;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShopStatusPresenter extends BasePresenter<PrintSettingView> {
    /**
     * flag becomes opening "1" or "0", and business is added only when it is not -1. So
     * changeAutoOpen(true, -1) sends {opening=1}, and changeAutoOpen(false, 2) sends {opening=0,
     * business=2}.
     */
    public void changeAutoOpen(final boolean flag, int business) {
        Map<String, String> params = new HashMap<>();
        params.put("opening", flag ? "1" : "0");
        if (business != -1) {
            params.put("business", String.valueOf(business));
        }
        PrinterApp.getInstance().getApiManager().getUserService().changeAutoOpenState(
                new ProSub(new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result response) {
                        if (view == null) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            view.setAutoOpen(flag);
                            // The reload event is posted only after a zero code; the failure paths
                            // post nothing.
                            EventBus.getInstance().post(new ShopStatusReloadEvent());
                        } else {
                            view.setAutoOpen(!flag);
                            ToastUtil.showToast(view.getActivity(), response.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.setAutoOpen(!flag);
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 0);
                    }
                }, new HttpCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancellation sets the view to !flag, as a failure does, but shows no
                        // toast.
                        view.setAutoOpen(!flag);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), params);
    }

    public void loadShopStatus() {
        PrinterApp.getInstance().getApiManager().getUserService().getShopStatus(
                new ProSub(new HttpOnNextListener<Result<ShopStatus>>() {
                    @Override
                    public void onNext(Result<ShopStatus> response) {
                        if (view == null) {
                            return;
                        }
                        // A zero code passes three fields of the payload to the view in one call.
                        // A non-zero code only toasts the server message.
                        if (response.getCode() == 0) {
                            view.showShopStatus(response.getData().isOpening(), response.getData().getBusiness_times(), response.getData().isPublic_holidays_opening());
                        } else {
                            ToastUtil.showToast(view.getActivity(), response.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), Toast.LENGTH_SHORT);
                    }
                }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)));
    }

    public void changePublicHoliday(final boolean flag) {
        // The boolean is sent as an int, 1 for true and 0 for false. The view is set to flag or
        // !flag under the same rules as changeAutoOpen, but no reload event is posted.
        PrinterApp.getInstance().getApiManager().getUserService().changePublicHolidayState(
                new ProSub(new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result response) {
                        if (view == null) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            view.setPublicHolidayOpening(flag);
                        } else {
                            view.setPublicHolidayOpening(!flag);
                            ToastUtil.showToast(view.getActivity(), response.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.setPublicHolidayOpening(!flag);
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 0);
                    }
                }, new HttpCancelListener() {
                    @Override
                    public void onCancel() {
                        view.setPublicHolidayOpening(!flag);
                    }
                }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), flag ? 1 : 0);
    }
}
