/*
 * Binds DeliveryOrder rows for one list, whose number the owning fragment passes in as listType.
 * That number decides which buttons appear and what the process button says. convert sets every
 * label, text and visibility on each bind, because recycled rows keep whatever the previous order
 * left.
 */
package com.ralleria.printer.ui.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.DeliveryOrder;

import java.util.List;

/**
 * Rows of the preparing (list type 2), to-deliver (3) and booking (4) lists. The row type is
 * DeliveryOrder.delivery_status: 0 an order waiting for the shop, 1 a follow-up order, which is
 * marked as such. The buttons are child clicks handled by the list fragment.
 */
public class DeliveryOrderAdapter extends BaseMultiItemQuickAdapter<DeliveryOrder, BaseViewHolder> {

    /**
     * 2 preparing, 3 to-deliver, 4 booking; it is fixed per adapter instance.
     */
    private final int listType;

    public DeliveryOrderAdapter(List<DeliveryOrder> data, int listType) {
        super(data);
        this.listType = listType;
        // Both item types share one layout; the type only shows or hides the follow-up label.
        addItemType(0, R.layout.item_delivery_order);
        addItemType(1, R.layout.item_delivery_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryOrder order) {
        helper.setGone(R.id.label_follow_up, helper.getItemViewType() == 1);
        helper.setGone(R.id.label_self_pickup, order.isSelfPickUp());
        helper.setGone(R.id.label_dine_in, order.isDineIn());
        helper.setGone(R.id.label_booking, order.isReservationOrder());

        helper.setText(R.id.order_sn, "#" + order.getSn());
        // Falls back to the numeric id when the server sends no display text.
        helper.setText(R.id.order_id_text, TextUtils.isEmpty(order.order_id_text)
                ? String.valueOf(order.getId()) : order.order_id_text);

        // Shown only when the server sends a countdown text; the colour turns to the alert colour
        // once the order is overdue.
        helper.setGone(R.id.tv_order_ready_countdown, !TextUtils.isEmpty(order.order_ready_countdown));
        helper.setText(R.id.tv_order_ready_countdown, order.order_ready_countdown);
        helper.setTextColor(R.id.tv_order_ready_countdown, mContext.getResources().getColor(
                order.order_ready_overtime ? R.color.order_text_alert : R.color.gray6));

        // The VIP name view replaces the plain one.
        helper.setGone(R.id.order_username, !order.is_vip);
        helper.setGone(R.id.order_username_vip, order.is_vip);
        // The name is written only into the visible view.
        helper.setText(order.is_vip ? R.id.order_username_vip : R.id.order_username, order.contact_customer_name);

        helper.setText(R.id.order_item_info, order.getItem_info());
        helper.setGone(R.id.order_info_one, !TextUtils.isEmpty(order.getDelivery_info_one()));
        helper.setText(R.id.order_info_one, order.getDelivery_info_one());
        helper.setGone(R.id.order_info_two, !TextUtils.isEmpty(order.getDelivery_info_two()));
        helper.setText(R.id.order_info_two, order.getDelivery_info_two());
        helper.setGone(R.id.order_tips, !TextUtils.isEmpty(order.getTips()));
        helper.setText(R.id.order_tips, order.getTips());

        // Pickup details, with a call and a copy button.
        boolean pickupInfo = !TextUtils.isEmpty(order.self_delivery_customer_phone)
                || !TextUtils.isEmpty(order.self_delivery_customer_address);
        // The block appears when either the phone or the address is present, and each line inside
        // hides on its own when empty.
        helper.setGone(R.id.self_pickup_view, pickupInfo);
        helper.setText(R.id.self_pickup_address, order.self_delivery_customer_address);
        helper.setGone(R.id.self_pickup_address, !TextUtils.isEmpty(order.self_delivery_customer_address));
        helper.setText(R.id.self_pickup_phone, order.self_delivery_customer_phone);
        // Only the call button depends on the phone number; the phone text is set even when it is
        // empty.
        helper.setGone(R.id.self_pickup_phone_call, !TextUtils.isEmpty(order.self_delivery_customer_phone));

        helper.setText(R.id.order_btn_process, mContext.getString(processText(order)));
        // The shop delivers the order itself: it confirms the delivery, and a pickup order can be
        // closed from the to-deliver list.
        helper.setGone(R.id.order_btn_confirm_delivered, listType == 3 && !TextUtils.isEmpty(order.confirm_title));
        // Only pickup orders in list 3 get the cancel button.
        helper.setGone(R.id.order_btn_cancel, listType == 3 && order.isSelfPickUp());
        // A rider contact appears whenever a courier is assigned, except in the booking list.
        helper.setGone(R.id.contact_service_rider, listType != 4 && order.getCourierId() != 0);

        // Registered on every bind; the clicks reach the list fragment's child-click listener,
        // which tells them apart by view id.
        helper.addOnClickListener(R.id.order_btn_process)
                .addOnClickListener(R.id.order_btn_confirm_delivered)
                .addOnClickListener(R.id.order_btn_cancel)
                .addOnClickListener(R.id.contact_service_rider)
                .addOnClickListener(R.id.self_pickup_phone_call)
                .addOnClickListener(R.id.self_pickup_copy)
                .addOnClickListener(R.id.order_toolbar_copy);
    }

    /**
     * What the process button does, as DeliveryListFragment decides it: food ready while not
     * ready, then call the customer (pickup, dine-in) or the courier, else contact the service.
     * In the booking list it starts preparing the order.
     */
    private int processText(DeliveryOrder order) {
        // Decision order for the button text: list 4 gives start preparing; then an isReady of
        // null or 0 gives food ready; then pickup or dine-in gives call customer; then courier id
        // 0 gives contact service; any other courier id gives call courier. For example, a ready
        // delivery order with courier 57 in list 2 shows "call courier".
        if (listType == 4) {
            return R.string.order_btn_start_preparing;
        }
        if (order.getIsReady() == null || order.getIsReady() == 0) {
            return R.string.order_btn_food_ready;
        }
        if (order.isSelfPickUp() || order.isDineIn()) {
            return R.string.order_btn_call_customer;
        }
        return order.getCourierId() != 0 ? R.string.order_btn_call_courier : R.string.order_btn_contact_service;
    }
}
