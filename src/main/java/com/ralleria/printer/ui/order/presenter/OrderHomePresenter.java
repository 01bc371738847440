/*
 * Presenter for the order home screen. It keeps a cached order-count object loaded from the server
 * and throttles reloads with a timestamp and an in-flight flag. Once the view is attached, it
 * handles EventBus events: count-pair events patch the cache and refresh one tab title, order
 * events select a tab, URL events open a deep link, and notification events reload the latest
 * notices. fetchNewNotice shows the notices and opens the first forced, unread one.
 */
package com.ralleria.printer.ui.order.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.notice.Notice;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.NoticeCountView;
import com.ralleria.printer.utils.DeepLinkHandler;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.PageRouter;

import java.lang.ref.WeakReference;

public class OrderHomePresenter extends BasePresenter<NoticeCountView> {

    /**
     * Null until the first successful fetch. While it is null, any count event triggers a full
     * fetch instead of a patch.
     */
    private OrderCountBean orderCount;
    private long lastRefreshTime = 0;
    /**
     * Set before the request is sent and cleared in both onNext and onError.
     */
    private boolean refreshing;

    public void fetchOrderCount() {
        long currentTime = System.currentTimeMillis();
        // skip while a request is running or the last one was less than 2 seconds ago
        if (refreshing || currentTime - lastRefreshTime < 2 * 1000) {
            lastRefreshTime = currentTime;
            return;
        }
        lastRefreshTime = currentTime;
        refreshing = true;
        PrinterApp.getInstance().getApiManager().getOrderService().getOrderCount(new ProSub<OrderCountBean>(
                new HttpOnNextListener<OrderCountBean>() {
                    @Override
                    public void onNext(OrderCountBean data) {
                        refreshing = false;
                        // A non-zero code leaves the cache and the view unchanged.
                        if (data.getCode() == 0) {
                            orderCount = data;
                            if (view != null) {
                                view.showOrderCount(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshing = false;
                    }
                }, view.getActivity(), false, new WeakReference<>(nullObject)));
    }

    // open notice activity
    public void openNoticeList() {
        PageRouter.startSimpleBack(view.getActivity(), SimpleBackPage.NOTICE_LIST);
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Each request call pairs an EventBus event class with the handler for that event.
        request(EventBus.IntPairEvent.class, event -> handleOrderCountEvent(event));
        request(EventBus.OrdersEvent.class, event -> view.selectOrderTab(event.state));
        request(EventBus.UrlEvent.class, event -> DeepLinkHandler.openUrl(view.getActivity(), event.url));
        // refresh notice list
        request(EventBus.NotificationEvent.class, event -> fetchNewNotice());
    }

    public void fetchNewNotice() {
        PrinterApp.getInstance().getApiManager().getNoticeService().getNewNotice(new ProSub<Results<Notice>>(
                new HttpOnNextListener<Results<Notice>>() {
                    @Override
                    public void onNext(Results<Notice> noticeResults) {
                        // The notice list is passed to the view even when it is null; only the
                        // forced-open check below needs a list.
                        if (noticeResults.getCode() == 0) {
                            // The notices are sent even when the data is null; only the detail
                            // check needs a list.
                            view.showLatestNotices(noticeResults.getData());
                            if (noticeResults.getData() != null) {
                                // show the first forced notice that has not been read yet
                                for (Notice notice : noticeResults.getData()) {
                                    // Only the first notice that is both forced-open and unread is
                                    // shown; the loop stops after it.
                                    if (notice.isIs_force_open() && !notice.isIs_read()) {
                                        view.showNoticeDetail(notice);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, view.getActivity(), false, new WeakReference<>(nullObject)));
    }

    /**
     * event.first picks the counter and event.second is its new value. For example, (1, 7) with
     * new_order_count 5 sets it to 7 and refreshes tab 1. An equal value or an unknown first
     * leaves the title alone.
     */
    private void handleOrderCountEvent(EventBus.IntPairEvent event) {
        if (view == null) {
            return;
        }
        if (orderCount == null) {
            fetchOrderCount();
        } else {
            boolean notify = false;
            switch (event.first) {
                case 4:
                    if (orderCount.getScheduled_order_list() != event.second) {
                        orderCount.setScheduled_order_list(event.second);
                        notify = true;
                    }
                    break;
                case 1:
                    if (orderCount.getNew_order_count() != event.second) {
                        orderCount.setNew_order_count(event.second);
                        notify = true;
                    }
                    break;
                case 2:
                    if (orderCount.getPreparing_order_count() != event.second) {
                        orderCount.setPreparing_order_count(event.second);
                        notify = true;
                    }
                    break;
                case 3:
                    if (orderCount.getTo_be_delivered_order_count() != event.second) {
                        orderCount.setTo_be_delivered_order_count(event.second);
                        notify = true;
                    }
                    break;
                case 5:
                    if (orderCount.getCancel_order_count() != event.second) {
                        orderCount.setCancel_order_count(event.second);
                        notify = true;
                    }
                default:
                    break;
            }
            if (notify) {
                view.refreshTabTitle(event.first);
            }
        }
    }
}
