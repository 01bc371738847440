/*
 * Holds one valid order as plain fields with getters and setters, plus derived predicates that
 * classify the order through its OrderDetail.OrderType. Each predicate returns false while no
 * order type is set. isDineIn and isSelfPickUp split pickup orders by the dine-in flag, so at most
 * one of them is true. The creation time is reachable through two getter/setter pairs that share
 * one field.
 */
package com.ralleria.printer.sdk.model.order;

/**
 * ValidOrder is the data structure used for valid orders.
 */
public class ValidOrder {

    /**
     * order id
     */
    private int id;
    /**
     * order sn
     */
    private String sn;
    /**
     * order number text
     */
    private String order_id_text;
    /**
     * create time text
     */
    private String create_time;
    /**
     * shop name
     */
    private String shop_name;
    /**
     * order item information
     */
    private String item_info;

    /**
     * shipping and delivery information
     */
    private String delivery_info_one;
    /**
     * Second delivery line, stored apart from delivery_info_one; nothing in this class combines
     * the two.
     */
    private String delivery_info_two;

    /**
     * Source of every order-kind predicate below; while it is null, isDineIn, isSelfPickUp,
     * isOnlineOrder, isOtherOrder and isReservationOrder all return false.
     */
    private OrderDetail.OrderType order_type;

    /**
     * Is this order related to a shop order
     */
    private boolean is_relate_shop_order;


    /**
     * Order meal user information
     */
    private boolean is_vip;
    private String tips;
    private String user_name;

    /**
     * courier Id
     */
    private int courier_id = 0;
    private String contact_courier_phone;
    private String contact_courier_msg;

    /**
     * Contact customer information
     */
    private String contact_customer_msg;
    private String contact_customer_phone;


    /**
     * Order is ready
     */
    private int is_ready;

    /**
     * Plain int with no unit or range enforced here; it starts at 0 until setCountdown is called.
     */
    private int countdown;


    public String getContact_courier_msg() {
        return contact_courier_msg;
    }

    public String getContact_courier_phone() {
        return contact_courier_phone;
    }

    public String getContact_customer_msg() {
        return contact_customer_msg;
    }

    public String getContact_customer_phone() {
        return contact_customer_phone;
    }

    public int getCountdown() {
        return countdown;
    }

    /**
     * Reads 0 until setCourier_id is called, since the field is initialised to 0.
     */
    public int getCourier_id() {
        return courier_id;
    }

    /**
     * Returns the same field as getCreate_time; setCreateTime and setCreate_time both overwrite
     * it, so whichever setter ran last decides what both getters return.
     */
    public String getCreateTime() {
        return create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDelivery_info_one() {
        return delivery_info_one;
    }

    public String getDelivery_info_two() {
        return delivery_info_two;
    }

    public int getId() {
        return id;
    }

    /**
     * is_ready is an int, not a boolean, so callers compare its value themselves; it starts at 0.
     */
    public int getIs_ready() {
        return is_ready;
    }


    public String getItem_info() {
        return item_info;
    }

    public String getOrder_id_text() {
        return order_id_text;
    }

    public OrderDetail.OrderType getOrder_type() {
        return order_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSn() {
        return sn;
    }

    public String getTips() {
        return tips;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * True only when the type is both pickup and dine-in. Together with isSelfPickUp this splits
     * pickup orders: for a pickup type exactly one of the two is true, and for a non-pickup or
     * null type both are false.
     */
    public boolean isDineIn() {
        if (order_type == null) return false;
        return order_type.isPickup() && order_type.isDine_in();
    }

    public boolean isIs_relate_shop_order() {
        return is_relate_shop_order;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public boolean isOnlineOrder() {
        // A null type counts as not online, so a freshly built order answers false here.
        if (order_type == null) return false;
        return order_type.isOnline();
    }

    /**
     * Other order
     */
    public boolean isOtherOrder() {
        // Delegates to the type's only-delivery flag; a null type yields false.
        if (order_type == null) return false;
        return order_type.isOnly_delivery();
    }

    /**
     * Reservation order
     */
    public boolean isReservationOrder() {
        if (order_type == null) return false;
        return order_type.isReservation();
    }


    /**
     * Pickup without the dine-in flag, the complement of isDineIn among pickup orders.
     */
    public boolean isSelfPickUp() {
        if (order_type == null) return false;
        return order_type.isPickup() && !order_type.isDine_in();
    }

    public void setContact_courier_msg(String contact_courier_msg) {
        this.contact_courier_msg = contact_courier_msg;
    }

    public void setContact_courier_phone(String contact_courier_phone) {
        this.contact_courier_phone = contact_courier_phone;
    }

    public void setContact_customer_msg(String contact_customer_msg) {
        this.contact_customer_msg = contact_customer_msg;
    }

    public void setContact_customer_phone(String contact_customer_phone) {
        this.contact_customer_phone = contact_customer_phone;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCourier_id(int courier_id) {
        this.courier_id = courier_id;
    }

    /**
     * Writes the same field as setCreate_time, so the two setters are interchangeable.
     */
    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelivery_info_one(String delivery_info_one) {
        this.delivery_info_one = delivery_info_one;
    }

    public void setDelivery_info_two(String delivery_info_two) {
        this.delivery_info_two = delivery_info_two;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_ready(int is_ready) {
        this.is_ready = is_ready;
    }


    public void setIs_relate_shop_order(boolean is_relate_shop_order) {
        this.is_relate_shop_order = is_relate_shop_order;
    }


    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setItem_info(String item_info) {
        this.item_info = item_info;
    }


    public void setOrder_id_text(String order_id_text) {
        this.order_id_text = order_id_text;
    }


    public void setOrder_type(OrderDetail.OrderType order_type) {
        this.order_type = order_type;
    }


    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }


    public void setSn(String sn) {
        this.sn = sn;
    }


    public void setTips(String tips) {
        this.tips = tips;
    }


    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
