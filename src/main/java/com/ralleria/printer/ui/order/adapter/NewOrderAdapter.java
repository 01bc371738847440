/*
 * Fills one card per OrderDetail, including two nested lists: the ordered items go through
 * OrderMenuAdapter and the fee lines through OrderDetailFeeAdapter. A recycled card keeps its
 * nested adapters, which are then given the new order's data. Fee rows are built once per order
 * object and cached in feeRows, so rebinding the same order shows the same rows.
 */
package com.ralleria.printer.ui.order.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderDetail;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One card per new order: type labels, number, customer, address or pickup details, the items,
 * the fees, the remark and the reject / accept buttons (child clicks handled by
 * NewOrderListFragment).
 */
public class NewOrderAdapter extends BaseQuickAdapter<OrderDetail, BaseViewHolder> {

    /**
     * OrderDetail.getFees() adds the sub lines to each fee every time it runs, so the fee rows of
     * an order are built once and kept while the order object lives.
     */
    private final Map<OrderDetail, List<MultiItemEntity>> feeRows = new WeakHashMap<>();

    public NewOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail order) {
        helper.setGone(R.id.label_self_pickup, order.isSelfPickUp());
        helper.setGone(R.id.label_dine_in, order.isDineIn());
        helper.setGone(R.id.label_booking, order.isReservationOrder());

        helper.setText(R.id.order_sn, "#" + order.order_sn);
        helper.setText(R.id.order_id_text, TextUtils.isEmpty(order.order_id_text)
                ? String.valueOf(order.order_id) : order.order_id_text);

        // Seconds left before the order is no longer waiting for the shop.
        int countdown = order.getCountdown();
        // getCountdown is in seconds and split into minutes and seconds, so 125 shows as 2 and 5.
        // At zero or below the line is hidden and its text is left alone.
        helper.setGone(R.id.tv_accept_countdown, countdown > 0);
        if (countdown > 0) {
            helper.setText(R.id.tv_accept_countdown, mContext.getString(R.string.new_order_accept_countdown,
                    countdown / 60, countdown % 60));
        }
        helper.setGone(R.id.tv_order_ready_countdown, !TextUtils.isEmpty(order.order_ready_countdown));
        helper.setText(R.id.tv_order_ready_countdown, order.order_ready_countdown);
        helper.setTextColor(R.id.tv_order_ready_countdown, mContext.getResources().getColor(
                order.order_ready_overtime ? R.color.order_text_alert : R.color.gray6));

        // Customer: the VIP name view replaces the plain one.
        helper.setGone(R.id.order_username, !order.is_vip);
        helper.setGone(R.id.order_username_vip, order.is_vip);
        helper.setText(order.is_vip ? R.id.order_username_vip : R.id.order_username, order.user_name);
        // The call button depends on user_contact_info being present at all, not on user_number.
        helper.setGone(R.id.item_phone_call_deliver, order.user_contact_info != null);
        helper.setGone(R.id.order_user_number, !TextUtils.isEmpty(order.user_number));
        helper.setText(R.id.order_user_number, order.user_number);

        helper.setGone(R.id.order_user_info_view, !TextUtils.isEmpty(order.user_order_info));
        helper.setText(R.id.order_user_info, order.user_order_info);
        // The room-info tips link appears whenever the tips object exists, even if it is empty.
        helper.setGone(R.id.tv_room_info_tips, order.user_order_info_tips != null);

        // A pickup order shows the pickup block; any other shows the delivery address.
        boolean selfDelivery = !TextUtils.isEmpty(order.self_delivery_title);
        helper.setGone(R.id.self_pickup_view, selfDelivery);
        // The address line hides for pickup orders even when user_address is set.
        helper.setGone(R.id.order_user_address, !selfDelivery && !TextUtils.isEmpty(order.user_address));
        helper.setText(R.id.order_user_address, order.user_address);
        // Pickup texts are written only when the block is shown; a hidden block may still hold the
        // texts of an earlier order.
        if (selfDelivery) {
            helper.setText(R.id.self_pickup_title, order.self_delivery_title);
            helper.setText(R.id.self_pickup_content, order.self_delivery_content);
            helper.setGone(R.id.self_pickup_content, !TextUtils.isEmpty(order.self_delivery_content));
            helper.setText(R.id.self_pickup_address, order.self_delivery_customer_address);
            helper.setGone(R.id.self_pickup_address, !TextUtils.isEmpty(order.self_delivery_customer_address));
            helper.setText(R.id.self_pickup_phone, order.self_delivery_customer_phone);
            helper.setGone(R.id.self_pickup_phone, !TextUtils.isEmpty(order.self_delivery_customer_phone));
        }
        helper.setGone(R.id.order_delivery_info, !TextUtils.isEmpty(order.delivery_info));
        helper.setText(R.id.order_delivery_info, order.delivery_info);

        helper.setText(R.id.order_item_total, mContext.getString(R.string.new_order_item_total, order.getTotalCount()));
        RecyclerView menuList = helper.getView(R.id.order_menu_list);
        // The first bind of a card view creates the menu adapter; later binds swap the data in it.
        if (menuList.getAdapter() == null) {
            menuList.setAdapter(new OrderMenuAdapter(order.item_detail));
        } else {
            ((OrderMenuAdapter) menuList.getAdapter()).setNewData(order.item_detail);
        }

        // The map holds its keys weakly, so cached rows go away once the list no longer holds that
        // order object.
        List<MultiItemEntity> fees = feeRows.get(order);
        if (fees == null) {
            fees = order.getFees();
            feeRows.put(order, fees);
        }
        // With no fees the whole fee list is hidden, but it still receives the empty rows.
        helper.setGone(R.id.order_fee_list, !fees.isEmpty());
        RecyclerView feeList = helper.getView(R.id.order_fee_list);
        if (feeList.getAdapter() == null) {
            feeList.setAdapter(new OrderDetailFeeAdapter(fees));
        } else {
            ((OrderDetailFeeAdapter) feeList.getAdapter()).setNewData(fees);
        }

        helper.setGone(R.id.order_remark_view, !TextUtils.isEmpty(order.order_remark));
        helper.setText(R.id.order_remark, order.order_remark);
        helper.setGone(R.id.order_remark_translate, !TextUtils.isEmpty(order.order_remark_translate));
        helper.setText(R.id.order_remark_translate, order.order_remark_translate);
        helper.setGone(R.id.order_utensils, !TextUtils.isEmpty(order.utensils));
        helper.setText(R.id.order_utensils, order.utensils);

        // The list fragment handles these as child clicks: reject, accept, call, copy, room tips
        // and the ready countdown.
        helper.addOnClickListener(R.id.order_detail_reject)
                .addOnClickListener(R.id.order_detail_accept)
                .addOnClickListener(R.id.item_phone_call_deliver)
                .addOnClickListener(R.id.order_toolbar_copy)
                .addOnClickListener(R.id.self_pickup_copy)
                .addOnClickListener(R.id.tv_room_info_tips)
                .addOnClickListener(R.id.tv_order_ready_countdown);
    }
}
