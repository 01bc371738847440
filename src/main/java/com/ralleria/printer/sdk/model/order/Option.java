/*
 * Holds one chosen option on an ordered item: its quantity, its own id, the catalog option it
 * comes from, its name, the option group it belongs to, and its price. Each field is bound to a
 * snake_case JSON key and has a plain getter and setter, so the class is filled and read field by
 * field.
 */
package com.ralleria.printer.sdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option {
    /**
     * SerializedName binds each camelCase field to the snake_case key shown. Expose only matters
     * when Gson is built to skip fields that lack the annotation.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("item_option_id")
    @Expose
    private Integer itemOptionId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order_item_option_group_id")
    @Expose
    private Integer orderItemOptionGroupId;
    /**
     * All fields are boxed types, so a key missing from the data stays null. Unboxing such a
     * getter result into a primitive throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;

    public Integer getCount() {
        return count;
    }

    public Integer getId() {
        return id;
    }

    public Integer getItemOptionId() {
        return itemOptionId;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderItemOptionGroupId() {
        return orderItemOptionGroupId;
    }

    public Double getPrice() {
        return price;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemOptionId(Integer itemOptionId) {
        this.itemOptionId = itemOptionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderItemOptionGroupId(Integer orderItemOptionGroupId) {
        this.orderItemOptionGroupId = orderItemOptionGroupId;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
