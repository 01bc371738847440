/*
 * Drives the new-order list screen: it loads orders from the server, reloads them on timer ticks
 * and refresh events from the event bus, and accepts orders, printing the receipt bytes the server
 * returns. With auto-accept on, each list load fetches the auto-order list instead and accepts its
 * first order; a successful accept posts a refresh event and forces another load, so accepting
 * repeats while the server keeps returning orders. The loadingOrders and accepting flags stop a
 * second list load or accept from starting while one is pending. onViewAttached sets up the
 * interval, auto-accept state and event subscriptions.
 */
package com.ralleria.printer.ui.order.presenter;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.sdk.http.callback.HttpCancelListener;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.sdk.model.order.AutoOrder;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.OrderDetailView;
import com.ralleria.printer.ui.order.dialog.CallPhoneDialog;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;
import com.ralleria.printer.utils.escpos.ReceiptCommands;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 新单订单列表下单
 */
public class NewOrderPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Time in milliseconds of the last unforced refresh that passed the 30-second throttle in
     * refreshOrders; it starts at 0, so the first such call is never throttled.
     */
    private long lastRefreshTime = 0;
    /**
     * Set from the local setting and server config in loadConfigs, then changed by FlagEvent, an
     * empty auto-order response and enableAutoAccept; it picks which list loadOrderList fetches
     * and is sent as 1 or 0 with each accept request.
     */
    private boolean autoAccept = false;
    /**
     * Static, so every instance of this presenter shares the last value loaded; onRefreshTick
     * reloads once per refreshInterval / 5 ticks.
     */
    private static int refreshInterval;
    /**
     * Counts TickEvents since the last timer-driven reload.
     */
    private int refreshTicks = 0;
    /**
     * True while an order-list request is in flight; loadOrderList refuses to start another until
     * onNext or onError clears it.
     */
    private boolean loadingOrders = false;
    /**
     * Blocks a second accept while one is pending; the success, failure, error and cancel paths of
     * the request clear it.
     */
    private boolean accepting = false;

    /**
     * Both the local setting and the server config must allow auto-accept. When no server configs
     * are cached, the values are filled in asynchronously, so autoAccept and refreshInterval keep
     * their previous values until the callback runs; a failed refresh falls back to an interval of
     * 5 with auto-accept off.
     */
    private void loadConfigs() {
        //第一前提，本地配置要允许启动自动接单
        final boolean settingAutoAccept = AppSettings.getInstance().isAutoAccept(view.getActivity());
        //第二前提，服务端配置要允许启动自动接单
        final Configs configs = AppSettings.getInstance().getConfigs2();
        if (configs == null) {
            AppSettings.getInstance().refreshConfigs(new AppSettings.ConfigCallback() {
                @Override
                public void onSuccess(Configs configs) {
                    refreshInterval = configs.order_refresh_interval;
                    // 总共满足两个前提才能启动自动接单
                    autoAccept = settingAutoAccept && configs.autoAccept;
                }

                @Override
                public void onFailure() {
                    refreshInterval = 5;
                    autoAccept = false;
                }
            });
        } else {
            refreshInterval = configs.order_refresh_interval;
            autoAccept = settingAutoAccept && configs.autoAccept;
        }
    }

    /**
     * Runs once per TickEvent. Example: an interval of 15 reloads on every 3rd tick (15 / 5 = 3),
     * while 5 through 9 reload on every tick because integer division gives 1.
     */
    private void onRefreshTick() {
        refreshTicks++;
        // Below 5, refreshInterval / 5 would be 0 and the modulo below would throw
        // ArithmeticException, so such values, including the initial 0, are raised to 10, which
        // reloads on every 2nd tick.
        if (refreshInterval < 5) refreshInterval = 10;
        if (refreshTicks % (refreshInterval / 5) == 0) {
            refreshTicks = 0;
            view.reloadOrders(false, true);
        }
    }

    /**
     * A null event reloads like a timer tick. Otherwise the event lists the list types it
     * concerns, and only a presenter whose view shows one of them reloads, once, passing true as
     * the second argument only when the event's index is 0.
     */
    private void handleOrderRefresh(EventBus.IntArrayEvent event) {
        if (event == null) {
            view.reloadOrders(false, true);
            return;
        }

        final int[] listTypes = event.values;
        for (int listType : listTypes) {
            if (listType == view.getListType()) {
                view.reloadOrders(true, event.index == 0);
                return;
            }
        }
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        loadConfigs();

        // 订阅订单刷新、定时刷新和自动接单开关事件
        request(EventBus.IntArrayEvent.class, event -> {
            // Events can arrive after the view detaches, so each subscriber drops them while view
            // is null.
            if (view == null) return;
            handleOrderRefresh(event);
        });

        request(EventBus.TickEvent.class, event -> {
            if (view == null) return;
            onRefreshTick();
        });

        // This applies the flag pushed from elsewhere. Enabling it resets the page to 0; disabling
        // it shows the auto-accept header.
        request(EventBus.FlagEvent.class, event -> {
            if (view == null) return;
            autoAccept = event.flag;
            if (autoAccept) {
                view.updateOrderCount(0);
            } else
                view.showAutoAcceptHeader();
        });
    }

    //scheduleType : 0 即时单 1 预约单
    public void acceptOrder2(int id, final int scheduleType) {
        // Returns at once while an accept request is pending, so polling cannot send two accepts
        // in parallel.
        if (accepting) return;

        accepting = true;
        // Read before the request so one print mode decides both what the server is asked for and
        // whether the returned bytes are printed.
        final int acceptPrintMode = AppSettings.getInstance().getAcceptPrintMode(view.getActivity());
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());

        PrinterApp.getInstance().getApiManager().getOrderService().acceptOrder(new ProSub<>(new HttpOnNextListener<Result<byte[]>>() {

            @Override
            public void onNext(Result<byte[]> result) {
                if (result.getCode() == 0 && view != null) {
                    if (autoAccept)
                        RingtonePlayer.getInstance().playOrderSound(view.getActivity());

                    accepting = false;
                    EventBus.IntArrayEvent event;
                    // Scheduled orders (scheduleType 1) notify list type 4 only when the city
                    // setting in the server config is 1; every other accept notifies list type 2,
                    // and presenters showing that type reload through handleOrderRefresh.
                    if (scheduleType == 1 && AppSettings.getInstance().getConfigs2() != null && AppSettings.getInstance().getConfigs2().getCity_scheduled_order_setting() == 1) {
                        event = new EventBus.IntArrayEvent(4);
                    } else {
                        event = new EventBus.IntArrayEvent(2);
                    }
                    EventBus.getInstance().post(event);

                    // 提示响应信息
                    if (!TextUtils.isEmpty(result.getMessage()))
                        view.showOrderDetailPair("", result.getMessage());

                    // Forced, so the 30-second throttle in refreshOrders is skipped; in
                    // auto-accept mode this load fetches the auto-order list again and may accept
                    // the next order.
                    refreshOrders(1, true);

                    //预约单不打印，只提示接单成功
                    if (scheduleType == 1 && AppSettings.getInstance().getConfigs2() != null && AppSettings.getInstance().getConfigs2().getCity_scheduled_order_setting() == 1) {
                        view.showReceivingOrderTip();
                    } else {
                        // Nothing is printed when the accept print mode is 0 or when no receipt
                        // bytes came back.
                        if (acceptPrintMode == 0 || result.getData() == null) return;

                        // 循环打印
                        int printCopies = AppSettings.getInstance().getAcceptCopies(view.getActivity());
                        // Each copy prints a header built from (i + 1, printCopies) and then the
                        // receipt bytes, so 2 copies give header (1, 2), receipt, header (2, 2),
                        // receipt; a failed print is only logged and the loop goes on.
                        for (int i = 0; i < printCopies; i++) {
                            try {
                                PrintManager.getInstance().print(view.getActivity(), ReceiptCommands.create().buildSettingReceipt(i + 1, printCopies));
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
                    // On a non-zero code the list is reloaded and the server's message shown.
                    accepting = false;
                    view.reloadOrders(false, true);
                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                accepting = false;
                view.reloadOrders(false, true);
                view.showError(view.getActivity().getString(R.string.network_error));
            }

        }, new HttpCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling only clears the guard; the list is not reloaded.
                accepting = false;
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), id, acceptPrintMode, billWidth, autoAccept ? 1 : 0);
    }

    /**
     * Asks the server to call the customer of orderId; code 0 opens the calling dialog, while any
     * other code or a network error shows a toast.
     */
    public void callCustomer4(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().callCustomer(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    view.showAnswerDialog(view.getActivity().getString(R.string.calling));
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), orderId);
    }

    /**
     * Null or empty text is ignored instead of being copied.
     */
    public void copyText(String title) {
        if (TextUtils.isEmpty(title))
            return;

        CommonUtil.copyToClipboard(view.getActivity(), title);
    }

    /**
     * Reached from refreshOrders and the accept flow. In auto-accept mode it fetches the
     * auto-order list instead of a page, and accepting starts from its response.
     */
    public void loadOrderList(final int page) {
        if (null == view) return;
        // 上次还没加载完
        if (loadingOrders) {
            // A load is already running, so only the refresh animation is stopped.
            view.finishRefreshAnimation();
            return;
        }

        loadingOrders = true;
        if (autoAccept) {
            PrinterApp.getInstance().getApiManager().getOrderService().getAutoOrderList(new ProSub<>(new HttpOnNextListener<Result<AutoOrder>>() {
                @Override
                public void onNext(Result<AutoOrder> result) {
                    if (view == null) return;
                    view.stopOrderDetailRefresh();
                    if (result.getCode() == 0) {
                        if (result.getData() == null) { // 没有订单了，关闭自动接单
                            view.showAutoAcceptHeader();
                            autoAccept = false;
                            AppSettings.getInstance().setAutoAccept(view.getActivity(), false, "[前台]新单轮训发现自动接单关闭");
                        } else {
                            // The count of orders not yet ready is shown as the note before any
                            // accept is attempted.
                            view.showOrderDetailNote(String.valueOf(result.getData().getOrder_is_not_ready_count()));
                            List<String> ids = result.getData().getOrder_id_list();
                            try {
                                if (null != ids && ids.size() > 0) {
                                    // Only the first id is accepted, with the schedule type at the
                                    // same index. A non-numeric id or a missing schedule type list
                                    // throws, and the exception is only logged, so loadingOrders
                                    // is still cleared below.
                                    acceptOrder2(Integer.valueOf(ids.get(0)), result.getData().getOrder_schedule_type_list().get(0));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    loadingOrders = false;
                }

                @Override
                public void onError(Throwable e) {
                    loadingOrders = false;
                    view.stopOrderDetailRefresh();
                }
            }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)));
        } else {
            // Without auto-accept it loads the requested page of new orders and passes the data,
            // the has-more flag and the total count to the view.
            PrinterApp.getInstance().getApiManager().getOrderService().getNewOrderList(new ProSub(new HttpOnNextListener<Results<OrderDetail>>() {
                @Override
                public void onNext(Results<OrderDetail> results) {
                    if (view == null) return;
                    if (results.getCode() == 0) {
                        view.showOrders(page, results.getData(), results.isNext(), results.getCount(), true);
                    } else {
                        view.showError(results.getMessage());
                    }
                    loadingOrders = false;
                }

                @Override
                public void onError(Throwable e) {
                    view.showAutoAcceptHeader();
                    view.showError(view.getActivity().getString(R.string.net_error));
                    loadingOrders = false;
                }

            }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)), page);
        }
    }

    /**
     * Unforced refreshes of list types other than 1 are throttled to one per 30 seconds: with the
     * last at t=0, a call at t=20 s only stops the animation, while one at t=31 s loads. Forced
     * calls and list type 1 skip the check and leave lastRefreshTime unchanged.
     */
    public void refreshOrders(int page, boolean force) {
        if (null == view) return;
        if (!force && view.getListType() != 1) {
            if (System.currentTimeMillis() - lastRefreshTime < 30_000) {
                view.finishRefreshAnimation();
                return;
            }
            lastRefreshTime = System.currentTimeMillis();
            loadOrderList(page);
        } else {
            loadOrderList(page);
        }
    }

    // 直接开启自动接单
    public void enableAutoAccept() {
        // Auto-accept is turned on and persisted only when the server returns auto-order data; an
        // empty response, a non-zero code, an error or a cancel shows the auto-accept header
        // instead.
        if (null == view) return;
        PrinterApp.getInstance().getApiManager().getOrderService().getAutoOrderList(new ProSub<>(new HttpOnNextListener<Result<AutoOrder>>() {
            @Override
            public void onNext(Result<AutoOrder> result) {
                if (view == null) return;
                view.stopOrderDetailRefresh();
                if (result.getCode() == 0) {
                    if (result.getData() == null) {
                        view.showAutoAcceptHeader();
                        ToastUtil.showToast(view.getActivity(), TextUtils.isEmpty(result.getMessage()) ? view.getActivity().getString(R.string.set_auto_accept_not_enable) : result.getMessage(), 5);
                    } else {
                        view.showOrderDetailNote(String.valueOf(result.getData().getOrder_is_not_ready_count()));
                        autoAccept = true;
                        AppSettings.getInstance().setAutoAccept(view.getActivity(), true, "在新单列表中快速开启自动接单");
                    }
                } else {
                    view.showAutoAcceptHeader();
                    ToastUtil.showToast(view.getActivity(), TextUtils.isEmpty(result.getMessage()) ? view.getActivity().getString(R.string.network_error) : result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                view.showAutoAcceptHeader();
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 5);
            }

        }, new HttpCancelListener() {
            @Override
            public void onCancel() {
                if (view == null) return;
                view.showAutoAcceptHeader();
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)));
    }

    /**
     * Confirming passes the chosen number and this dialog to updateCallPhone, so the server's
     * reply updates the same dialog.
     */
    public void showCallPhoneDialog(OrderDetail.ContactInfo contactInfo, int orderId) {
        final CallPhoneDialog callPhone = new CallPhoneDialog(view.getActivity(), contactInfo);
        callPhone.setListener(new CallPhoneDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String number) {
                updateCallPhone(number, callPhone, orderId);
            }
        });
        callPhone.setDismissWithAnimation(true);
        callPhone.show();
    }


    /**
     * On code 0 the dialog receives the chosen number plus the call number and expiration returned
     * by the server; other codes show the server's message as a toast.
     */
    public void updateCallPhone(final String number, final CallPhoneDialog callDialog, int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().upDataCallPhone(new ProSub<>(new HttpOnNextListener<Result<OrderDetail.ContactInfo>>() {
            @Override
            public void onNext(Result<OrderDetail.ContactInfo> result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null && callDialog != null) {
                        callDialog.updateContact(number, result.getData().call_number, result.getData().expiration);
                    }
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), number, orderId);

    }


}
