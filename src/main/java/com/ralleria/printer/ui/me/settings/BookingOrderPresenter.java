/*
 * Loads and saves the booking-order settings for a BookingView through the user service. Each call
 * is wrapped in a ProSub, which routes the server's Result back to an anonymous listener. A
 * non-null payload goes to showBookingInfo, while a successful update refreshes the view and
 * copies the remind time into the shared AppSettings configs. A non-zero code shows the server's
 * message in a toast, and a transport error shows the network error string.
 */
package com.ralleria.printer.ui.me.settings;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.me.BookingOrderInfoBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.BookingView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class BookingOrderPresenter extends BasePresenter<BookingView> {
    /**
     * The result comes back later through onNext or onError, not as a return value.
     */
    public void loadBookingOrderSetting() {
        PrinterApp.getInstance().getApiManager().getUserService().getBookingOrdersSettingInfo(
                new ProSub(new HttpOnNextListener<Result<BookingOrderInfoBean>>() {
                    @Override
                    public void onNext(Result<BookingOrderInfoBean> response) {
                        // A response that arrives after the presenter has lost its view is dropped
                        // without touching the UI.
                        if (view == null) {
                            return;
                        }
                        // Success needs both a zero code and a payload. A zero code with null data
                        // falls to the else branch and toasts whatever message came with it.
                        if (response.getCode() == 0 && response.getData() != null) {
                            view.showBookingInfo(response.getData());
                        } else {
                            ToastUtil.showToast(view.getActivity(), response.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)));
    }

    /**
     * The bean is both the request body and the source of the remind time that is copied locally
     * after success.
     */
    public void updateBookingOrderSetting(final BookingOrderInfoBean bean) {
        PrinterApp.getInstance().getApiManager().getUserService().updateBookingOrdersSetting(
                new ProSub(new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result response) {
                        if (view == null) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            view.refreshBooking();
                            // The local copy is written only when configs2 is loaded. When it is
                            // null, nothing is stored.
                            if (AppSettings.getInstance().getConfigs2() != null){
                                AppSettings.getInstance().getConfigs2().setBookingOrderRemindTime(bean.getRemind_time());
                            }
                        } else {
                            ToastUtil.showToast(view.getActivity(), response.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), bean);
    }
}
