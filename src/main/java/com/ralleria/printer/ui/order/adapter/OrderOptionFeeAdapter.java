/*
 * Binds each OrderOptionFee to one list row, showing its name and value and toggling a tip view by
 * whether the fee has tips text.
 */
package com.ralleria.printer.ui.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderOptionFee;

public class OrderOptionFeeAdapter extends BaseQuickAdapter<OrderOptionFee, BaseViewHolder> {


    /**
     * The row layout passed here must contain the name, price and tip views that convert looks up
     * by id.
     */
    public OrderOptionFeeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOptionFee item) {
        helper.setText(R.id.item_order_option_fee_tv, item.name);
        helper.setText(R.id.item_order_option_fee_price_tv, item.value);
        // The tip view is visible only when tips is non-empty, and gone for null or empty tips.
        helper.setGone(R.id.item_order_option_fee_tip, !TextUtils.isEmpty(item.tips));
    }
}
