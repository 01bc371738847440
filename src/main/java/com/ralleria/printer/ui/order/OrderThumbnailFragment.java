/*
 * Shows a customer's order thumbnails in a three-column grid, with a horizontal strip of status
 * tags above it and a search box that filters the grid. A pull-to-refresh, which initData starts
 * automatically, runs finishRefreshing: it clears the search box and asks the presenter for page
 * 1. The presenter answers through showThumbnailInfo, which stops the refresh spinner and fills
 * both adapters. Typing a non-empty key asks the presenter to search the order list it holds.
 * Clearing the key puts presenter.getOrderList() back into the grid. The text watcher and refresh
 * listener both use presenter and thumbnailAdapter, so those must exist before either callback
 * fires.
 */
package com.ralleria.printer.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderThumbnailBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.RefreshView;
import com.ralleria.printer.ui.contract.OrderThumbnailView;
import com.ralleria.printer.ui.order.adapter.OrderThumbnailAdapter;
import com.ralleria.printer.ui.order.adapter.OrderThumbnailStatusAdapter;
import com.ralleria.printer.ui.order.presenter.OrderSearchPresenter;
import com.ralleria.printer.widget.GridItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderThumbnailFragment extends BaseFragment implements OrderThumbnailView, RefreshView {

    /**
     * Grid adapter created in initViews; the text watcher and showThumbnails swap its data between
     * the full list and search results.
     */
    private OrderThumbnailAdapter thumbnailAdapter;
    /**
     * Adapter for the horizontal tag strip, filled only from getTag_list() in showThumbnailInfo.
     */
    private OrderThumbnailStatusAdapter statusAdapter;

    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rv_order_status)
    RecyclerView rvOrderStatus;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created and attached in createSubscription; the refresh listener, the text watcher and
     * getOrderList() all depend on it.
     */
    OrderSearchPresenter presenter;

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    public void finishRefreshing() {
        // Clearing the key fires the text watcher's empty branch, which resets the icon and shows
        // the presenter's current list until the fresh page arrives.
        etSearchKey.setText("");
        thumbnailAdapter.setShowSecondText(false);
        presenter.loadThumbnails(1, false);

    }

    @Override
    public void showThumbnails(List<OrderThumbnailBean.DataDTO> orderThumbnails) {
        thumbnailAdapter.setNewData(orderThumbnails);
        // Posting through the search box delays dismissing the progress indicator by 600 ms after
        // the new data is set.
        etSearchKey.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, 600);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_thumbnail;
    }

    public void finishRefresh() {
        // Stops the spinner started by autoRefresh or a pull gesture; showThumbnailInfo calls it
        // first, so the spinner stops even when the result is null.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData() {
        // Triggers the refresh listener, which makes the first load go through finishRefreshing.
        smartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.iv_search)
    @SuppressLint("NonConstantResourceId")
    void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // Clearing the text makes the watcher restore the full list, so the search icon also
            // acts as the clear button.
            etSearchKey.setText("");
        }
    }

    @Override
    protected BasePresenter<OrderThumbnailView> createSubscription() {
        presenter = new OrderSearchPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showThumbnailInfo(OrderThumbnailBean orderThumbnails) {
        finishRefresh();
        // A null result leaves both adapters with their previous data.
        if (orderThumbnails != null) {
            statusAdapter.setNewData(orderThumbnails.getTag_list());
            thumbnailAdapter.setNewData(orderThumbnails.getData());
        }
    }

    @Override
    protected void initViews() {
        // The refresh header and listener are only installed when the layout was bound.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    finishRefreshing();
                }
            });
        }
        statusAdapter = new OrderThumbnailStatusAdapter(R.layout.item_order_status);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOrderStatus.setLayoutManager(linearLayoutManager);
        rvOrderStatus.setAdapter(statusAdapter);

        thumbnailAdapter = new OrderThumbnailAdapter(R.layout.item_order_thumbnail);
        thumbnailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so after a search the position
                // refers to the filtered list.
                OrderThumbnailBean.DataDTO entity = (OrderThumbnailBean.DataDTO) adapter.getData().get(position);
                OrderDetailActivity.start(getLifecycleActivity(), entity.getOrder_id());
            }
        });
        rvOrder.setAdapter(thumbnailAdapter);
        int spacing = 1;
        GridItemDecoration itemDecoration = new GridItemDecoration(spacing, true);
        // Three columns; the item decoration adds a spacing of 1 between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvOrder.setLayoutManager(gridLayoutManager);
        rvOrder.addItemDecoration(itemDecoration);

        // The layout-id overload of setEmptyView inflates against the bound RecyclerView, so
        // binding has to come first.
        thumbnailAdapter.bindToRecyclerView(rvOrder);
        thumbnailAdapter.setEmptyView(R.layout.layout_order_empty_2);

        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so input made only of spaces counts as empty and restores
                // the full list.
                String key = etSearchKey.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    // The search only runs when the presenter already holds orders; with an empty
                    // list the grid and icon stay as they are, but the second text is still
                    // switched on.
                    if (thumbnailAdapter != null && presenter.getOrderList().size() > 0) {
                        presenter.searchOrders(key);
                        ivSearch.setImageResource(R.drawable.ic_clear);
                    }
                    thumbnailAdapter.setShowSecondText(true);
                } else {
                    ivSearch.setImageResource(R.drawable.ic_search);
                    thumbnailAdapter.setShowSecondText(false);
                    // Shows the presenter's stored list again, so leaving a search needs no new
                    // request.
                    thumbnailAdapter.setNewData(presenter.getOrderList());
                }
            }

        });
    }
}
