/*
 * Binds each ValidOrder to a list row. The row shows order-type badges chosen by the order's
 * flags, the SN prefixed with "#", the order id text, the user name, item info, and two delivery
 * lines passed through TextFormatter. The id and SN views are registered as child click targets.
 * Taps on them go to the adapter's item-child click listener instead of being handled here.
 */
package com.ralleria.printer.ui.history.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.ValidOrder;

import common.res.library.utils.TextFormatter;

public class ValidOrderAdapter extends BaseQuickAdapter<ValidOrder, ValidOrderAdapter.HistoryListViewHolder> {

    public ValidOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(HistoryListViewHolder helper, final ValidOrder order) {

        // Each badge is visible exactly when its flag is true. The two payment badges and the
        // delivery badge below are always removed with GONE.
        helper.setGone(R.id.tv_order_type_self_pickup, order.isSelfPickUp());
        helper.setGone(R.id.tv_order_type_dine, order.isDineIn());
        helper.setGone(R.id.tv_order_type_reservation, order.isReservationOrder());
        helper.setGone(R.id.tv_order_type_asap, order.getOrder_type().isShop_delivery_type_asap());
        helper.setGone(R.id.tv_order_type_villa_payment, false);
        helper.setGone(R.id.tv_order_type_cashier_payment, false);

        helper.setGone(R.id.tv_order_type_platform_dada_delivery, false);

        // sn
        helper.setText(R.id.order_sn, "#" + order.getSn());

        // 订单ID
        helper.setText(R.id.order_id, order.getOrder_id_text());
        // The plain and VIP name views exclude each other; isIs_vip decides which one of the two
        // is visible.
        helper.setGone(R.id.order_username, !order.isIs_vip());
        helper.setGone(R.id.order_username_vip, order.isIs_vip());
        if (order.isIs_vip()) {
            helper.setText(R.id.order_username_vip, order.getUser_name());
        } else {
            helper.setText(R.id.order_username, order.getUser_name());
        }
        helper.setText(R.id.order_username, order.getUser_name());

        helper.setText(R.id.order_item_info, order.getItem_info());

        helper.setText(R.id.order_info_one, TextFormatter.format(order.getDelivery_info_one()));
        helper.setText(R.id.order_info_two, TextFormatter.format(order.getDelivery_info_two()));

        // addOnClickListener sends taps on this id to the adapter's OnItemChildClickListener.
        helper.addOnClickListener(R.id.order_id);

        helper.addOnClickListener(R.id.order_sn);


    }

    public class HistoryListViewHolder extends BaseViewHolder {

        public HistoryListViewHolder(View view) {
            super(view);
        }

    }
}
