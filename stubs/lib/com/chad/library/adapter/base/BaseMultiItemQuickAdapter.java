// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Adapter whose rows choose their layout through MultiItemEntity.getItemType(). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private static final int TYPE_NOT_FOUND = 0;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int rowType(int dataPosition) {
        return getData().get(dataPosition).getItemType();
    }

    @Override
    K createRowHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, TYPE_NOT_FOUND);
        // Unlike the library, which fails only when inflating its not-found layout id, this stub
        // throws here for an unadded type.
        if (layoutResId == TYPE_NOT_FOUND) {
            throw new IllegalStateException("No layout added for item type " + viewType
                    + " in " + getClass().getName());
        }
        return inflateHolder(layoutResId, parent);
    }
}
