/*
 * Binds each refund reason's text into the refund_reason view of the row layout passed to the
 * constructor.
 */
package com.ralleria.printer.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.RefundReason;

public class RefundReasonAdapter extends BaseQuickAdapter<RefundReason, BaseViewHolder> {

    public RefundReasonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundReason item) {
        helper.setText(R.id.refund_reason, item.reason);
    }
}
