/*
 * Binds refund orders into a list. Each row shows the order id inside the refund_order_order_state
 * format string, plus the creation time, refund title and refund reason.
 */
package com.ralleria.printer.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.RefundOrder;

public class RefundOrderAdapter extends BaseQuickAdapter<RefundOrder, BaseViewHolder> {
    public RefundOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrder item) {
        helper.setText(R.id.order_state, String.format(mContext.getString(R.string.refund_order_order_state), String.valueOf(item.getId())));
        // The status tag is visible only when the status equals 90 and is hidden for every other
        // value.
        helper.setGone(R.id.status_tag, item.getStatus() == 90);
        helper.setText(R.id.submitted_time, item.getCreateTime());
        helper.setText(R.id.refund_state, item.getRefundTitle());
        helper.setText(R.id.refund_tips, item.getRefundReason());
    }
}
