/*
 * Shows each coupon number string as one row of item_coupon_number.
 */
package com.ralleria.printer.ui.redeem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;

public class CouponNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CouponNumberAdapter(int item_coupon) {
        super(item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as given, with no formatting.
        helper.setText(R.id.tv_coupon_number, item);
    }
}
