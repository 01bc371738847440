// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** Expandable row holding its sub rows; subclasses give the level. */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    private boolean expanded;
    private List<T> subItems;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) subItems = new ArrayList<>();
        subItems.add(subItem);
    }
}
