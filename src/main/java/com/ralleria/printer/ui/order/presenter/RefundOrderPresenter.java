/*
 * Loads pages of refund orders for the attached view and shows either the page or an error
 * message. A loading flag keeps at most one request outstanding.
 */
package com.ralleria.printer.ui.order.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.order.RefundOrder;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.RefundOrderView;

import java.lang.ref.WeakReference;

public class RefundOrderPresenter extends BasePresenter<RefundOrderView> {

    /**
     * Set before each request and cleared after a response or an error, so overlapping calls are
     * dropped.
     */
    private boolean loading = false;

    /**
     * Requests one page and, on code 0, passes the page, data, next flag and count to the view.
     * Other codes and request errors show a load error. Calls made with no view, or while loading,
     * do nothing.
     */
    public void loadRefundOrders(final int page) {
        if (loading || view == null) {
            return;
        }
        loading = true;
        PrinterApp.getInstance().getApiManager().getOrderService().getRefundOrderList(new ProSub<>(new HttpOnNextListener<Results<RefundOrder>>() {
            @Override
            public void onNext(Results<RefundOrder> refundOrderResults) {
                if (view == null) {
                    return;
                }
                if (refundOrderResults.getCode() == 0) {
                    view.showRefundOrders(page, refundOrderResults.getData(), refundOrderResults.isNext(), refundOrderResults.getCount());
                } else {
                    view.showLoadError(refundOrderResults.getMessage());
                }
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                view.showLoadError(view.getActivity().getString(R.string.request_fail));
                loading = false;
            }
        }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)), page);
    }

}
