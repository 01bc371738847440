/*
 * Sends the two redeem requests and reports their results to RedeemView. queryCouponData loads the
 * coupon data for an id. redeemCoupons submits chosen detail ids for a purchase and hands a
 * RedeemBean to showRedeemInfo for both success and server-side failure. Each builds its
 * subscriber with view.getActivity(), so a view must be attached when the call is made.
 */
package com.ralleria.printer.ui.redeem.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.sdk.model.redeem.RedeemCouponBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.RedeemView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public class RedeemPresenter extends BasePresenter<RedeemView> {

    public void queryCouponData(long id) {
        PrinterApp.getInstance().getApiManager().getRedeemService().getCouponDataById(new ProSub<>(new HttpOnNextListener<Result<RedeemCouponBean>>() {
            @Override
            public void onNext(Result<RedeemCouponBean> result) {
                if (view == null) {
                    return;
                }

                // Code 0 shows the coupon data; any other code shows the server message.
                if (result.getCode() == 0) {
                    view.showRedeemCoupon(result.getData());
                } else {
                    view.showRedeemMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, view.getActivity(), true, new WeakReference<>(nullObject)), id);
    }

    public void redeemCoupons(long purchaseId, Set<Long> detailId) {
        // The request body is a map with these two keys.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("purchase_id", purchaseId);
        // A Set cannot hold duplicate ids; an empty set is sent as it is.
        requestMap.put("item_detail_id_list", detailId);

        PrinterApp.getInstance().getApiManager().getRedeemService().redeem(new ProSub<>(new HttpOnNextListener<Result<RedeemBean>>() {
            @Override
            public void onNext(Result<RedeemBean> result) {
                if (view == null) {
                    return;
                }

                if (result.getCode() == 0) {
                    // The server bean is marked successful and its message is replaced with the
                    // local success string.
                    result.getData().setSuccess(true);
                    result.getData().setRedeemMsg(view.getActivity().getString(R.string.summit_successfully));
                    view.showRedeemInfo(result.getData());
                } else {
                    // On a failure code a fresh bean carries only the flag and the server message,
                    // so its template list stays unset and the result screen guards against null.
                    RedeemBean redeemBean = new RedeemBean();

                    redeemBean.setSuccess(false);
                    redeemBean.setRedeemMsg(result.getMessage());

                    view.showRedeemInfo(redeemBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                // A network error only shows a toast; showRedeemInfo is not called.
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.request_error), 3);
            }
        }, view.getActivity(), true, new WeakReference<>(nullObject)), requestMap);
    }
}
