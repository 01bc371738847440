/*
 * Shows the outcome of a redeem request, which arrives as a serialized RedeemBean in the fragment
 * arguments. initViews reads the bean and binds the coupon-number adapter, and initData relies on
 * both being set. initData then sets the status icon, the message, and either the coupon-number
 * list or the failure tip. It also adds one expanded RecyclerView per template entry below the
 * existing children of llBase. The button opens the QR scanner and closes the host activity.
 */
package com.ralleria.printer.ui.redeem;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.redeem.RedeemBean;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.main.ScanQRActivity;
import com.ralleria.printer.ui.redeem.adapter.CouponNumberAdapter;
import com.ralleria.printer.ui.redeem.adapter.RedeemResultAdapter;
import com.ralleria.printer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RedeemResultFragment extends BaseFragment {
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_tips)
    TextView mTip;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    /**
     * Holds the coupon numbers of a successful redeem; created and bound in initViews, filled in
     * initData.
     */
    private CouponNumberAdapter couponAdapter;
    @Override
    protected BasePresenter createSubscription() {
        // No presenter is needed: the whole result is in the arguments, so this screen sends no
        // requests.
        return null;
    }
    /**
     * Stays null when there are no arguments or no bean under redeemInfoKey; initData then shows a
     * toast and closes the activity.
     */
    private RedeemBean redeemBean;
    // Copies a template node with up to two levels of children into a new tree
    public ArrayList<RedeemBean.TemplateShowDTO> copyTemplateTree(RedeemBean.TemplateShowDTO data){
        // Returns a one-element list holding the copied root, with its children attached through
        // addSubItem so the expandable adapter can open them. Only left, right, title, type,
        // textStyle and rightExt are copied, and levels below the grandchildren are not copied.
        ArrayList<RedeemBean.TemplateShowDTO> list=new ArrayList<>();
        RedeemBean.TemplateShowDTO templateShowDTO=new RedeemBean.TemplateShowDTO();
        templateShowDTO.setLeft(data.getLeft());
        templateShowDTO.setRight(data.getRight());
        templateShowDTO.setTitle(data.getTitle());
        templateShowDTO.setType(data.getType());
        templateShowDTO.setTextStyle(data.getTextStyle());
        templateShowDTO.setRightExt(data.getRightExt());
        for (RedeemBean.TemplateShowDTO subItem : data.getData()) {
            RedeemBean.TemplateShowDTO itemShowDTO=new RedeemBean.TemplateShowDTO();
            itemShowDTO.setLeft(subItem.getLeft());
            itemShowDTO.setRight(subItem.getRight());
            itemShowDTO.setTitle(subItem.getTitle());
            itemShowDTO.setType(subItem.getType());
            itemShowDTO.setTextStyle(subItem.getTextStyle());
            itemShowDTO.setRightExt(subItem.getRightExt());
            for (RedeemBean.TemplateShowDTO subItem2 : subItem.getData()) {
                RedeemBean.TemplateShowDTO itemShowDTO2=new RedeemBean.TemplateShowDTO();
                itemShowDTO2.setLeft(subItem2.getLeft());
                itemShowDTO2.setRight(subItem2.getRight());
                itemShowDTO2.setTitle(subItem2.getTitle());
                itemShowDTO2.setType(subItem2.getType());
                itemShowDTO2.setTextStyle(subItem2.getTextStyle());
                itemShowDTO2.setRightExt(subItem2.getRightExt());
                itemShowDTO.addSubItem(itemShowDTO2);
            }
            templateShowDTO.addSubItem(itemShowDTO);
        }
        list.add(templateShowDTO);
        return list;
    }
    @Override
    protected void initData() {
        // Without a bean there is nothing to show, so a toast is shown and the activity is
        // finished; the return keeps the steps below from dereferencing null.
        if (redeemBean == null) {
            ToastUtil.showToast(getContext(), getString(R.string.request_error), 5);

            getLifecycleActivity().finish();
            return;
        }

        if (redeemBean.isSuccess()) {
            // On success the coupon-number list is the body; on failure only the tip text changes
            // and the list stays empty.
            couponAdapter.setNewData(redeemBean.getShowMessageList());

        } else {
            mTip.setText(getContext().getText(R.string.status_fail));
        }
        // The icon and the message are set for both outcomes, so the message comes from the
        // success string or from the server text put in by the presenter.
        mIvStatus.setImageDrawable(getContext().getDrawable(redeemBean.isSuccess() ? R.drawable.summit_successfully : R.drawable.pop_up_face_down));
        mTvMsg.setText(redeemBean.getRedeemMsg());
        // A failure is built without a template list: then there is nothing to add.
        List<RedeemBean.TemplateShowDTO> templateShow = redeemBean.getTemplateShow() != null ? redeemBean.getTemplateShow() : new ArrayList<>();
        for (RedeemBean.TemplateShowDTO data : templateShow) {
            // Each template entry gets its own list with nested scrolling off and WRAP_CONTENT
            // height, so the list takes the height of its rows.
            RecyclerView recyclerView=new RecyclerView(getContext());
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            BaseQuickAdapter baseQuickAdapter=new RedeemResultAdapter(copyTemplateTree(data));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            baseQuickAdapter.bindToRecyclerView(recyclerView);
            // expandAll opens every copied child at once, so all rows show without taps; adding at
            // getChildCount keeps the templates in their list order after the layout's existing
            // children.
            baseQuickAdapter.expandAll();
            llBase.addView(recyclerView,llBase.getChildCount());
        }


    }

    @OnClick(R.id.button)
    void onClick(View v) {
        int vId = v.getId();

        // Only the button is routed here; any other id does nothing.
        if (vId == R.id.button) {
            Intent intent = new Intent(getContext(), ScanQRActivity.class);
            startActivity(intent);
            // Finishing the host activity keeps the result screen off the back stack once the
            // scanner opens.
            getLifecycleActivity().finish();
        }
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // The cast needs the value stored under redeemInfoKey to be a RedeemBean.
            redeemBean = (RedeemBean) getArguments().getSerializable(IntentConstants.redeemInfoKey);
        }
        couponAdapter= new CouponNumberAdapter(R.layout.item_coupon_number);
        couponAdapter.bindToRecyclerView(mRvCoupon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_result;
    }
}
