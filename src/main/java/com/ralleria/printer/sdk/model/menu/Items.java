/*
 * Pairs a list of MenuV2 entries with the largest seq among them. Both are plain fields set
 * through setters or by deserialization, and nothing checks that they agree.
 */
package com.ralleria.printer.sdk.model.menu;

import java.util.List;

public class Items {
    private List<MenuV2> items;
    /**
     * 排序号 seq 的最大值
     */
    private int max_seq;

    public List<MenuV2> getItems() {
        return items;
    }

    public int getMax_seq() {
        return max_seq;
    }

    public void setItems(List<MenuV2> items) {
        this.items = items;
    }

    public void setMax_seq(int max_seq) {
        this.max_seq = max_seq;
    }

}
