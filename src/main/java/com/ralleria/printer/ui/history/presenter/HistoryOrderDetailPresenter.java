/*
 * Loads one history order by id from the order service and gives it to the attached
 * HistoryOrderView as a list of at most one item. A server code other than 0 shows the server's
 * message in a toast. A failed request shows a network-error toast. openOrderDetail starts the
 * detail screen for a given id, using the view's activity.
 */
package com.ralleria.printer.ui.history.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.order.HistoryOrder;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.HistoryOrderView;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HistoryOrderDetailPresenter extends BasePresenter<HistoryOrderView> {

    /**
     * Needs an attached view, because the activity is taken from it.
     */
    public void openOrderDetail(int orderId) {
        OrderDetailActivity.start(view.getActivity(), orderId);
    }

    public void loadOrderDetail(String orderId) {
        // With no view attached, no request is made, since the request needs the view's activity.
        if (view == null) {
            return;
        }

        // ProSub wraps the listener with the view's activity, a true flag in the position where
        // the list presenter passes showDialog, and a weak reference to nullObject. The order id
        // is passed as the second argument.
        PrinterApp.getInstance().getApiManager().getOrderService().getHistoryOrderByID(
                new ProSub<>(
                        new HttpOnNextListener<Result<HistoryOrder>>() {

                            @Override
                            public void onNext(Result<HistoryOrder> response) {

                                if (response.getCode() == 0) {

                                    // A successful reply with null data still calls
                                    // showHistoryOrders, with an empty list.
                                    List<HistoryOrder> items = new ArrayList<>();
                                    if (response.getData() != null) {
                                        items.add(response.getData());
                                    }

                                    view.showHistoryOrders(items);

                                } else {
                                    // 服务器有返回消息
                                    ToastUtil.showToast(view.getActivity(),
                                            response.getMessage(), 3);
                                }
                            }

                            // Every failure, whatever the throwable, gets the same network_error
                            // toast.
                            @Override
                            public void onError(Throwable throwable) {
                                // 请求出错
                                ToastUtil.showToast(view.getActivity(),
                                        view.getActivity().getString(R.string.network_error),
                                        3);
                            }

                        },

                        view.getActivity(),
                        true,
                        new WeakReference<NullObject>(nullObject)
                ), orderId);
    }
}
