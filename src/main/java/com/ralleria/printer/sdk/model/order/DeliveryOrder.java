/*
 * Represents one delivery order in a list: courier and customer contact details, readiness and
 * reminder timing, confirm texts, and an OrderDetail.OrderType. The type checks from isOnlineOrder
 * to isDineIn all delegate to that OrderType and return false when it is null. getItemType returns
 * delivery_status, so the list adapter's view type follows that field. Fields with @SerializedName
 * map camelCase Java names to snake_case JSON keys, and the others use their own names.
 */
package com.ralleria.printer.sdk.model.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryOrder implements MultiItemEntity {
    public String confirm_content;
    private int countdown;//配送单订单预下厨时同步订单状态使用，这里无需处理
    @Expose
    @SerializedName("courier_id")
    private int courierId = 0;
    @Expose
    @SerializedName("create_time")
    private String createTime;
    private String delivery_info_one;
    private String delivery_info_two;
    private long delivery_time_int;//发货时间   时间戳秒
    /**
     * An Integer that stays null until set or bound, so unboxing getId() on an order without an id
     * throws NullPointerException.
     */
    private Integer id;
    @Expose
    @SerializedName("is_ready")
    private Integer isReady = 0;
    private String item_info;
    @Expose
    @SerializedName("order_type")
    private OrderDetail.OrderType orderType;
    /**
     * Starts as an empty string, so getSn() returns null only after null is set explicitly.
     */
    private String sn = "";
    @Expose
    @SerializedName("shop_name")
    private String shopName;
    private String tips;
    private int remind_time;//提醒时间点
    public int delivery_status = 0;//0：待确认  1：追单
    private boolean is_relate_shop_order;//判断是否需要跳转到订单详情
    public String confirm_title;
    public boolean is_vip;
    public String order_ready_countdown;//  备货时间（就绪操作离现在还剩多久）
    public boolean has_remind = false;//订单满足条件后是否已提醒过
    public OrderDetail.ContactInfo courier_contact_info;//骑士信息
    public OrderDetail.ContactInfo user_contact_info;// 顾客信息
    public String contact_customer_name;
    public OrderDetail.ReadyCountdownDesc order_ready_countdown_desc;
    public boolean order_ready_overtime;
    public String self_delivery_customer_address;
    public String self_delivery_customer_phone;
    public String order_id_text;

    public int getCountdown() {
        return countdown;
    }

    public int getCourierId() {
        return courierId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelivery_info_one() {
        return delivery_info_one;
    }

    public String getDelivery_info_two() {
        return delivery_info_two;
    }

    public long getDelivery_time_int() {
        return delivery_time_int;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsReady() {
        return isReady;
    }

    public String getItem_info() {
        return item_info;
    }

    public OrderDetail.OrderType getOrderType() {
        return orderType;
    }

    public int getRemind_time() {
        return remind_time;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSn() {
        return sn;
    }

    public String getTips() {
        return tips;
    }

    public boolean isIs_relate_shop_order() {
        return is_relate_shop_order;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelivery_info_one(String delivery_info_one) {
        this.delivery_info_one = delivery_info_one;
    }

    public void setDelivery_info_two(String delivery_info_two) {
        this.delivery_info_two = delivery_info_two;
    }

    public void setDelivery_time_int(long delivery_time_int) {
        this.delivery_time_int = delivery_time_int;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsReady(Integer isReady) {
        this.isReady = isReady;
    }

    public void setIs_relate_shop_order(boolean is_relate_shop_order) {
        this.is_relate_shop_order = is_relate_shop_order;
    }

    public void setItem_info(String item_info) {
        this.item_info = item_info;
    }

    public void setOrderType(OrderDetail.OrderType orderType) {
        this.orderType = orderType;
    }

    public void setRemind_time(int remind_time) {
        this.remind_time = remind_time;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Uses delivery_status directly as the view type, so changing that field switches the layout
     * the list adapter picks for this order.
     */
    @Override
    public int getItemType() {
        return delivery_status;
    }

    public boolean isOnlineOrder() {
        if (orderType == null)
            return false;
        return orderType.isOnline();
    }

    public boolean isReservationOrder() {
        if (orderType == null)
            return false;
        return orderType.isReservation();
    }

    /**
     * Here "other" means an order whose type is delivery-only, as reported by
     * OrderType.isOnly_delivery.
     */
    public boolean isOtherOrder() {
        if (orderType == null)
            return false;
        return orderType.isOnly_delivery();
    }

    /**
     * Pickup orders split on isDine_in: dine_in false makes a self pick-up and dine_in true makes
     * a dine-in. A non-pickup order is neither, even when isDine_in is true.
     */
    public boolean isSelfPickUp() {
        if (orderType == null)
            return false;
        return orderType.isPickup() && !orderType.isDine_in();
    }

    /**
     * For example, isPickup true with isDine_in true returns true here and false from
     * isSelfPickUp.
     */
    public boolean isDineIn() {
        if (orderType == null)
            return false;
        return orderType.isPickup() && orderType.isDine_in();
    }
}
