/*
 * Binds each InvalidOrder to a list row showing its id, creation time, amount and reason, with a
 * status view shown for only one status code.
 */
package com.ralleria.printer.ui.history.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.InvalidOrder;

public class InvalidOrderAdapter extends BaseQuickAdapter<InvalidOrder, InvalidOrderAdapter.HistoryListViewHolder> {

    public InvalidOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(HistoryListViewHolder helper, final InvalidOrder order) {

        // 订单ID
        helper.setText(R.id.order_id,
                String.format(mContext.getString(R.string.order_item_id), String.valueOf(order.getId())));
        // Status 90 makes order_status visible; every other status removes it with GONE.
        helper.setGone(R.id.order_status,
                order.getStatus() == 90 ? true : false);
        // 打印时间
        helper.setText(R.id.order_create_time, order.getCreate_time());
        // 打印费用.
        helper.setText(R.id.order_amount, order.getOrder_amount());
        // 原因
        helper.setText(R.id.invalid_tv_reason, order.getReason());

    }

    /**
     * Holder type named in the adapter's generic parameter; it adds nothing to BaseViewHolder.
     */
    public class HistoryListViewHolder extends BaseViewHolder {

        public HistoryListViewHolder(View view) {
            super(view);
        }

    }
}
