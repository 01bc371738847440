/*
 * Fills one row per redeemable item detail with the item name, up to two left/right description
 * pairs and a checkbox. Checkbox taps go to the adapter's child click listener, while the checked
 * state is read from item.isSelect on every bind.
 */
package com.ralleria.printer.ui.redeem.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.redeem.RedeemCouponBean;

public class CouponAdapter extends BaseQuickAdapter<RedeemCouponBean.RedeemItemDetailListDTO, BaseViewHolder> {
    public CouponAdapter(int item_redeem) {
        super(item_redeem);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemCouponBean.RedeemItemDetailListDTO item) {
        helper.setText(R.id.v_item_name, item.getItemName());
        // Rows without details still get their checkbox set up below.
        helper.setText(R.id.v_item_detail_left_1, "");
        helper.setText(R.id.v_item_detail_right_1, "");
        helper.setText(R.id.v_item_detail_left_2, "");
        helper.setText(R.id.v_item_detail_right_2, "");
        // The four texts are cleared first because rows are reused, so an item with fewer entries
        // would otherwise keep the texts of a previous item. Only the first two entries are shown:
        // with three entries the third is not shown, and with one the second pair stays blank.
        if(item.getItemDetailDescribe()!=null && item.getItemDetailDescribe().size()>=1) {
            helper.setText(R.id.v_item_detail_left_1, item.getItemDetailDescribe().get(0).getLeft());
            helper.setText(R.id.v_item_detail_right_1, item.getItemDetailDescribe().get(0).getRight());
        }
        if(item.getItemDetailDescribe()!=null && item.getItemDetailDescribe().size()>=2) {
            helper.setText(R.id.v_item_detail_left_2, item.getItemDetailDescribe().get(1).getLeft());
            helper.setText(R.id.v_item_detail_right_2, item.getItemDetailDescribe().get(1).getRight());
        }
        // Registers the checkbox so a tap on it reaches the adapter's child click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.cb_coupon_check);
        CheckBox cbCouponRedeem = helper.getView(R.id.cb_coupon_check);
        // The state is set from the model on each bind, so a reused row does not keep the previous
        // item's check.
        cbCouponRedeem.setChecked(item.isSelect());
        cbCouponRedeem.setText(item.getItemDetailStatus());
        // The box drawable appears only when the status text is empty; an item with a status shows
        // that text and no box.
        cbCouponRedeem.setButtonDrawable(TextUtils.isEmpty(item.getItemDetailStatus()) ? mContext.getDrawable(R.drawable.check_box_selector):null);
    }
}
