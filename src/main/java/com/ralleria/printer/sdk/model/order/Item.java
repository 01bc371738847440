/*
 * Models one dish line of an order: count, name, prices kept as text, SKU text and details, refund
 * type and amount, and a checked flag for selection. getItemType marks lines whose style is
 * delete, so a multi-type list adapter can draw removed dishes with their own layout. The nested
 * Sku holds one option name with its count.
 */
package com.ralleria.printer.sdk.model.order;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item implements MultiItemEntity {
    /**
     * count : 1
     * id : 1
     * name : 测试1212
     * price : 1
     * sku : !,!,
     * 规格，加料
     */

    private Integer count;
    private Integer id;
    private String name;
    /**
     * The blank line below does not detach these annotations. They still apply to originPrice,
     * whose JSON key is origin_price.
     */
    @Expose
    @SerializedName("origin_price")

    private String originPrice;
    /**
     * Prices and the total are Strings, so any arithmetic needs parsing first and has to handle
     * null or non-numeric text.
     */
    private String price;
    private String sku;
    private String total;
    @Expose
    @SerializedName("refund_type")
    private int refundType = -1;   //餐品退款状态：-1 无退款，1 售罄补偿，0 其它原因退款
    private boolean isChecked = false;  //餐品下单选中状态：false 未选中， true 选中
    public List<String> image;//这三个只有部分退单有，都可为空
    public List<Sku> sku_detail;
    public String type;
    public String style;//有且为delete为删除的菜品
    private float refund_amount;

    public Integer getCount() {
        return count;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getRefundType() {
        return refundType;
    }

    public float getRefund_amount() {
        return refund_amount;
    }

    public String getSku() {
        return sku;
    }

    public String getTotal() {
        return total;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public void setRefund_amount(float refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int getItemType() {
        // TextUtils.equals accepts null, so a null style gives -1. Only the exact text delete
        // gives 0.
        if (TextUtils.equals("delete", style))
            return 0;
        return -1;
    }

    /**
     * One entry of sku_detail: an option name with its count.
     */
    public static class Sku {
        private int count;
        private String option_name;

        public int getCount() {
            return count;
        }

        public String getOption_name() {
            return option_name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOption_name(String option_name) {
            this.option_name = option_name;
        }
    }
}
