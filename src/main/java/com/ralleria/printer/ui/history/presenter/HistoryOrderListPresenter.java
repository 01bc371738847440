/*
 * Loads paged valid and invalid order history for a date and feeds it to the attached
 * StatisticsView. Both load methods turn the date's hyphens into dots and send the page and that
 * string to the order service. On success, page 1 also passes its totals to showStatisticsDetail,
 * and every page passes its rows to showStatistics. A server error, a failed request or a cancel
 * clears the statistics. Once the view is attached, each TextEvent on the app's EventBus reloads
 * the view for the date it carries.
 */
package com.ralleria.printer.ui.history.presenter;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.sdk.http.callback.HttpCancelListener;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.order.HistoryOrderResult;
import com.ralleria.printer.sdk.model.order.HistoryOrderStatisticsBean;
import com.ralleria.printer.sdk.model.order.InvalidOrder;
import com.ralleria.printer.sdk.model.order.ValidOrder;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.StatisticsView;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class HistoryOrderListPresenter extends BasePresenter<StatisticsView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();

        // A text event carries the date picked in HistoryOrderActivity; reloadForDate reloads
        // the list for it.
        request(EventBus.TextEvent.class, event -> reloadForDate(event.text));
    }

    public void reloadForDate(String date) {
        // The view may already be detached when an event arrives, so nothing is reloaded then.
        if (view != null) {
            view.reloadForDate(date);
        }
    }

    /**
     * Null or empty values are ignored; a non-empty value needs an attached view for its activity.
     */
    public void copyToClipboard(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        CommonUtil.copyToClipboard(view.getActivity(), value);
    }

    public void loadInvalidOrders(final int page, String date, boolean showDialog) {
        // Returns without a request when the date is null or empty or no view is attached.
        if (TextUtils.isEmpty(date) || view == null) {
            return;
        }

        // Every hyphen becomes a dot, so "a-b-c" is sent and passed to showStatistics as "a.b.c".
        final String name = date.replace("-", ".");

        PrinterApp.getInstance().getApiManager().getOrderService().getHistoryInvalidOrder(
                new ProSub<>(
                        new HttpOnNextListener<HistoryOrderResult<InvalidOrder>>() {

                            @Override
                            public void onNext(HistoryOrderResult<InvalidOrder> response) {
                                // Only code 0 with non-null data counts as success; anything else
                                // shows the message and clears the list.
                                if (response.getCode() == 0 && response.getData() != null) {

                                    // Totals go out only with page 1, so later pages add rows
                                    // without sending the summary again.
                                    if (page == 1) {
                                        // 第一页, 统计数据回调
                                        String count = String.valueOf(response.getCount());
                                        // For invalid orders, the row list itself is passed as the
                                        // statistics items, cast through a raw List; the
                                        // valid-order branch uses getStatistical_items instead.
                                        view.showStatisticsDetail(
                                                count,
                                                response.getCount_time(),
                                                (List<HistoryOrderStatisticsBean>) (List) response.getData()
                                        );
                                    }
                                    // Every successful page, including the first, is passed here
                                    // with the isNext flag, the page number and the dotted date.
                                    view.showStatistics(
                                            response.getData(),
                                            response.isNext(),
                                            page,
                                            name
                                    );

                                } else {
                                    // 服务器有返回消息
                                    ToastUtil.showToast(view.getActivity(),
                                            response.getMessage(), 2);

                                    view.clearStatistics();
                                }
                            }

                            // A request error clears the list without a toast.
                            @Override
                            public void onError(Throwable throwable) {
                                // 请求出错
                                view.clearStatistics();
                            }

                        },

                        new HttpCancelListener() {
                            // A cancelled request clears the list in the same way as an error.
                            @Override
                            public void onCancel() {
                                view.clearStatistics();
                            }
                        },

                        view.getActivity(),
                        showDialog,
                        new WeakReference<NullObject>(nullObject)
                ), page, name);

    }

    /**
     * Follows the same flow as loadInvalidOrders, but each callback first checks that the view is
     * still attached, and page 1 takes its totals from getStatistical_items.
     */
    public void loadValidOrders(final int page, String date, boolean showDialog) {
        if (TextUtils.isEmpty(date) || view == null) {
            return;
        }

        final String name = date.replace("-", ".");

        PrinterApp.getInstance().getApiManager().getOrderService().getHistoryValidOrder(
                new ProSub<>(
                        new HttpOnNextListener<HistoryOrderResult<ValidOrder>>() {

                            @Override
                            public void onNext(HistoryOrderResult<ValidOrder> response) {
                                // The reply can arrive after detachView, so each callback returns
                                // early when view is null.
                                if (view == null) {
                                    return;
                                }

                                if (response.getCode() == 0 && response.getData() != null) {

                                    if (page == 1) {
                                        // 第一页, 统计数据回调
                                        String count = String.valueOf(response.getCount());
                                        view.showStatisticsDetail(
                                                count,
                                                response.getCount_time(),
                                                response.getStatistical_items()
                                        );
                                    }
                                    view.showStatistics(
                                            response.getData(),
                                            response.isNext(),
                                            page,
                                            name
                                    );

                                } else {
                                    // 服务器有返回消息
                                    view.clearStatistics();
                                    ToastUtil.showToast(view.getActivity(),
                                            response.getMessage(), 2);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // 请求出错
                                if (view == null) {
                                    return;
                                }

                                view.clearStatistics();
                            }

                        },

                        new HttpCancelListener() {
                            @Override
                            public void onCancel() {
                                if (view == null) {
                                    return;
                                }
                                view.clearStatistics();
                            }
                        },

                        view.getActivity(),
                        showDialog,
                        new WeakReference<NullObject>(nullObject)
                ), page, name);
    }

    /**
     * Needs an attached view, because the activity is taken from it.
     */
    public void openOrderDetail(int orderId) {
        OrderDetailActivity.start(view.getActivity(), orderId);
    }
}
