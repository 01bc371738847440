/*
 * Holds one option group attached to an ordered item: the group's ids, its limit and mode numbers,
 * its name, the order item it belongs to, and the list of Option entries chosen in it. The fields
 * map to snake_case JSON keys the same way Option's do, and the group owns its options through a
 * plain list reference.
 */
package com.ralleria.printer.sdk.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OptionGroup {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("item_option_group_id")
    @Expose
    private Integer itemOptionGroupId;
    @SerializedName("limit")
    @Expose
    private Integer limit;
    /**
     * mode and limit are kept as raw integers, and nothing here checks them against the size of
     * options.
     */
    @SerializedName("mode")
    @Expose
    private Integer mode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order_item_id")
    @Expose
    private Integer orderItemId;
    /**
     * Starts as an empty list, so a new instance or data with no "options" key gives an empty list
     * rather than null.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public Integer getItemOptionGroupId() {
        return itemOptionGroupId;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this group.
     */
    public List<Option> getOptions() {
        return options;
    }

    public Integer getOrderItemId() {
        return orderItemId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemOptionGroupId(Integer itemOptionGroupId) {
        this.itemOptionGroupId = itemOptionGroupId;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the given reference as is, so passing null makes later getOptions calls return null.
     */
    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setOrderItemId(Integer orderItemId) {
        this.orderItemId = orderItemId;
    }
}
