/*
 * Loads review settings and submits an order review on behalf of a RateView. loadReviewSettings
 * splits the returned rate options into good-rating and other lists, flags those whose id appears
 * in selectedIds, and hands both lists to the view. submitReview reads the review fields from the
 * view when it is called and reports the outcome with toasts. Both requests are wrapped in ProSub
 * with the host activity and a weak reference to nullObject.
 */
package com.ralleria.printer.ui.order.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.order.RateInfo;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.RateView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReviewOrderPresenter extends BasePresenter<RateView> {

    /**
     * Ids are compared as strings against each option's id; while this is null, no option is
     * flagged.
     */
    private List<String> selectedIds;

    public void loadReviewSettings() {
        PrinterApp.getInstance().getApiManager().getOrderService().getReviewSetting(new ProSub<>(new HttpOnNextListener<Results<RateInfo>>() {

            @Override
            public void onNext(Results<RateInfo> rateInfoResults) {
                // Only code 0 updates the view; other codes and the empty onError leave the view
                // as it was.
                if (rateInfoResults.getCode() == 0) {
                    List<RateInfo> goodList = new ArrayList<>();
                    List<RateInfo> otherList = new ArrayList<>();
                    // With null data the view still receives two empty lists.
                    if (rateInfoResults.getData() != null) {
                        for (RateInfo info : rateInfoResults.getData()) {
                            // Matching is by string, so option id 7 is flagged when selectedIds
                            // holds "7"; unmatched options keep the select flag they arrived with.
                            if (selectedIds != null && selectedIds.indexOf(String.valueOf(info.getId())) != -1) {
                                info.setSelect(true);
                            }
                            // Each option goes into exactly one of the two lists, in the order the
                            // server sent them.
                            if (info.isGoodRata()) {
                                goodList.add(info);
                            } else {
                                otherList.add(info);
                            }
                        }
                    }
                    view.showRateInfos(goodList, otherList);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        }, view.getHostActivity(), true, new WeakReference<NullObject>(nullObject)));
    }

    /**
     * Sends order id, star rating, tag ids and comment read from the view at call time; on success
     * shows thanks and tells the view.
     */
    public void submitReview() {
        // The view's getters are read here, before the request starts, so edits made while it runs
        // are not sent.
        PrinterApp.getInstance().getApiManager().getOrderService().reviewOrder(new ProSub<>(new HttpOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (result.getCode() == 0) {
                    ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.msg_rate_thanks_tips), 5);
                    view.submitRate();
                } else {
                    ToastUtil.showToast(view.getHostActivity(), result.getMessage(), 5);
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request shows the generic error text, and the view is not told.
                ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.msg_common_error), 5);
            }
        }, view.getHostActivity(), true, new WeakReference<NullObject>(nullObject)), view.getReviewOrderId(), view.getStarRating(), view.getSelectedTagIds(),
                view.getRateComment());
    }

}
