/*
 * Drives a delivery order list screen. It fetches pages of preparing or delivery orders, hands
 * them to the attached view, and raises alerts for orders near their countdown or flagged with a
 * reminder. Automatic reloads come from event-bus subscriptions set up in onViewAttached: either
 * poll ticks counted in onRefreshTick or plain refresh events, plus status events routed through
 * handleStatusEvent. Order actions call the order service and, on success, post status events that
 * reload matching lists. The loading flag keeps at most one list request in flight per presenter,
 * and the static refreshInterval is shared by every instance.
 */
package com.ralleria.printer.ui.order.presenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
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
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.DeliveryOrderView;
import com.ralleria.printer.ui.order.dialog.CallPhoneDialog;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.DialogUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.escpos.ReceiptCommands;
import com.ralleria.printer.utils.ToastUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderPresenter extends BasePresenter<DeliveryOrderView> {

    /**
     * Time in milliseconds of the last unforced load started by refreshOrders. It starts at 0, so
     * the first unforced call always loads.
     */
    private long lastRefreshTime = 0;

    /**
     * True while a list request is outstanding. loadOrders returns early while it is set, and both
     * response paths of each request reset it.
     */
    private boolean loading = false;

    /**
     * Gates the countdown dialogs in showReminderDialogs. It is cleared once a batch of dialogs is
     * created and set again when any of them is dismissed or fails to show, so later loads add no
     * dialogs while a batch is open.
     */
    private boolean dialogAllowed = true;

    /**
     * Static, so one value is shared by all instances. It is the tick scale in onRefreshTick and
     * the millisecond gap in refreshOrders, and stays at 20 until loadRefreshInterval changes it.
     */
    private static int refreshInterval = 20;

    private int refreshCounter = 0;

    /**
     * Chooses in onViewAttached between counting poll ticks and reloading on every refresh event.
     */
    private boolean usePolling = true;

    public DeliveryOrderPresenter(boolean usePolling) {
        this.usePolling = usePolling;
    }

    /**
     * Derives refreshInterval from the configured order_refresh_interval as 5 + value * 3, so a
     * setting of 5 gives 20. Cached configs are used when present; otherwise they are fetched, and
     * a failed fetch falls back to 20. With a fetch, the value changes only when the callback
     * runs, so earlier ticks use the previous value.
     */
    private void loadRefreshInterval() {
        Configs configs = AppSettings.getInstance().getConfigs2();
        if (configs == null) {
            AppSettings.getInstance().refreshConfigs(new AppSettings.ConfigCallback() {
                @Override
                public void onFailure() {
                    refreshInterval = 20;
                }

                @Override
                public void onSuccess(Configs configs) {
                    refreshInterval = 5 + configs.order_refresh_interval * 3;
                }
            });
        } else {
            refreshInterval = 5 + configs.order_refresh_interval * 3;
        }
    }

    /**
     * Reloads the list once every refreshInterval / 5 ticks: with 20 that is every 4th tick, and
     * any interval from 5 to 9 reloads on every tick. Intervals below 5 are first reset to 20,
     * which keeps the divisor from being 0 (4 / 5 = 0 would make the modulo throw).
     */
    private void onRefreshTick() {
        refreshCounter++;
        if (refreshInterval < 5) {
            refreshInterval = 20;
        }
        int magnification = refreshInterval / 5;
        if (refreshCounter % magnification == 0) {
            // Resetting the counter stops it from growing without bound, and the next reload again
            // needs a full magnification of ticks.
            refreshCounter = 0;
            view.reloadOrders(false, false);
        }
    }

    /**
     * A status event with no values reloads this list unconditionally. Otherwise the list reloads
     * only if its list type appears among the values, and the second flag is true only when the
     * event index is 0.
     */
    private void handleStatusEvent(EventBus.IntArrayEvent event) {
        if (event.values == null) {
            view.reloadOrders(false, true);
        } else {
            for (int tab : event.values) {
                if (tab == view.getListType()) {
                    view.reloadOrders(true, event.index == 0);
                    break;
                }
            }
        }
    }

    /**
     * Confirms an order is ready, then prints the returned bytes when the food-ready print mode is
     * not 0.
     */
    public void confirmFoodReady(final int order_id,final boolean has_remind) {
        // Print mode and bill width are read before the request and passed to the service with the
        // order id. A mode of 0 also skips the local printing below.
        int foodReadyPrintMode = AppSettings.getInstance().getFoodReadyPrintMode(view.getActivity());
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());
        PrinterApp.getInstance().getApiManager().getOrderService()
                .foodOk(new ProSub<Result<byte[]>>(new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> result) {
                        if (result.getCode() == 0) {
                            if (has_remind) {
                                EventBus.getInstance().post(new EventBus.NotificationEvent());
                            }
                            // Posts a status event built from 3, which handleStatusEvent of
                            // subscribed presenters compares against their list type.
                            EventBus.getInstance().post(new EventBus.IntArrayEvent(new int[]{3}));
                            if (view != null) {
                                view.autoRefreshOrders();
                                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.confirm_success), 5);
                            }
                            if (foodReadyPrintMode != 0) {
                                // The copy count is read when the response arrives, not when the
                                // call is made.
                                int foodReadyCopies = AppSettings.getInstance().getFoodReadyCopies(view.getActivity());
                                // Prints foodReadyCopies copies, each preceded by a settings
                                // receipt numbered 1..foodReadyCopies; a count of 0 or less prints
                                // nothing.
                                for (int i = 0; i < foodReadyCopies; i++) {
                                    // Each print has its own try, so a failed settings receipt
                                    // still lets the order bytes print, and a failure in one copy
                                    // doesn't stop later copies.
                                    try {
                                        PrintManager.getInstance().print(view.getActivity(), ReceiptCommands.create().buildSettingReceipt(i + 1, foodReadyCopies));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        PrintManager.getInstance().print(view.getActivity(), result.getData());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (view != null) {
                                ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.request_fail), 5);
                        }
                    }
                }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), order_id, foodReadyPrintMode, billWidth);
    }

    /**
     * Marks a self order complete. Success posts a status event built from 2 for handleStatusEvent
     * to match, while a non-zero code or a request error only shows a toast.
     */
    public void completeSelfOrder(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().completeOrderBySelf(new ProSub<Result>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    EventBus.getInstance().post(new EventBus.IntArrayEvent(2));
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.request_fail), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), orderId);
    }

    /**
     * Same flow as completeSelfOrder, but it calls the delivery endpoint and posts a status event
     * built from 3.
     */
    public void deliverSelfOrder(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().deliveryOrderBySelf(new ProSub<Result>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    EventBus.getInstance().post(new EventBus.IntArrayEvent(3));
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.request_fail), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), orderId);
    }

    public void copyToClipboard(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        CommonUtil.copyToClipboard(view.getActivity(), code);
    }

    /**
     * Asks the order service to call the customer. Success shows the confirmation in an answer
     * dialog rather than a toast.
     */
    public void callCustomer3(int order_id) {
        PrinterApp.getInstance().getApiManager().getOrderService().callCustomer(new ProSub<Result>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    view.showAnswerDialog(view.getActivity().getString(R.string.call_customer_success));
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.request_fail), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), order_id);
    }

    /**
     * Loads one page from the preparing endpoint when isPrepareOrder is set, otherwise from the
     * delivery endpoint, and both handle the response the same way. isSelf is not sent to the
     * service, only passed through to showOrders. Calls made with no view, or while a request is
     * outstanding, are dropped, not queued.
     */
    public void loadOrders(final int page, final boolean isPrepareOrder, final boolean isSelf) {
        if (view == null || loading) {
            return;
        }
        loading = true;

        if (isPrepareOrder) {
            PrinterApp.getInstance().getApiManager().getOrderService()
                    .getPreparingOrderList(new ProSub<>(new HttpOnNextListener<Results<DeliveryOrder>>() {
                        @Override
                        public void onNext(Results<DeliveryOrder> unusualOrderResult) {
                            if (view == null) {
                                return;
                            }
                            if (unusualOrderResult.getCode() == 0) {
                                view.showOrders(page, unusualOrderResult.getData(), unusualOrderResult.isNext(), unusualOrderResult.getCount(), isSelf);
                                // Reminder handling runs after the view gets the page, on every
                                // successful load, so the same countdown orders can raise dialogs
                                // again on a later load once dialogAllowed is set again.
                                showReminderDialogs(unusualOrderResult.getData());
                            } else {
                                view.showError(unusualOrderResult.getMessage());
                            }
                            loading = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showError(view.getActivity().getString(R.string.load_delivery_fail));
                            loading = false;
                        }
                    }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)), page);
        } else {
            PrinterApp.getInstance().getApiManager().getOrderService()
                    .getDeliveryOrderList(new ProSub<>(new HttpOnNextListener<Results<DeliveryOrder>>() {
                        @Override
                        public void onNext(Results<DeliveryOrder> unusualOrderResult) {
                            if (view == null) {
                                return;
                            }
                            if (unusualOrderResult.getCode() == 0) {
                                view.showOrders(page, unusualOrderResult.getData(), unusualOrderResult.isNext(), unusualOrderResult.getCount(), isSelf);
                                showReminderDialogs(unusualOrderResult.getData());
                            } else {
                                view.showError(unusualOrderResult.getMessage());
                            }
                            loading = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showError(view.getActivity().getString(R.string.load_delivery_fail));
                            loading = false;
                        }
                    }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)), page);
        }
    }

    /**
     * Scans a loaded page for orders not yet ready whose countdown is under 60, and for orders
     * with has_remind set. Any reminder posts a single notification event, however many orders
     * carry one. Countdown dialogs appear only when auto-timeout is enabled and dialogAllowed is
     * set.
     */
    private void showReminderDialogs(List<DeliveryOrder> deliveryOrderList) {
        boolean autoTimeout = AppSettings.getInstance().isAutoTimeout(view.getActivity());
        List<String> hurryOrderList = new ArrayList<>();
        List<String> hurryIdList = new ArrayList<>();
        List<String> reminderOrderList = new ArrayList<>();
        if (deliveryOrderList != null) {
            for (DeliveryOrder order : deliveryOrderList) {
                if (order.getIsReady() == 0 && order.getCountdown() < 60) {
                    // The message text and the order id go into two lists kept in step by index,
                    // so dialog i pairs with id i.
                    hurryOrderList.add(String.format(view.getActivity().getString(R.string.order_countdown), order.getId() + "(#" + order.getSn() + ")"));
                    hurryIdList.add(String.valueOf(order.getId()));
                }
                if (order.has_remind) {
                    reminderOrderList.add(String.valueOf(order.getId()));
                }
            }
            if (reminderOrderList.size() > 0) {
                EventBus.getInstance().post(new EventBus.NotificationEvent());
            }
            if (autoTimeout) {
                int shownCount = 0;
                // Example: three urgent orders with dialogAllowed set produce three dialogs and
                // shownCount 3, then one sound and dialogAllowed cleared. The next load creates no
                // dialogs until one of them is dismissed. shownCount counts every dialog created,
                // including ones skipped because the activity is finishing.
                for (int i = 0; i < hurryOrderList.size(); i++) {
                    Dialog dialog = null;
                    if (dialogAllowed) {
                        try {
                            dialog = DialogUtil.showOrderDialog(view.getActivity(), hurryOrderList.get(i), Integer.valueOf(hurryIdList.get(i)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (dialog != null) {
                        shownCount++;
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialogAllowed = true;
                            }
                        });
                        // A missing or finishing activity can't host the dialog, so the dialog is
                        // skipped and the gate reopened.
                        if (view.getActivity() == null || view.getActivity().isFinishing()) {
                            dialogAllowed = true;
                            continue;
                        }
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            dialogAllowed = true;
                        }
                    }
                }
                if (shownCount > 0) {
                    dialogAllowed = false;
                    RingtonePlayer.getInstance().playCancelSound(view.getActivity());
                }
            }
        }
    }

    /**
     * Sets the interval, then subscribes to poll ticks or to refresh events depending on
     * usePolling, and always subscribes to status events. Each handler does nothing while the view
     * is null.
     */
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        loadRefreshInterval();
        if (usePolling) {
            request(EventBus.PollTickEvent.class, event -> {
                if (view != null) {
                    onRefreshTick();
                }
            });
        } else {
            request(EventBus.RefreshEvent.class, event -> {
                if (view != null) {
                    view.reloadOrders(false, true);
                }
            });
        }
        request(EventBus.IntArrayEvent.class, event -> {
            if (view != null) {
                handleStatusEvent(event);
            }
        });
    }

    /**
     * A forced call loads at once and leaves lastRefreshTime unchanged. An unforced call loads
     * only if at least refreshInterval milliseconds have passed since the last unforced load; with
     * 20, calls 20 ms apart both load. lastRefreshTime is updated even when loadOrders then drops
     * the call because a request is outstanding.
     */
    public void refreshOrders(int page, boolean force, boolean isPrepareOrder, boolean isSelf) {
        if (force) {
            loadOrders(page, isPrepareOrder, isSelf);
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastRefreshTime >= refreshInterval) {
                lastRefreshTime = currentTime;
                loadOrders(page, isPrepareOrder, isSelf);
            }
        }
    }

    /**
     * The dialog is handed to updateCallPhone on confirm, so the service reply can be written back
     * into the same dialog.
     */
    public void showCallDialog(OrderDetail.ContactInfo contactInfo, int order_id) {
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(view.getActivity(), contactInfo);
        callPhoneDialog.setListener(new CallPhoneDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String realContactPhone) {
                updateCallPhone(realContactPhone, callPhoneDialog, order_id);
            }
        });
        callPhoneDialog.setDismissWithAnimation(true);
        callPhoneDialog.show();
    }

    /**
     * On success with data, the dialog shows the entered phone together with the returned call
     * number and expiration. A null dialog or null data leaves it unchanged, and a non-zero code
     * shows the server message instead.
     */
    public void updateCallPhone(String realPhone, CallPhoneDialog callPhoneDialog, int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().upDataCallPhone(new ProSub<Result<OrderDetail.ContactInfo>>(new HttpOnNextListener<Result<OrderDetail.ContactInfo>>() {
            @Override
            public void onNext(Result<OrderDetail.ContactInfo> contactInfoResult) {
                if (view == null) {
                    return;
                }
                if (contactInfoResult.getCode() == 0) {
                    if (contactInfoResult.getData() != null && callPhoneDialog != null) {
                        callPhoneDialog.updateContact(realPhone, contactInfoResult.getData().call_number, contactInfoResult.getData().expiration);
                    }
                } else {
                    ToastUtil.showToast(view.getActivity(), contactInfoResult.getMessage(), 5);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.request_fail), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), realPhone, orderId);
    }

}
