// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: one layout per row (convert binds it), an optional
 * header row, an empty view while there is no data, and a load-more footer.
 * Adapter positions: [header] then the data rows (or the empty view), then the footer.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    private static final int EMPTY_VIEW = Integer.MIN_VALUE + 2;
    private static final int LOAD_MORE_VIEW = Integer.MIN_VALUE + 3;

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_END = 2;
    private static final int STATUS_FAIL = 3;

    protected Context mContext;
    private final int layoutResId;
    private List<T> items;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Class<?> mHolderClass;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        items = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return items;
    }

    /** The item at a data position (headers not counted), or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setNewData(List<T> data) {
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        boolean wasEmpty = items.isEmpty();
        items.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged(); // the empty view goes and the footer may come
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + items.size() - newData.size(), newData.size());
        }
    }

    // ---- RecyclerView binding ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            // header, empty view and footer take a whole row
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position))
                            ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    private static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOAD_MORE_VIEW;
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && items.isEmpty();
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && !items.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, the header row still counts here, so both appear; the
        // library by default shows the empty view alone unless header-and-empty display is
        // switched on.
        return getHeaderLayoutCount() + (isEmptyViewShown() ? 1 : items.size()) + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        if (isEmptyViewShown()) return EMPTY_VIEW;
        int dataPosition = position - headers;
        return dataPosition < items.size() ? rowType(dataPosition) : LOAD_MORE_VIEW;
    }

    /** View type of the row at a data position. */
    int rowType(int dataPosition) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = newHolder(detach(mHeaderLayout));
        } else if (viewType == EMPTY_VIEW) {
            holder = newHolder(detach(mEmptyLayout));
        } else if (viewType == LOAD_MORE_VIEW) {
            // The footer is a plain TextView with fixed English texts set in bindLoadMore; the
            // library inflates its LoadMoreView layout, with a progress indicator while loading.
            TextView footer = new TextView(mContext);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = newHolder(footer);
        } else {
            holder = createRowHolder(parent, viewType);
        }
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    /** The holder of a data row, on the view inflated from the row's layout. */
    K createRowHolder(ViewGroup parent, int viewType) {
        return inflateHolder(layoutResId, parent);
    }

    K inflateHolder(int layoutResId, ViewGroup parent) {
        return newHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Builds the holder class K named by the subclass (inner holder classes included). */
    @SuppressWarnings("unchecked")
    K newHolder(View view) {
        if (mHolderClass == null) mHolderClass = findHolderClass();
        try {
            if (mHolderClass == BaseViewHolder.class) return (K) new BaseViewHolder(view);
            Constructor<?> constructor;
            Object holder;
            if (mHolderClass.isMemberClass() && !Modifier.isStatic(mHolderClass.getModifiers())) {
                constructor = mHolderClass.getDeclaredConstructor(mHolderClass.getDeclaringClass(), View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(this, view);
            } else {
                constructor = mHolderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            return (K) holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + mHolderClass.getName(), e);
        }
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<?>) arg;
                }
            }
        }
        return BaseViewHolder.class;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOAD_MORE_VIEW) {
            bindLoadMore((TextView) holder.itemView);
        } else if (!isFixedViewType(type)) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(this, v, p - getHeaderLayoutCount());
                    }
                });
            }
            convert(holder, items.get(position - getHeaderLayoutCount()));
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    // ---- header and empty view ----

    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    /** Puts the view in the header row, replacing the header view set before, if any. */
    public void setHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        boolean hadHeader = mHeaderLayout.getChildCount() > 0;
        if (hadHeader) mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(detach(header), 0);
        if (!hadHeader) notifyItemInserted(0);
    }

    /** Inflates the layout into the bound RecyclerView and shows it while there is no data. */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("Bind the adapter to a RecyclerView before setEmptyView");
        }
        View emptyView = LayoutInflater.from(mRecyclerView.getContext())
                .inflate(layoutResId, mRecyclerView, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            params.width = lp.width;
            params.height = lp.height;
        }
        mEmptyLayout.setLayoutParams(params);
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (items.isEmpty()) notifyDataSetChanged();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreStatus = STATUS_DEFAULT;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    public boolean isLoading() {
        return mLoadMoreStatus == STATUS_LOADING;
    }

    /** The page asked for has come: the next time the footer shows, the next page is asked for. */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /** No more pages: the footer says so and asks for nothing until loadMoreComplete. */
    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    /** The page asked for failed: the footer says so, and a tap on it asks for that page again. */
    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (getLoadMoreViewCount() > 0) notifyItemChanged(getItemCount() - 1);
    }

    /** Binding the footer (the last row) asks for the next page, posted so it runs after layout. */
    private void bindLoadMore(TextView footer) {
        if (mLoadMoreStatus == STATUS_DEFAULT && mRequestLoadMoreListener != null) {
            mLoadMoreStatus = STATUS_LOADING;
            mHandler.post(() -> {
                if (mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
            });
        }
        footer.setText(mLoadMoreStatus == STATUS_LOADING ? "Loading…"
                : mLoadMoreStatus == STATUS_END ? "No more data"
                : mLoadMoreStatus == STATUS_FAIL ? "Loading failed, tap to try again" : "");
        footer.setOnClickListener(mLoadMoreStatus == STATUS_FAIL ? v -> setLoadMoreStatus(STATUS_DEFAULT) : null);
    }

    // ---- expandable rows ----

    private IExpandable<?> getExpandableItem(int dataPosition) {
        T item = getItem(dataPosition);
        return item instanceof IExpandable ? (IExpandable<?>) item : null;
    }

    private static boolean hasSubItems(IExpandable<?> item) {
        return item.getSubItems() != null && !item.getSubItems().isEmpty();
    }

    /** Shows the sub items of the row at this adapter position right after it; returns how many rows came. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        // The animate argument is not read in this stub, which always sends the item-change and
        // range-insert notifications; the library refreshes the whole list instead when animate is
        // false.
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable<?> expandable = getExpandableItem(dataPosition);
        if (expandable == null) return 0;
        int count = 0;
        if (!expandable.isExpanded() && hasSubItems(expandable)) {
            count = insertSubItems(dataPosition, (List<T>) expandable.getSubItems());
        }
        expandable.setExpanded(true);
        notifyItemChanged(position);
        if (count > 0) notifyItemRangeInserted(position + 1, count);
        return count;
    }

    /** Inserts the sub items after the parent, and those of sub items already expanded. */
    @SuppressWarnings("unchecked")
    private int insertSubItems(int parentPosition, List<T> subItems) {
        items.addAll(parentPosition + 1, subItems);
        int count = subItems.size();
        int pos = parentPosition + 1;
        for (T sub : subItems) {
            int added = 0;
            if (sub instanceof IExpandable && ((IExpandable<?>) sub).isExpanded() && hasSubItems((IExpandable<?>) sub)) {
                added = insertSubItems(pos, (List<T>) ((IExpandable<?>) sub).getSubItems());
            }
            count += added;
            pos += 1 + added;
        }
        return count;
    }

    /** Removes the shown sub items of the row at this adapter position; returns how many rows went. */
    public int collapse(int position, boolean animate) {
        // animate is ignored here too; the library sends notifyDataSetChanged instead of the
        // change and range-remove notifications when it is false.
        int dataPosition = position - getHeaderLayoutCount();
        IExpandable<?> expandable = getExpandableItem(dataPosition);
        if (expandable == null) return 0;
        int count = removeSubItems(dataPosition);
        expandable.setExpanded(false);
        notifyItemChanged(position);
        if (count > 0) notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private int removeSubItems(int parentPosition) {
        IExpandable<?> parent = getExpandableItem(parentPosition);
        if (parent == null || !parent.isExpanded() || !hasSubItems(parent)) return 0;
        int count = 0;
        for (Object sub : parent.getSubItems()) {
            int next = parentPosition + 1;
            if (next >= items.size() || items.get(next) != sub) break;
            count += removeSubItems(next);
            items.remove(next);
            count++;
        }
        return count;
    }

    /** Expands every expandable row, sub rows included. */
    @SuppressWarnings("unchecked")
    public void expandAll() {
        for (int i = 0; i < items.size(); i++) {
            IExpandable<?> expandable = getExpandableItem(i);
            if (expandable == null) continue;
            if (!expandable.isExpanded() && hasSubItems(expandable)) {
                items.addAll(i + 1, (List<T>) expandable.getSubItems());
            }
            expandable.setExpanded(true);
        }
        notifyDataSetChanged();
    }
}
