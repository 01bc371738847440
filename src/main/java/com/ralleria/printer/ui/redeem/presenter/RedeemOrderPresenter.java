/*
 * Loads the redeem history for a date and passes the result to RedeemOrderView. Once a view is
 * attached, each text event on the app's event bus triggers reloadForDate with the event text.
 * Every callback checks the view first, since it may be detached when the reply arrives.
 */
package com.ralleria.printer.ui.redeem.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.RedeemOrderView;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class RedeemOrderPresenter extends BasePresenter<RedeemOrderView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // A text event carries the date picked in HistoryOrderActivity; reloadForDate reloads
        // the list for it.
        request(EventBus.TextEvent.class, (EventBus.TextEvent event) -> reloadForDate(event.text));
    }

    /**
     * Ignores the event when no view is attached.
     */
    public void reloadForDate(String date) {
        if (view != null) {
            view.reloadForDate(date);
        }
    }

    /**
     * A view must be attached when this is called, since view.getActivity() is read while the
     * request is built.
     */
    public void queryRedeemOrder(String date, String locale) {
        // Every dash becomes a dot, so a yyyy-MM-dd value is sent as yyyy.MM.dd.
        String mDate = date.replace("-", ".");

        PrinterApp.getInstance().getApiManager().getRedeemService().getRedeemOrder(new ProSub<>(new HttpOnNextListener<Result<RedeemOrderBean>>() {
            @Override
            public void onNext(Result<RedeemOrderBean> result) {
                if (view == null) {
                    return;
                }

                // Code 0 means success; any other code shows the server message.
                if (result.getCode() == 0) {
                    view.showRedeemOrder(result);
                } else {
                    view.showRedeemOrderMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.request_timeout), 2);
                // The view is passed null after the timeout toast, so it gets a result call even
                // when the request fails.
                view.showRedeemOrder(null);
            }
        }, view.getActivity(), false, new WeakReference<>(nullObject)), mDate, locale, 20);
    }
}
