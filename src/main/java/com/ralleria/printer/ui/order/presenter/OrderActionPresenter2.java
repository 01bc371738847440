/*
 * Presenter behind the order-detail actions. Each action sends one order-service request, wrapped
 * in a ProSub around an HttpOnNextListener. On code 0 most actions post an EventBus.IntArrayEvent
 * and call refreshOrderDetail, which reloads the detail into the view. A non-zero code usually
 * toasts the server message, and onError toasts the generic common_err_data string. The print
 * actions read the print settings before the request and send the returned bytes to PrintManager.
 * The only state is the bottom sheet dialog, which is built once and reused.
 */
package com.ralleria.printer.ui.order.presenter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.control.PrintManager;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.OrderActionView;
import com.ralleria.printer.ui.order.dialog.CallPhoneDialog;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;
import com.ralleria.printer.utils.escpos.ReceiptCommands;

import common.res.library.widget.CommonBottomSheetDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class OrderActionPresenter2 extends BasePresenter<OrderActionView> {

    /**
     * Created on the first showBottomSheet call and reused afterwards, so later calls only change
     * its title and message.
     */
    private CommonBottomSheetDialog bottomSheetDialog;

    /**
     * Marks the order as delivered by the shop. On success it reloads the detail and posts
     * IntArrayEvent(2), the same event the complete and delay actions post.
     */
    public void deliverOrderBySelf(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().deliveryOrderBySelf(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result data) {
                        if (data.getCode() == 0) {
                            // refresh order detail
                            refreshOrderDetail(orderId);
                            EventBus.getInstance().post(new EventBus.IntArrayEvent(2));
                        } else {
                            // A reply with a non-zero code is not an error: the server's own
                            // message is shown for 5 units of the toast duration.
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data), 5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId);
    }

    /**
     * The food-ready print mode and bill width are read before the request and sent with it, so a
     * settings change during the call does not affect this order.
     */
    public void confirmFoodOk(int orderId, boolean hasNotification) {
        int foodReadyPrintMode = AppSettings.getInstance().getFoodReadyPrintMode(view.getActivity());
        int        billWidth  = AppSettings.getInstance().getBillWidth(view.getActivity());
        // The mode and width read above are sent along with orderId. The reply carries the ticket
        // bytes that are printed below.
        PrinterApp.getInstance().getApiManager().getOrderService().foodOk(new ProSub<Result<byte[]>>(
                new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> data) {
                        if (data.getCode() == 0) {
                            // The notification event is posted only when the caller asks for it,
                            // and it is posted before the count event and the detail reload.
                            if (hasNotification) {
                                // if open notification do trigger notification
                                EventBus.getInstance().post(new EventBus.NotificationEvent());
                            }
                            EventBus.getInstance().post(new EventBus.IntArrayEvent(2, 3));
                            // refresh order detail
                            refreshOrderDetail(orderId);
                            // A food-ready print mode of 0 skips local printing entirely, but the
                            // server call has already confirmed the food.
                            if (foodReadyPrintMode != 0) {
                                int foodReadyCopies = AppSettings.getInstance().getFoodReadyCopies(view.getActivity());
                                // Prints foodReadyCopies rounds, each a settings receipt and then
                                // the ticket. For example, 2 copies send setting(1,2), ticket,
                                // setting(2,2), ticket. A count of 0 or less prints nothing.
                                for (int i = 0; i < foodReadyCopies; i++) {
                                    // The settings receipt and the ticket each have their own try
                                    // block. A failed settings receipt still lets that round's
                                    // ticket print, and a failed round does not stop the later
                                    // rounds; errors are only logged.
                                    try {
                                        PrintManager.getInstance().print(view.getActivity(),
                                                ReceiptCommands.create().buildSettingReceipt(i + 1, foodReadyCopies));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        PrintManager.getInstance().print(view.getActivity(), data.getData());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data), 5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId, foodReadyPrintMode, billWidth);
    }

    /**
     * Reports results through the view's showOrderAction and showOrderActionMessage methods
     * instead of toasts. A code 0 reply with null data is treated like a failure and shows
     * common_err_data.
     */
    public void refreshOrderDetail(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().getOrderDetail(new ProSub<Result<OrderDetail>>(
                new HttpOnNextListener<Result<OrderDetail>>() {
                    @Override
                    public void onNext(Result<OrderDetail> data) {
                        if (data.getCode() == 0) {
                            if (data.getData() != null) {
                                view.showOrderAction(data.getData());
                            } else {
                                view.showOrderActionMessage(view.getActivity().getString(R.string.common_err_data));
                            }
                        } else {
                            view.showOrderActionMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showOrderActionMessage(view.getActivity().getString(R.string.common_err_data));
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId);
    }

    public void printByType(int orderId, int receiptType) {
        // An orderId of -1 or a receiptType of 0 means there is nothing to print, so no request is
        // made.
        if (orderId == -1 || receiptType == 0) {
            return;
        }
        switch (receiptType) {
            case 1:
                //Print the merchant receipt
                printShopBill2(orderId);
                break;
            case 2:
                //Print the customer receipt
                printCustomerBill2(orderId);
                break;
            // Types other than 1 and 2 are ignored, so no request is sent for them.
            default:
                break;
        }
    }

    // print customer
    public void printCustomerBill2(int orderId) {
        // The bill width is sent to the server, and the returned bytes are printed once.
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());
        // Unlike the food-ready and accept paths, the bytes are printed once, with no settings
        // receipt before them. A print IOException also shows common_err_data to the user.
        PrinterApp.getInstance().getApiManager().getOrderService().printCustomerBill(new ProSub<Result<byte[]>>(
                new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> data) {
                        if (data.getCode() == 0) {
                            try {
                                PrintManager.getInstance().print(view.getActivity(), data.getData());
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data), 5);
                            }
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data), 5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId, billWidth);
    }

    // print merchant receipt
    public void printShopBill2(int orderId) {
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());
        // Same flow as printCustomerBill2, but it goes to the printShopBill endpoint and prints
        // the merchant copy.
        PrinterApp.getInstance().getApiManager().getOrderService().printShopBill(new ProSub<Result<byte[]>>(
                new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> data) {
                        if (data.getCode() == 0) {
                            try {
                                PrintManager.getInstance().print(view.getActivity(), data.getData());
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data), 5);
                            }
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data), 5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId, billWidth);
    }

    /**
     * Builds a new dialog on every call. On confirm, the entered string and this same dialog go to
     * updateCallPhone, so the server reply can update the dialog that is already showing.
     */
    public void showCallPhoneDialog(OrderDetail.ContactInfo contactInfo, int orderId) {
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(view.getActivity(), contactInfo);
        callPhoneDialog.setListener(new CallPhoneDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String data) {
                updateCallPhone(data, callPhoneDialog, orderId);
            }
        });
        callPhoneDialog.setDismissWithAnimation(true);
        callPhoneDialog.show();
    }

    /**
     * A null view or an empty buttonText does nothing. buttonText becomes the sheet title, and
     * tips may be empty.
     */
    public void showBottomSheet(String buttonText, String tips) {
        if (view == null || TextUtils.isEmpty(buttonText)) {
            return;
        }

        // The first call builds the sheet with an OK positive button. Later calls only swap the
        // title and message on the existing instance before showing it again.
        if (bottomSheetDialog == null) {
            CommonBottomSheetDialog.BottomSheetBuilder builder
                    = new CommonBottomSheetDialog.BottomSheetBuilder<>(view.getActivity());
            Resources res               = view.getActivity().getResources();
            String    confirmButtonText = res.getString(R.string.common_ok);
            builder.setTitle(buttonText);
            builder.setMessage(tips);
            builder.setPositiveText(confirmButtonText);
            bottomSheetDialog = builder.build();
            bottomSheetDialog.setDismissWithAnimation(true);
            bottomSheetDialog.show();
        } else {
            bottomSheetDialog.updateTitle(buttonText);
            bottomSheetDialog.updateMessage(tips);
        }
        bottomSheetDialog.show();
    }

    /**
     * Here the accept print mode, not the food-ready one, decides whether local printing happens.
     * The value is read before the request and sent with it.
     */
    public void startPreparingOrder3(int orderId) {
        // Without a view there is no activity to read settings from, so the request is never sent.
        if(view == null)return;
        int acceptPrintMode = AppSettings.getInstance().getAcceptPrintMode(view.getActivity());
        int billWidth = AppSettings.getInstance().getBillWidth(view.getActivity());
        PrinterApp.getInstance().getApiManager().getOrderService().startPreparingOrder(new ProSub<Result<byte[]>>(
                new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> data) {
                        // The callback runs after the request returns, so the view is checked
                        // again before it is used.
                        if(view == null)return;
                        if (data.getCode() == 0) {
                            // refresh order detail
                            refreshOrderDetail(orderId);
                            EventBus.IntArrayEvent
                                    event =
                                    new EventBus.IntArrayEvent(2, 4);
                            EventBus.getInstance().post(event);
                            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_please_have_a_try_again_later), 5);
                            // Local printing needs both a non-zero accept mode and non-null bytes.
                            // With mode 0 the order is still started on the server.
                            if (acceptPrintMode != 0 && data.getData() != null) {
                                // The round count here comes from the accept copies setting, not
                                // from getFoodReadyCopies.
                                int acceptCopies = AppSettings.getInstance().getAcceptCopies(view.getActivity());
                                for (int i = 0; i < acceptCopies; i++) {
                                    // As in confirmFoodOk, each print has its own try block, so
                                    // one failed print does not skip the rest of the rounds.
                                    try {
                                        PrintManager.getInstance().print(view.getActivity(),
                                                ReceiptCommands.create().buildSettingReceipt(i + 1, acceptCopies));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        PrintManager.getInstance().print(view.getActivity(), data.getData());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // On this path a non-zero code shows the generic error string, not the
                            // server message.
                            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                    5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)),
                orderId, acceptPrintMode, billWidth);
    }

    /**
     * expireValue is sent to the server with orderId. On success the dialog is updated with that
     * value plus call_number and expiration from the reply. Null data or a null dialog leaves the
     * dialog unchanged.
     */
    public void updateCallPhone(final String expireValue, CallPhoneDialog callPhoneDialog, int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().upDataCallPhone(new ProSub<Result<OrderDetail.ContactInfo>>(
                new HttpOnNextListener<Result<OrderDetail.ContactInfo>>() {
                    @Override
                    public void onNext(Result<OrderDetail.ContactInfo> data) {
                        if (data.getCode() == 0) {
                            if (data.getData() != null && callPhoneDialog != null) {
                                callPhoneDialog.updateContact(expireValue, data.getData().call_number,
                                        data.getData().expiration);
                            }
                        } else {
                            // The view is not null-checked here, unlike in onError below.
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view == null)return;
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), expireValue, orderId);
    }

    /**
     * Sends the fixed values 0 and 80 after orderId instead of reading the print settings. The
     * byte reply is not printed; success shows a toast, posts IntArrayEvent(2) and reloads the
     * detail.
     */
    public void completeOrder2(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().completeOrder(new ProSub<Result<byte[]>>(
                new HttpOnNextListener<Result<byte[]>>() {
                    @Override
                    public void onNext(Result<byte[]> data) {
                        if (data.getCode() == 0) {
                            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_please_have_a_try_again_later), 5);
                            EventBus.getInstance()
                                    .post(new EventBus.IntArrayEvent(2));
                            refreshOrderDetail(orderId);
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId, 0, 80);
    }

    // deliver by ourself
    public void completeOrderBySelf2(int orderId) {
        // Has the same success path as deliverOrderBySelf, but it calls the completeOrderBySelf
        // endpoint.
        PrinterApp.getInstance().getApiManager().getOrderService().completeOrderBySelf(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result data) {
                        if (data.getCode() == 0) {
                            // refresh order detail
                            refreshOrderDetail(orderId);
                            EventBus.getInstance().post(new EventBus.IntArrayEvent(2));
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId);
    }

    /**
     * On success the courier tip text goes through showOrderActionError. No detail reload or event
     * follows.
     */
    public void callCourier2(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().callCourier(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result data) {
                        if (data.getCode() == 0) {
                            view.showOrderActionError(view.getActivity().getString(R.string.common_call_courier_tips));
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId);
    }

    /**
     * Works like callCourier2 with the customer tip text, and it also checks the view in both
     * callbacks.
     */
    public void callCustomer5(int orderId) {
        PrinterApp.getInstance().getApiManager().getOrderService().callCustomer(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result data) {
                        if(view == null)return;
                        if (data.getCode() == 0) {
                            view.showOrderActionError(view.getActivity().getString(R.string.common_call_customer_tips));
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view == null)return;
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId);
    }

    public void copyToClipboard(String copyText) {
        // Null or empty text is ignored, so the clipboard keeps its current content.
        if (TextUtils.isEmpty(copyText)) {
            return;
        }
        CommonUtil.copyToClipboard(view.getActivity(), copyText);
    }

    // delay order time
    public void delayOrderTime2(int orderId, int preparingTime) {
        // preparingTime is passed to the server unchanged. Success shows a toast, posts
        // IntArrayEvent(2) and reloads the detail, in that order.
        PrinterApp.getInstance().getApiManager().getOrderService().delayOrderTime(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result data) {
                        if (data.getCode() == 0) {
                            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_please_have_a_try_again_later), 5);
                            EventBus.getInstance()
                                    .post(new EventBus.IntArrayEvent(2));
                            refreshOrderDetail(orderId);
                        } else {
                            ToastUtil.showToast(view.getActivity(), data.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.common_err_data),
                                5);
                    }
                }, view.getActivity(), true, new WeakReference<>(nullObject)), orderId, preparingTime);
    }

}
