/*
 * Fee entry for an expandable multi-type list. Its public fields are filled from the reply, and
 * sub holds the child lines. getItemType maps type to a layout, getLevel keeps every fee at the
 * top level, and Sub rows report their own type for the child layout.
 */
package com.ralleria.printer.sdk.model.order;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Fee row for an expandable list; its sub entries become child rows once handed to the adapter
 * through addSubItem.
 */
public class OrderOptionFee extends AbstractExpandableItem<OrderOptionFee.Sub> implements MultiItemEntity {
    /**
     * Item types the adapter sees: 0 for a normal fee row, 1 for a child line, 2 for a divider.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_DIVIDER = 2;
    public String name;
    public String value;
    public String name_color;
    public String value_color;
    public String tips;
    /**
     * Null when the reply has no sub key. This class never copies it into the inherited child list
     * itself.
     */
    public List<Sub> sub;
    public int type;

    @Override
    public int getItemType() {

        // A fee whose type is TYPE_LEVEL_1 is drawn as a divider; every other value, including the
        // default 0, is drawn as a normal level-0 row.
        return type == TYPE_LEVEL_1 ? TYPE_DIVIDER : TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        // Always a top-level row, whatever type holds.
        return TYPE_LEVEL_0;

    }
    public static  class Sub implements MultiItemEntity{
        public String name;
        public String value;

        @Override
        public int getItemType() {

            // Children always report TYPE_LEVEL_1, which differs from what the parent reports for
            // a divider.
            return TYPE_LEVEL_1;
        }
    }
}
