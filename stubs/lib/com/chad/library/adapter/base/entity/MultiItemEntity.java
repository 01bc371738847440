// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row whose view type (and so its layout) is chosen by the item itself. */
public interface MultiItemEntity {
    int getItemType();
}
