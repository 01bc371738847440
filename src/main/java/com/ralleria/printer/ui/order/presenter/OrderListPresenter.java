/*
 * Runs timed refresh, event-driven reloads and booking reminders for an order list view. After
 * attach, tick events drive onRefreshTick, which asks the view to reload its orders every
 * refreshInterval / 5 ticks and to reload on tick every 12 ticks. Status events reload the list
 * when they name its list type. Both paths stop while the shop's reservation flag is 0.
 * checkReminders opens one blocking dialog at a time per due order id, and confirming it starts
 * preparing that order. On success that call reloads, posts a status event and prints receipts
 * through PrintManager.
 */
package com.ralleria.printer.ui.order.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.order.DeliveryOrder;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.DeliveryOrderView;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.DateUtil;
import com.ralleria.printer.utils.ToastUtil;
import com.ralleria.printer.utils.escpos.ReceiptCommands;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListPresenter extends BasePresenter<DeliveryOrderView> {

    /**
     * Static, so every instance of this presenter shares it. The tick logic divides it by 5, so
     * the default 20 gives a list reload every 4 ticks.
     */
    private static int refreshInterval = 20;


    /**
     * pollCounter counts ticks toward the fixed 12-tick reload, and listRefreshCounter toward the
     * interval-based reload.
     */
    private int pollCounter;

    //是否正在加载新的列表，防止重复加载
    private boolean loadingBookingList = false;

    private int listRefreshCounter = 0;

    /**
     * Ids of orders with an open reminder dialog, so repeated checks do not stack dialogs for the
     * same order.
     */
    private List<Integer> notifiedOrderIds = new ArrayList<>();

    //根据Shop配置刷新时间
    private void loadRefreshInterval() {
        Configs config = AppSettings.getInstance().getConfigs2();
        if (config == null) {
            AppSettings.getInstance().refreshConfigs(new AppSettings.ConfigCallback() {
                @Override
                public void onFailure() {
                    // On failure the default 20 applies again, i.e. a list reload every 4 ticks.
                    refreshInterval = 20;
                }

                @Override
                public void onSuccess(Configs configs) {
                    // Config value times 3 plus 5, e.g. 5 becomes 20 and 10 becomes 35, which
                    // gives a reload every 7 ticks.
                    refreshInterval = configs.order_refresh_interval * 3 + 5;
                }
            });
        } else {
            refreshInterval = config.order_refresh_interval * 3 + 5;
        }
    }

    //时间是否达到提醒阈值
    private boolean isReminderDue(long deliveryTime, int remindTime) {
        try {
            long offset = deliveryTime - System.currentTimeMillis();
            // Due once the delivery is less than remindTime minutes away, including times already
            // past. For example, 30 minutes gives a threshold of 1,800,000 ms.
            return offset < remindTime * 1000 * 60;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //定时刷新
    private void onRefreshTick() {
        // The view's activity must be a MainActivity; the cast throws otherwise.
        MainActivity activity = (MainActivity) view.getActivity();
        //服务关闭，不刷新
        if (activity.getShopStatus().getReservation() == 0) {
            return;
        }
        listRefreshCounter++;
        pollCounter++;
        // Below 5, refreshInterval / 5 would be 0 and the modulo below would divide by zero, so
        // the value is reset to 20.
        if (refreshInterval < 5) {
            refreshInterval = 20;
        }
        //准备刷新列表，通知各个Fragment刷新数据
        int mod = 12;
        // With refreshInterval 20 this fires on every 4th tick, and resetting the counter keeps it
        // small.
        if (listRefreshCounter % (refreshInterval / 5) == 0) {
            listRefreshCounter = 0;
            view.reloadOrders(false, false);
        }
        // The booking list is reloaded from page 1 every 12 ticks regardless of the interval.
        if (pollCounter % mod == 0) {
            pollCounter = 0;
            view.reloadOnTick();
        }
    }

    //是否更新列表
    private void handleStatusEvent(EventBus.IntArrayEvent event) {
        //判断服务状态，关闭时不刷新
        MainActivity activity = (MainActivity) view.getActivity();
        if (activity.getShopStatus().getReservation() == 0) {
            return;
        }
        // A null values array reloads with (false, true). Otherwise the first entry equal to this
        // list's type reloads with (true, index == 0), and break keeps duplicate entries to one
        // reload.
        if (event.values == null) {
            view.reloadOrders(false, true);
        } else {
            for (int listType : event.values) {
                if (listType == view.getListType()) {
                    view.reloadOrders(true, event.index == 0);
                    break;
                }
            }
        }
    }

    //预定即将到达提醒
    private void showReminderDialog(String showTime, int id, String orderSerial) {
        // The dialog is shown only once per noted id, but the sound below plays on every call, so
        // a due order rings again on each check while its dialog is still open.
        if (!notifiedOrderIds.contains(id)) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(view.getActivity(), 1);
            builder.setTitle(view.getActivity().getString(2131755597, orderSerial, showTime));
            builder.setPositiveListener(new CommonDialogListener() {
                @Override
                public void onDialogAction(CommonDialog dialog) {
                    try {
                        dialog.dismiss();
                        // indexOf gives the position because remove with an int argument removes
                        // by position, not by value. Clearing the id lets the order raise a fresh
                        // reminder later if it is still due.
                        if (notifiedOrderIds.contains(id)) {
                            notifiedOrderIds.remove(notifiedOrderIds.indexOf(id));
                        }
                        startPreparingOrder2(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            CommonDialog dialog = builder.build();
            // Not cancelable, so only the positive action closes it and clears the id from
            // notifiedOrderIds.
            dialog.setCancelable(false);
            // The id is recorded before show so that a reminder check during display finds it
            // already noted.
            notifiedOrderIds.add(id);
            dialog.show();
        }
        RingtonePlayer.getInstance().playErrorSound(view.getActivity());
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        loadRefreshInterval();
        //观察者监听变化
        request(EventBus.TickEvent.class, event -> {
            if (null != view) {
                onRefreshTick();
            }
        });
        request(EventBus.IntArrayEvent.class, event -> {
            if (null != view) {
                handleStatusEvent(event);
            }
        });
    }

    //检查是否有即将到达的预定，展示dialog
    public void checkReminders(List<DeliveryOrder> orders) {
        // Multiplying the seconds by 1000L keeps the conversion to milliseconds in long
        // arithmetic.
        for (int i = 0; i < orders.size(); i++) {
            DeliveryOrder order = orders.get(i);
            //判断是否到达提醒时间 (delivery_time_int is in seconds)
            if (isReminderDue(order.getDelivery_time_int() * 1000L, order.getRemind_time())) {
                //已达到提醒时间，可以展示提示框
                String showTime = DateUtil.format(new Date(order.getDelivery_time_int() * 1000L), "HH:mm");
                showReminderDialog(showTime, order.getId(), order.getSn());
            }
        }
    }

    /**
     * 预定订单列表
     */
    public void loadBookingOrders(final int page, final boolean isInit) {
        if (null == view) {
            return;
        }
        // While a request is in flight, further calls return at once; the flag is cleared when the
        // response or error is handled.
        if (loadingBookingList) {
            return;
        }
        loadingBookingList = true;
        PrinterApp.getInstance().getApiManager().getOrderService().getBookingOrderList(new ProSub<>(new HttpOnNextListener<Results<DeliveryOrder>>() {
            @Override
            public void onNext(Results<DeliveryOrder> t) {
                if (null == view) {
                    return;
                }
                if (t.getCode() == 0) {
                    view.showOrders(page, t.getData(), t.isNext(), t.getCount(), isInit);
                } else {
                    view.showError(t.getMessage());
                }
                loadingBookingList = false;
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(view.getActivity().getString(2131755210));
                loadingBookingList = false;
            }
        }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)), page);
    }

    //开始处理订单，提交成功后自动打印
    public void startPreparingOrder2(int id) {
        if (view == null) {
            return;
        }
        // Read before sending because the server uses print mode and bill width to build the receipt
        // bytes.
        int acceptPrintMode = AppSettings.getInstance().getAcceptPrintMode(view.getActivity());
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());
        PrinterApp.getInstance().getApiManager().getOrderService().startPreparingOrder(new ProSub<>(new HttpOnNextListener<Result<byte[]>>() {
            @Override
            public void onNext(Result<byte[]> result) {
                if (null == view) {
                    return;
                }
                if (result.getCode() == 0) {
                    //刷新列表
                    view.reloadOrders(true, true);
                    //刷新状态
                    EventBus.getInstance().post(new EventBus.IntArrayEvent(new int[]{2}));
                    ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755473), 5);
                    //打印小票
                    if (acceptPrintMode == 0 || result.getData() == null) {
                        return;
                    }
                    // Copies are read at print time, unlike mode and width, which were read before
                    // sending. With 2 copies the order is settings 1/2, data, settings 2/2, data.
                    int acceptCopies = AppSettings.getInstance().getAcceptCopies(view.getActivity());
                    // Prints acceptCopies copies, each led by a settings receipt numbered i + 1 of
                    // acceptCopies; a printer that fails is skipped for that part only.
                    for (int i = 0; i < acceptCopies; i++) {
                        try {
                            //print setting
                            PrintManager.getInstance().print(view.getActivity(), ReceiptCommands.create().buildSettingReceipt(i + 1, acceptCopies));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            //print data
                            PrintManager.getInstance().print(view.getActivity(), result.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(view.getActivity().getString(2131755464));
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), id, acceptPrintMode, billWidth);
    }

}
