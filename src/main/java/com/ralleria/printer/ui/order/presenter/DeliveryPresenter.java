/*
 * Drives a delivery order form through three server calls. loadDeliveryFee prices a chosen
 * address, loadContinueOrder fills the form from an existing order, and submitOrder checks the
 * form and posts a SubmitOrder built from the view's fields. selectedOrderId is the shared state:
 * only a successful loadContinueOrder sets it, a cancelled lookup writes it back into the view,
 * and a repeat order attaches it to the submission. Each call wraps its listener in ProSub with
 * the view's activity, and a nonzero result code shows the server's message as a toast.
 */
package com.ralleria.printer.ui.order.presenter;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.sdk.http.callback.HttpCancelListener;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.config.GoogleAddress;
import com.ralleria.printer.sdk.model.order.ContinueOrder;
import com.ralleria.printer.sdk.model.order.DeliveryFee;
import com.ralleria.printer.sdk.model.order.SubmitOrder;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.AddressView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class DeliveryPresenter extends BasePresenter<AddressView> {
    //当前订单ID
    private int selectedOrderId = -1;

    //根据地址获取运费
    public void loadDeliveryFee(GoogleAddress currentAddress) {
        // Sends the address text and location. On code 0 the GoogleAddress passed in is updated in
        // place with fee and distance and then handed back to the view.
        PrinterApp.getInstance().getApiManager().getOrderService().getDeliveryFee(new ProSub<>(new HttpOnNextListener<Result<DeliveryFee>>() {
            @Override
            public void onNext(Result<DeliveryFee> result) {
                if (result.getCode() == 0) {
                    currentAddress.setDeliveryFee(result.getData().getDelivery_fee());
                    currentAddress.distance = ((DeliveryFee) result.getData()).distance;
                    view.updateAddress(currentAddress.secondaryText, result.getData().getDelivery_fee(), currentAddress);
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport or parsing failures show a fixed string resource instead of a server
                // message.
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755464), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), currentAddress.secondaryText, currentAddress.getLocation());
    }


    //读取订单地址
    public void loadContinueOrder(int id) {
        PrinterApp.getInstance().getApiManager().getOrderService().getContinueOrderInfo(new ProSub<>(new HttpOnNextListener<Result<ContinueOrder>>() {
            @Override
            public void onNext(Result<ContinueOrder> result) {
                // Code 0 with a null payload falls through to the toast branch, which shows the
                // result's message.
                if (result.getCode() == 0 && result.getData() != null) {
                    // Rebuilds a GoogleAddress from the stored order, so the view gets location,
                    // text, fee and distance without a separate fee lookup.
                    GoogleAddress currentAddress = new GoogleAddress();
                    currentAddress.setLocation(result.getData().getLocation());
                    currentAddress.setSecondaryText(result.getData().getAddress_text());
                    currentAddress.setDeliveryFee(result.getData().getDelivery_fee());
                    currentAddress.distance = result.getData().getDistance();
                    view.showContinueOrder(result.getData().getAddress_text(), result.getData().getDelivery_fee(), result.getData().getLocation(),
                            result.getData().getPhone_number(), result.getData().getAddress_remark() + "," + result.getData().getUnit_no(), currentAddress);
                    // The id is stored only after the view is filled, so a failed lookup keeps the
                    // previous id.
                    selectedOrderId = id;
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755464), 5);
            }
        }, new HttpCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling puts the last successfully loaded id back into the order number
                // field, or "-1" if none was loaded.
                view.restoreOrderNumber(String.valueOf(selectedOrderId));
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), id);
    }


    /**
     * 提交订单
     **/
    public void submitOrder() {

        // An order number is required only when isAgainOrder is true, the same condition that attaches
        // the order id below.
        if (view.isAgainOrder()) {
            if (TextUtils.isEmpty(view.getOrderNumber())) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755642), 5);
                return;
            }
        }
        String phone = view.getPhone();
        GoogleAddress address = view.getSelectedAddress();
        // A missing phone and a missing address share one message, and the checks stop at the
        // first failure.
        if (TextUtils.isEmpty(phone) || address == null) {
            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755646), 5);
            return;
        }
        String postCode = view.getPostcode();
        if (TextUtils.isEmpty(postCode)) {
            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755645), 5);
            return;
        }
        SubmitOrder order = new SubmitOrder();
        // Location and address text come from the selected GoogleAddress; distance_text is also
        // given the address text.
        order.setAddress(address.getLocation());
        order.setAddress_text(address.getSecondaryText());
        order.setDelivery_fee(address.deliveryFee);
        order.setDistance(address.distance);
        order.setDistance_text(address.getSecondaryText());
        order.setPhone_number(phone);
        order.setUnit_no(view.getAddressDetail());
        // The postcode is sent in the remark field, and the view's address detail goes into
        // unit_no.
        order.setRemark(postCode);
        // Repeat orders carry selectedOrderId, the id from the last successful loadContinueOrder.
        if (view.isAgainOrder()) {
            order.setOrder_id(selectedOrderId);
        }
        PrinterApp.getInstance().getApiManager().getOrderService().subOrder(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    // Only a code-0 reply clears the form; other codes keep the entries and show
                    // the server message.
                    view.clearAddress();
                } else {
                    ToastUtil.showToast(view.getActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(2131755464), 5);
            }
        }, view.getActivity(), true, new WeakReference<NullObject>(nullObject)), order);
    }

}
