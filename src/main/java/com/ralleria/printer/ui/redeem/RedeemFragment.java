/*
 * Lists the coupons for one redeem id and lets the user tick items to redeem them. The id is read
 * from the fragment arguments in onCreate, and initData asks the presenter for coupon data, which
 * returns through showRedeemCoupon. Checkbox taps keep selectedIds in step with each item's select
 * flag and enable submit only while at least one id is held. A successful redeem arrives in
 * showRedeemInfo, which opens the result page with the RedeemBean and finishes the host activity.
 */
package com.ralleria.printer.ui.redeem;

import android.app.Activity;
import android.os.Bundle;
import android.util.ArraySet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.sdk.model.redeem.RedeemCouponBean;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.RedeemView;
import com.ralleria.printer.ui.redeem.adapter.CouponAdapter;
import com.ralleria.printer.ui.redeem.presenter.RedeemPresenter;
import com.ralleria.printer.utils.PageRouter;
import com.ralleria.printer.utils.ToastUtil;

import java.util.Set;

public class RedeemFragment extends BaseFragment implements RedeemView {

    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Stays 0 when no arguments were supplied.
     */
    private long redeemId;

    private CouponAdapter couponAdapter;
    private RedeemPresenter presenter;
    /**
     * A set, so the same item detail id is held at most once; it is created in initViews, which
     * updateSubmitState depends on.
     */
    private Set<Long> selectedIds;

    private void updateSubmitState() {
        // Enabled exactly when at least one coupon is ticked.
        mTvSubmit.setEnabled(selectedIds.size() > 0);
    }

    @Override
    public void showRedeemInfo(RedeemBean redeemBean) {
        Bundle argumentData = new Bundle();
        // The result page receives the bean as a serializable argument; finishing the host
        // afterwards means going back does not return to this list.
        argumentData.putSerializable(IntentConstants.redeemInfoKey, redeemBean);
        PageRouter.startSimpleBackWithArgs(getHostActivity(), SimpleBackPage.REDEEM_RESULT, argumentData);
        getHostActivity().finish();
    }

    @Override
    public void showRedeemMessage(String message) {
        ToastUtil.showToast(getHostActivity(), message, 0);
    }

    @Override
    protected void initData() {
        // Queries with the redeemId read in onCreate.
        presenter.queryCouponData(redeemId);
    }

    @OnClick(R.id.tv_submit)
    void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Sends the current selection; submit is disabled while the set is empty.
            presenter.redeemCoupons(redeemId, selectedIds);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent.
            redeemId = getArguments().getLong(IntentConstants.couponIdKey);
        }
    }

    @Override
    protected BasePresenter createSubscription() {
        // Attaching this fragment lets presenter results reach the RedeemView callbacks below.
        presenter = new RedeemPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        selectedIds = new ArraySet<>();
        couponAdapter = new CouponAdapter(R.layout.adapter_redeem_coupon_item_layout);
        couponAdapter.bindToRecyclerView(mRvCoupon);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the checkbox child is handled. Its checked state is copied to the item and
                // mirrored in selectedIds by item detail id. For example, ticking ids 11 and 12
                // and then unticking 11 leaves {12}.
                if (view.getId() == R.id.cb_coupon_check) {
                    CheckBox selectedImage = (CheckBox) view;
                    couponAdapter.getData().get(position).setSelect(selectedImage.isChecked());
                    if (selectedImage.isChecked()) {
                        selectedIds.add(couponAdapter.getData().get(position).getItemDetailId());
                    } else {
                        selectedIds.remove(couponAdapter.getData().get(position).getItemDetailId());
                    }
                    updateSubmitState();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_layout;
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    @Override
    public void showRedeemCoupon(RedeemCouponBean couponBean) {
        if (couponBean != null) {
            // Redeemable items come first and the non-redeemable ones are appended after them; a
            // null bean leaves the list unchanged.
            couponAdapter.setNewData(couponBean.getCanRedeemItemDetailList());
            couponAdapter.addData(couponBean.getCanNotRedeemItemDetailList());
        }
    }
}
