/*
 * Fetches and saves the ready time for a ReadyTimeView through the user service, each call wrapped
 * in a ProSub with an anonymous Result listener. loadReadyTime passes the history ready time and
 * the configs from the response payload to showReadyTimes. saveReadyTime sends the given string
 * and calls onReadyTimeSaved on success. A non-zero code toasts the server message, and a
 * transport error toasts the network error string.
 */
package com.ralleria.printer.ui.me.settings;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.me.ReadyTimeResponse;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ReadyTimeView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class ReadyTimePresenter extends BasePresenter<ReadyTimeView> {
    public void loadReadyTime() {
        PrinterApp.getInstance().getApiManager().getUserService().getReadyTime(new ProSub(
                new HttpOnNextListener<Result<ReadyTimeResponse>>() {
                    @Override
                    public void onNext(Result<ReadyTimeResponse> response) {
                        // On a zero code both values are read from the same payload and handed to
                        // the view in one call.
                        if (response.getCode() == 0) {
                            view.showReadyTimes(response.getData().getHistory_ready_time(), response.getData().getConfigs());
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
     * readyTime is passed to the service exactly as given; this presenter does no format or
     * emptiness check.
     */
    public void saveReadyTime(final String readyTime) {
        PrinterApp.getInstance().getApiManager().getUserService().setReadyTime(new ProSub(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result response) {
                        if (response.getCode() == 0) {
                            // On success the view is told the ready time was saved; nothing is
                            // reloaded from here.
                            view.onReadyTimeSaved();
                        } else {
                            ToastUtil.showToast(view.getActivity(), response.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), readyTime);
    }
}
