/*
 * Binds each HistoryOrder to one row of a list, showing the order number, SN, print time, fee with
 * the configured currency symbol, item text, a refund tag and a review area. The refund type picks
 * the tag text. Two booleans on the order decide whether the row shows its review score, a review
 * button, or neither. A tap on the review button passes the row's order id to the
 * ReviewClickListener given through setReviewClickListener. With no listener set, the tap is only
 * recorded by the Sensors Data click tracker.
 */
package com.ralleria.printer.ui.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.order.HistoryOrder;
import com.ralleria.printer.utils.CommonUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HistoryListAdapter extends BaseQuickAdapter<HistoryOrder, HistoryListAdapter.HistoryListViewHolder> {

    /**
     * Stays null until setReviewClickListener is called; while null, review taps are only tracked.
     */
    private ReviewClickListener reviewClickListener;

    /**
     * Supplies the format strings used on every bind.
     */
    private Context context;

    public HistoryListAdapter(int layoutResId, Context context) {
        super(layoutResId);

        this.context = context;
    }

    /**
     * Runs for each bound row, recycled rows included, so every branch below sets both text and
     * visibility and leaves nothing from a previous order.
     */
    @Override
    protected void convert(HistoryListViewHolder helper, final HistoryOrder order) {
        final TextView orderReviewTag = helper.getView(R.id.order_review_tag);
        final TextView review = helper.getView(R.id.review);

        // 订单ID
        helper.setText(R.id.id,
                String.format(context.getString(R.string.order_item_post_number),
                        String.valueOf(order.getOrder_id())));

        // SN
        if (!TextUtils.isEmpty(order.getSn())) {
            helper.setText(R.id.sn,
                    String.format(context.getString(R.string.order_item_sn),
                            order.getSn()));
        } else {
            // Cleared explicitly because a recycled row may still hold the SN of an earlier order.
            helper.setText(R.id.sn, "");
        }

        // 打印时间
        helper.setText(R.id.print_time, order.getOrder_create_time());

        // 打印费用
        helper.setText(R.id.order_fee,
                CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol,
                        order.getOrder_fee()));

        // 打印数量
        helper.setText(R.id.order_items_text, order.getOrder_items_text());

        // Type 1 shows the partial-refund tag and type 2 the full-refund tag; any other value
        // blanks the tag and removes it. Here setGone's flag means visible when true and GONE when
        // false.
        if (order.getOrder_refund_type() == 1) {
            // 部分退款
            helper.setText(R.id.order_refund_tag, context.getString(R.string.refund_part_tag));
            helper.setGone(R.id.order_refund_tag, true);

        } else if (order.getOrder_refund_type() == 2) {
            // 全部退款
            helper.setText(R.id.order_refund_tag, context.getString(R.string.refund_all_tag));
            helper.setGone(R.id.order_refund_tag, true);

        } else {
            helper.setText(R.id.order_refund_tag, "");
            helper.setGone(R.id.order_refund_tag, false);
        }

        // 是否有评价
        if (order.isOrder_can_review()) {
            if (order.isOrder_has_review()) {
                orderReviewTag.setVisibility(View.VISIBLE);
                review.setVisibility(View.INVISIBLE);
                orderReviewTag.setText(String.format(
                        context.getString(R.string.order_has_reviewed),
                        String.valueOf(order.getOrder_review_score()))
                );
            } else {
                orderReviewTag.setVisibility(View.INVISIBLE);
                review.setVisibility(View.VISIBLE);
            }
        } else {
            orderReviewTag.setVisibility(View.INVISIBLE);
            review.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on every bind and replaces the previous one, so a tap reports the
        // order the row currently shows.
        review.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (reviewClickListener != null) {
                    reviewClickListener.onReviewClick(order.getOrder_id());
                }
                // Runs after the callback, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setReviewClickListener(ReviewClickListener reviewClickListener) {
        this.reviewClickListener = reviewClickListener;
    }

    /**
     * Receives the order_id of the row whose review button was tapped.
     */
    public interface ReviewClickListener {

        void onReviewClick(int orderId);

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
