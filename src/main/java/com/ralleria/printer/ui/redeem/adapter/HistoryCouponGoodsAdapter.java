/*
 * Shows the left and right text of each order item in one layout, converting each value with
 * String.valueOf before it is set.
 */
package com.ralleria.printer.ui.redeem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;

public class HistoryCouponGoodsAdapter extends BaseQuickAdapter<RedeemOrderBean.RedeemListDTO.RedeemItemListDTO, BaseViewHolder> {
    public HistoryCouponGoodsAdapter(int item_coupon_history_item) {
        super(item_coupon_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedeemOrderBean.RedeemListDTO.RedeemItemListDTO item) {
        helper.setText(R.id.v_content_left_txt,String.valueOf(item.getLeft()));
        helper.setText(R.id.v_tv_price,String.valueOf(item.getRight()));
    }
}
