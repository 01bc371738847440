/*
 * Sends order actions from a refund and contact screen to the order service: calling the customer,
 * loading refund details, cancelling, partial refunds and updating the call phone. Each request
 * wraps an HttpOnNextListener in ProSub with the view's activity and a weak reference to
 * nullObject. Results are shown through RefundInfoView methods or toasts. showCallPhoneDialog and
 * updateCallPhone work as a pair: the dialog's confirm callback sends the entered phone, and a
 * successful reply is written back into the same dialog.
 */
package com.ralleria.printer.ui.order.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.sdk.model.order.RefundInfoOrder;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.RefundInfoView;
import com.ralleria.printer.ui.order.dialog.CallPhoneDialog;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class OrderActionPresenter extends BasePresenter<RefundInfoView> {
    //拨打电话
    public void callCustomer2(int id) {
        PrinterApp.getInstance().getApiManager().getOrderService().callCustomer(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    // Success passes a fixed string to showRefundInfoError, while failure codes
                    // use a toast with the server's message.
                    view.showRefundInfoError(view.getActivity().getString(2131755381));
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755464), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), id);
    }

    //获取退款订单信息
    public void getRefundDetail(int id, int actionNow) {
        PrinterApp.getInstance().getApiManager().getOrderService().getRefundOrderDetail(new ProSub<>(new HttpOnNextListener<Result<RefundInfoOrder>>() {
            @Override
            public void onNext(Result<RefundInfoOrder> order) {
                // Three outcomes: code 0 with data shows the details; code 0 without data shows
                // the same generic string as a transport error; any other code shows the server's
                // message.
                if (order.getCode() == 0) {
                    if (order.getData() != null) {
                        view.showRefundInfo(order.getData());
                    } else {
                        view.showRefundInfoMessage(view.getActivity().getString(2131755464));
                    }
                } else {
                    view.showRefundInfoMessage(order.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showRefundInfoMessage(view.getActivity().getString(2131755464));
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), id, actionNow);
    }

    //取消订单
    public void cancelOrder2(int id, int reasonId) {
        // The reason text is read from the view when the call is made; reasonId is sent beside it
        // as a separate value.
        String reason = view.getRefundReason();
        PrinterApp.getInstance().getApiManager().getOrderService().cancelOrder(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    view.showRefundSuccess();
                } else {
                    view.showRefundInfoMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showRefundInfoMessage(view.getActivity().getString(2131755464));
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), id, reason, reasonId);
    }

    // 退款
    public void refundPartOrder2(int id, String items, boolean switchCancel, int reasonId) {
        // Reason text is taken from the view here, just as in cancelOrder2; items is passed
        // through as one string.
        String reason = view.getRefundReason();
        PrinterApp.getInstance().getApiManager().getOrderService().refundPartOrder(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    view.showRefundSuccess();
                } else {
                    view.showRefundInfoMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showRefundInfoMessage(view.getActivity().getString(2131755464));
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), id, items, reason, switchCancel ? 1 : 0, reasonId);
    }

    public void showCallPhoneDialog(OrderDetail.ContactInfo contactInfo, int orderId) {
        // The dialog is only built while a view is attached and its activity is not finishing.
        if (null != view && !view.getActivity().isFinishing()) {
            final CallPhoneDialog dialog = new CallPhoneDialog(view.getActivity(), contactInfo);
            dialog.setListener(new CallPhoneDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String phone) {
                    // The same dialog instance goes along so that a successful reply can update
                    // its contact details.
                    updateCallPhone(phone, dialog, orderId);
                }
            });
            dialog.setDismissWithAnimation(true);
            dialog.show();
        }
    }

    public void updateCallPhone(String phone, CallPhoneDialog callDialog, int id) {
        PrinterApp.getInstance().getApiManager().getOrderService().upDataCallPhone(new ProSub<>(new HttpOnNextListener<Result<OrderDetail.ContactInfo>>() {
            @Override
            public void onNext(Result<OrderDetail.ContactInfo> result) {
                if (result.getCode() == 0) {
                    if (result.getData() != null) {
                        // The contact is updated only for code 0, non-null data and a dialog
                        // given. It combines the phone the user entered with the call_number and
                        // expiration from the server.
                        if (callDialog != null) {
                            callDialog.updateContact(phone, result.getData().call_number,result.getData().expiration);
                        }
                    }
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A detached presenter shows no toast for transport errors.
                if (null == view) {
                    return;
                }
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755464), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), phone, id);
    }

}
