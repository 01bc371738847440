/*
 * Describes one order in full, with its status, ids, customer and courier contact details,
 * countdown and tip texts, the ordered items, and the fee breakdown. Most fields are public and
 * read directly, while a few private ones go through accessors. The derived methods work on the
 * stored data: getFees turns fee_detail into a flat list of expandable entries with their children
 * attached, getTotalCount adds up item quantities, and the is* methods read flags from order_type.
 * The nested types carry shared tip, countdown, order-type and contact data.
 */
package com.ralleria.printer.sdk.model.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail {
    public boolean cancel_order_operate;
    public String delivery_info;
    public String order_cancel_msg;
    public ContactInfo user_contact_info;
    public ContactInfo courier_contact_info;
    public String self_delivery_content;
    public String self_delivery_customer_address;
    public String self_delivery_customer_phone;
    public String self_delivery_title;
    public Integer courier_delivery_for_shop_times;
    public Tips courier_delivery_for_shop_times_tips;

    public boolean has_courier;
    public boolean has_remind;
    public boolean is_vip;
    public String order_ready_countdown;
    public ReadyCountdownDesc order_ready_countdown_desc;
    public Tips order_ready_countdown_tips;
    public boolean order_ready_overtime;
    public String order_ready_time_spent;

    public boolean partial_refund_operate;
    public boolean show_user;
    public String user_address;
    public String user_info;
    public String user_name;
    public String user_number;
    public String user_order_info;
    public Tips user_order_info_tips;
    /**
     * Private, unlike most fields, so it is read and written only through getReject_msg and
     * setReject_msg.
     */
    private String reject_msg;
    public boolean show_cancel_or_partial_refund;
    private int remind_time;
    public OrderType order_type;
    /**
     * Read and written through getCountdown and setCountdown, not under its own name, and it stays
     * 0 until one of them sets it.
     */
    private int audit_countdown = 0;
    /**
     * Starts empty, so getTotalCount returns 0 for a new instance rather than hitting its null
     * guard.
     */
    public List<Item> item_detail = new ArrayList<>();
    public List<OrderOptionFee> fee_detail;///费用明细
    /**
     * Boxed and set to 0, so it starts at 0 unless assigned, but can still be set to null
     * afterwards.
     */
    public Integer is_ready = 0;
    public String order_remark;
    public String order_remark_translate;
    public String order_id_text;
    public String shop_name;
    public Integer order_id;
    public Integer order_status;
    /**
     * Starts as an empty string so that reading it before it is set does not give null.
     */
    public String order_sn = "";
    public Integer courier_id;
    public int scheduled_order_unprepared;
    public String utensils;

    public int order_delivery_status = 0;
    public int getCountdown() {
        return this.audit_countdown;
    }

    /**
     * Builds a new list each time it is called, returning an empty one when fee_detail is null.
     * Each fee is added as an entry, and before that each child in its sub list is attached to it
     * with addSubItem. For example, one fee with two sub entries gives a one-element result whose
     * entry has had addSubItem called twice. A null fee skips the child step but is still added to
     * the result.
     */
    public List<MultiItemEntity> getFees() {

        List<MultiItemEntity> entityList = new ArrayList<>();
        if (this.fee_detail != null) {
            for (OrderOptionFee orderOptionFee : fee_detail) {
                if (orderOptionFee!=null&&orderOptionFee.sub != null) {
                    for (OrderOptionFee.Sub child : orderOptionFee.sub) {
                        orderOptionFee.addSubItem(child);
                    }
                }
                entityList.add(orderOptionFee);
            }
        }
        return entityList;
    }

    public String getReject_msg() {
        return reject_msg;
    }

    public int getRemind_time() {
        return remind_time;
    }

    /**
     * Adds up getCount() over item_detail and returns 0 when the list is null or empty. For
     * example, items with counts 2, 1 and 3 give 6.
     */
    public int getTotalCount() {
        if (item_detail == null) return 0;
        int allQty = 0;
        for (Item item : item_detail) {
            allQty += item.getCount();
        }
        return allQty;
    }

    /**
     * True only when order_type has both pickup and dine_in set. Because isSelfPickUp requires
     * dine_in to be false, at most one of the two is ever true for the same order_type. All five
     * is* methods return false when order_type is null.
     */
    public boolean isDineIn() {

        return order_type == null ? false : (order_type.pickup && order_type.dine_in);
    }

    public boolean isOnlineOrder() {

        return order_type == null ? false : order_type.online;
    }

    /**
     * Reads only the only_delivery flag and ignores every other flag in order_type.
     */
    public boolean isOtherOrder() {

        return order_type == null ? false :  order_type.only_delivery;
    }

    public boolean isReservationOrder() {

        return order_type == null ? false :  order_type.reservation;
    }

    /**
     * True when pickup is set and dine_in is not. For example, pickup true with dine_in false
     * gives true here and false from isDineIn.
     */
    public boolean isSelfPickUp() {

        return order_type == null ? false : (order_type.pickup && !order_type.dine_in);
    }

    public void setCountdown(int countdown) {
        this.audit_countdown = countdown;
    }

    public void setReject_msg(String msg) {
        this.reject_msg = msg;
    }

    public void setRemind_time(int remind_time) {
        this.remind_time = remind_time;
    }

    // 公用数据

    public static class Tips {
        public String contents;
        public String title;
    }

    /**
     * Holds a countdown text along with a flag saying whether a delay is allowed.
     */
    public static class ReadyCountdownDesc {
        public boolean allow_delay;
        public String text;

    }

    /**
     * Holds independent boolean order flags that default to false. The outer class reads the
     * private fields directly, which Java allows because the class is nested inside it.
     */
    public static class OrderType {
        private boolean dine_in;
        private boolean only_delivery;
        private boolean offline;
        private boolean online;
        private boolean pickup;
        private boolean reservation;
        private boolean shop_delivery_type_asap;
        private boolean unasap_pickup;

        public boolean isDine_in() {
            return dine_in;
        }

        public boolean isOffline() {
            return offline;
        }

        public boolean isOnline() {
            return online;
        }

        public boolean isOnly_delivery() {
            return only_delivery;
        }

        public boolean isPickup() {
            return pickup;
        }

        public boolean isReservation() {
            return reservation;
        }

        public boolean isShop_delivery_type_asap() {
            return shop_delivery_type_asap;
        }

        public boolean isUnasap_pickup() {
            return unasap_pickup;
        }

        public void setDine_in(boolean dine_in) {
            this.dine_in = dine_in;
        }

        public void setOffline(boolean offline) {
            this.offline = offline;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setOnly_delivery(boolean onlyDelivery) {
            this.only_delivery = onlyDelivery;
        }

        public void setPickup(boolean pickup) {
            this.pickup = pickup;
        }

        public void setReservation(boolean reservation) {
            this.reservation = reservation;
        }

        public void setShop_delivery_type_asap(boolean shopDeliveryTypeAsap) {
            this.shop_delivery_type_asap = shopDeliveryTypeAsap;
        }

        public void setUnasap_pickup(boolean unasapPickup) {
            this.unasap_pickup = unasapPickup;
        }
    }

    // 联系信息
    public static class ContactInfo {
        public String call_number;
        public String expiration;
        public String number;
        public String text;
        public String type;

    }

}
