/*
 * Shows a paged, pull-to-refresh list of invalid orders for one date, with an order count and the
 * host's header text. Loads go through HistoryOrderListPresenter.loadInvalidOrders(page, date,
 * false): initData and refresh ask for page 1, and scrolling to the end asks for page + 1. The
 * presenter answers through the StatisticsView callbacks. showStatistics replaces or appends rows
 * and records the page and date. showStatisticsDetail and clearStatistics set the count and, while
 * this list is on screen, the HistoryOrderActivity header.
 */
package com.ralleria.printer.ui.history;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.HistoryOrderStatisticsBean;
import com.ralleria.printer.sdk.model.order.InvalidOrder;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.StatisticsView;
import com.ralleria.printer.ui.history.adapter.InvalidOrderAdapter;
import com.ralleria.printer.ui.history.presenter.HistoryOrderListPresenter;
import com.ralleria.printer.ui.order.OrderDetailActivity;
import com.ralleria.printer.utils.DateUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InvalidOrderFragment extends BaseFragment implements StatisticsView<InvalidOrder> {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    /**
     * Also shows the empty-view layout when it holds no rows.
     */
    InvalidOrderAdapter adapter;

    /**
     * Last page delivered by showStatistics; the next load-more request asks for the page after
     * it.
     */
    private int page = 1;
    /**
     * Date of the rows shown, which refresh and load-more both query. It is set by initData from
     * the host, by reloadForDate and by each showStatistics response.
     */
    private String orderDate = DateUtil.getTodayDate();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_order_list;
    }

    @Override
    protected void initViews() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));//传入MaterialHeader
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh always restarts from page 1 for the current orderDate.
                presenter.loadInvalidOrders(1, orderDate, false);
            }
        });
        refreshLayout.setDragRate(1f);
        adapter = new InvalidOrderAdapter(R.layout.item_invalid_order_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        mList.setLayoutManager(manager);
        adapter.bindToRecyclerView(mList);
        adapter.setEmptyView(R.layout.main_empty_view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                try {
                    // Opens the order's detail screen by its id. A bad position or a
                    // non-InvalidOrder item is caught and logged instead of crashing.
                    InvalidOrder order = ((InvalidOrder) ada.getData().get(position));
                    OrderDetailActivity.start(getContext(), order.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 2 has arrived, the next scroll to the end requests page 3 for the
                // same date.
                presenter.loadInvalidOrders(page + 1, orderDate, false);
            }
        }, mList);
        mList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Opened after a date was picked, the list starts from the host's date, not today.
        if (getLifecycleActivity() instanceof HistoryOrderActivity) {
            orderDate = ((HistoryOrderActivity) getLifecycleActivity()).getSelectedDate();
        }
        // presenter is assigned in createSubscription, which therefore has to run before initData.
        presenter.loadInvalidOrders(1, orderDate, false);
    }

    /**
     * Created and attached to this view in createSubscription.
     */
    HistoryOrderListPresenter presenter;

    @Override
    protected BasePresenter createSubscription() {
        presenter = new HistoryOrderListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showStatistics(List<InvalidOrder> statistics, boolean hasMore, int page, String dayChange) {
        // The refresh spinner is ended for refresh and load-more answers alike.
        refreshLayout.finishRefresh();
        this.page = page;
        this.orderDate = dayChange;
        // hasMore keeps load-more active; otherwise the adapter shows its end-of-list state and
        // stops requesting.
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // Page 1 replaces the rows (first load, refresh or new date); later pages are appended.
        if (page == 1) {
            adapter.setNewData(statistics);
        } else {
            adapter.addData(statistics);
        }
    }

    @Override
    public void reloadForDate(String date) {
        // autoRefresh starts the refresh animation and fires the refresh listener, which loads
        // page 1 for this date.
        orderDate = date;
        refreshLayout.autoRefresh();
    }

    @Override
    public void clearStatistics() {
        // The count drops to zero and the list empties, so the empty view appears.
        tvOrderNum.setText("0");
        adapter.setNewData(null);
        refreshLayout.finishRefresh();
        // Only the list on screen writes the host's shared header.
        if(getLifecycleActivity()!=null&&getLifecycleActivity() instanceof HistoryOrderActivity&&getView()!=null&&getView().isShown()){
            ((HistoryOrderActivity)getLifecycleActivity()).showOrderTime("");
        }
    }

    @Override
    public void showStatisticsDetail(String amount, String date, List<HistoryOrderStatisticsBean> items) {
        // The amount goes straight into the count label; the header below gets the date.
        tvOrderNum.setText(amount);
        // Only the list on screen writes the host's shared header.
        if(getLifecycleActivity()!=null&&getLifecycleActivity() instanceof HistoryOrderActivity&&getView()!=null&&getView().isShown()){
            ((HistoryOrderActivity)getLifecycleActivity()).showOrderTime(getString(R.string.order_manage_date_txt,date));
        }
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }
}
