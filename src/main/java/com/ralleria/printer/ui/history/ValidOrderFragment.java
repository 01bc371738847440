/*
 * Shows a paged list of valid orders above up to four summary figures, using a
 * HistoryOrderListPresenter that createSubscription creates and attaches to this fragment. Every
 * load goes through presenter.loadValidOrders with a page number and the cursor field. The
 * StatisticsView callbacks below receive the results: showStatistics stores the returned page and
 * cursor for the next request, showStatisticsDetail fills the figures, and clearStatistics resets
 * them. Pull-to-refresh and reloadForDate restart at page 1, while load-more asks for the stored
 * page plus one. Tapping a figure's title opens a reused bottom sheet with that entry's tips.
 */
package com.ralleria.printer.ui.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.sdk.model.order.HistoryOrderStatisticsBean;
import com.ralleria.printer.sdk.model.order.ValidOrder;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.StatisticsView;
import com.ralleria.printer.ui.history.presenter.HistoryOrderListPresenter;
import com.ralleria.printer.ui.history.adapter.ValidOrderAdapter;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.DateUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import common.res.library.widget.CommonBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ValidOrderFragment extends BaseFragment implements StatisticsView<ValidOrder> {

    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 查询游标，初始为当天日期
     */
    private String cursor = DateUtil.getTodayDate();

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.turnover)
    TextView mTurnover;
    @BindView(R.id.total_count)
    TextView mTotalCount;
    @BindView(R.id.tv_marketing_costs)
    TextView tvMarketingCosts;
    @BindView(R.id.tv_estimate)
    TextView tvEstimate;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.tv_order_number_t)
    TextView tvOrderNumberT;
    @BindView(R.id.tv_turnover_day_t)
    TextView tvTurnoverDayT;
    @BindView(R.id.tv_marketing_costs_t)
    TextView tvMarketingCostsT;
    @BindView(R.id.tv_estimate_t)
    TextView tvEstimateT;

    /**
     * Created in initViews; showStatistics and clearStatistics use it, so they depend on the views
     * having been set up first.
     */
    private ValidOrderAdapter orderAdapter;
    /**
     * Set only in createSubscription; initData and every listener registered in initViews
     * dereference it.
     */
    private HistoryOrderListPresenter presenter;
    /**
     * Created on first use and then reused, so later taps only change its title and message.
     */
    private CommonBottomSheetDialog tipsDialog;
    /**
     * Starts empty, so onViewClicked returns at once until showStatisticsDetail stores a list. The
     * list is stored by reference, not copied.
     */
    private List<HistoryOrderStatisticsBean> statistics = new ArrayList<>();


    /**
     * Does nothing when no host activity is available. On the first call it builds the sheet with
     * a confirm button; later calls only replace the title and message before showing it.
     */
    private void showTipsDialog(String title, String msg) {
        if (getHostActivity() == null) {
            return;
        }
        if (tipsDialog == null) {
            final CommonBottomSheetDialog.BottomSheetBuilder builder = new CommonBottomSheetDialog.BottomSheetBuilder<>(getHostActivity());
            String positiveStr = getResources().getString(R.string.confirm);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveText(positiveStr);
            tipsDialog = builder.build();
            tipsDialog.setDismissWithAnimation(true);
            tipsDialog.show();
        }else {
            tipsDialog.updateTitle(title);
            tipsDialog.updateMessage(msg);
        }
        tipsDialog.show();
    }

    @Override
    public void showStatistics(List<ValidOrder> list, boolean hasMore, int nextPage, String nextCursor) {
        // Stops the refresh spinner whether this result came from a refresh, the first load or a
        // load-more.
        refreshLayout.finishRefresh();
        // Load-more requests page + 1 from the value stored here, e.g. nextPage 2 makes the next
        // load-more ask for page 3 with nextCursor.
        page = nextPage;
        cursor = nextCursor;

        // loadMoreEnd stops the adapter from asking for further pages until new data is set.
        if (hasMore) {
            orderAdapter.loadMoreComplete();
        } else {
            orderAdapter.loadMoreEnd();
        }

        // Page 1 means a fresh load, so the list is replaced; any other page is appended to what
        // is shown.
        if (nextPage == 1) {
            orderAdapter.setNewData(list);
        } else {
            orderAdapter.addData(list);
        }
    }

    @Override
    public void reloadForDate(String date) {
        // The picked date becomes the cursor, and the refresh loads its page 1.
        cursor = date;
        refreshLayout.autoRefresh();
    }

    @Override
    public void clearStatistics() {
        // Only the turnover and order count are zeroed here; the marketing and estimate slots keep
        // their last text.
        mTurnover.setText(CommonUtil.concatFloat(AppSettings.getInstance().currencySymbol, 0.0F));
        mTotalCount.setText("0");

        // Clearing the data makes the adapter show the empty view set in initViews.
        orderAdapter.setNewData(null);
        refreshLayout.finishRefresh();

        // Only the list on screen writes the host's shared header.
        if (getLifecycleActivity() != null && getLifecycleActivity() instanceof HistoryOrderActivity && getView() != null && getView().isShown()) {
            ((HistoryOrderActivity) getLifecycleActivity()).setTurnoverTitle("");
        }
    }


    @Override
    protected void initData() {
        // The first load asks for page 1 with the starting cursor, passing true where refresh and
        // load-more pass false.
        presenter.loadValidOrders(1, cursor, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showStatisticsDetail(String shopName, String date, List<HistoryOrderStatisticsBean> dataStatisticsBeans) {
        // A null list leaves the current figures and the stored statistics unchanged.
        if (dataStatisticsBeans == null) {
            return;
        }
        statistics = dataStatisticsBeans;
        int size = dataStatisticsBeans.size();
        // The bottom view appears only when there are more than three entries, e.g. 4 shows it and
        // 3 hides it.
        vBottom.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
        // Index 0 fills turnover, 1 the order count, 2 marketing costs and 3 the estimate. Entries
        // past index 3 are ignored, and slots 2 and 3 are made visible only when their entry
        // exists.
        for (int i = 0; i < size; i++) {
            switch (i) {
                case 0:
                    mTurnover.setText(dataStatisticsBeans.get(i).getValue());
                    tvTurnoverDayT.setText(dataStatisticsBeans.get(i).getTitle());
                    break;
                case 1:
                    mTotalCount.setText(dataStatisticsBeans.get(i).getValue());
                    tvOrderNumberT.setText(dataStatisticsBeans.get(i).getTitle());
                    break;
                case 2:
                    tvMarketingCosts.setVisibility(View.VISIBLE);
                    tvMarketingCostsT.setVisibility(View.VISIBLE);
                    tvMarketingCosts.setText(dataStatisticsBeans.get(i).getValue());
                    tvMarketingCostsT.setText(dataStatisticsBeans.get(i).getTitle());
                    break;
                case 3:
                    tvEstimate.setVisibility(View.VISIBLE);
                    tvEstimateT.setVisibility(View.VISIBLE);
                    tvEstimate.setText(dataStatisticsBeans.get(i).getValue());
                    tvEstimateT.setText(dataStatisticsBeans.get(i).getTitle());
                    break;

            }

        }


        // Only the list on screen writes the host's shared header.
        if (getLifecycleActivity() != null && getLifecycleActivity() instanceof HistoryOrderActivity && getView() != null && getView().isShown()) {
            ((HistoryOrderActivity) getLifecycleActivity()).setTurnoverTitle(getString(R.string.title_turnover, date));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @OnClick({R.id.tv_order_number_t, R.id.tv_turnover_day_t, R.id.tv_marketing_costs_t, R.id.tv_estimate_t})
    public void onViewClicked(View view) {
        // A title can stay shown after a shorter list arrives, so each one checks that its index
        // is in the list.
        if (statistics.size() <= 0) {
            return;
        }
        // Each case first checks that its index exists, e.g. a list of size 2 lets the turnover
        // and order count titles open, while marketing costs and estimate return. Index 0 is
        // already covered by the check above.
        switch (view.getId()) {
            case R.id.tv_order_number_t:
                if (statistics.size() <= 1) {
                    return;
                }
                HistoryOrderStatisticsBean tOrderNumberT = statistics.get(1);//数据异常处理
                if (tOrderNumberT == null) {
                    return;
                }
                showTipsDialog(tOrderNumberT.getTitle(), tOrderNumberT.getTips());
                break;
            case R.id.tv_turnover_day_t:
                HistoryOrderStatisticsBean turnoverDayT = statistics.get(0);//数据异常处理
                if (turnoverDayT == null) {
                    return;
                }
                showTipsDialog(turnoverDayT.getTitle(), turnoverDayT.getTips());
                break;
            case R.id.tv_marketing_costs_t:
                if (statistics.size() <= 2) {
                    return;
                }
                HistoryOrderStatisticsBean marketingCostsT = statistics.get(2);//数据异常处理
                if (marketingCostsT == null) {
                    return;
                }
                showTipsDialog(marketingCostsT.getTitle(), marketingCostsT.getTips());
                break;
            case R.id.tv_estimate_t:
                if (statistics.size() <= 3) {
                    return;
                }
                HistoryOrderStatisticsBean estimateT = statistics.get(3);//数据异常处理
                if (estimateT == null) {
                    return;
                }
                showTipsDialog(estimateT.getTitle(), estimateT.getTips());
                break;
        }
    }

    @Override
    protected BasePresenter createSubscription() {
        // The presenter is attached to this fragment as its view, and the same instance is
        // returned so the base class can hold it.
        presenter = new HistoryOrderListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_valid_order;
    }

    @Override
    protected void initViews() {
        // The refresh header is a Material spinner, and a drag rate of 1.0 makes it follow the
        // finger one to one.
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from page 1 with the current cursor, whatever page
                // had been reached.
                presenter.loadValidOrders(1, cursor, false);
            }
        });
        refreshLayout.setDragRate(1.0F);

        orderAdapter = new ValidOrderAdapter(R.layout.item_valid_order);
        // Registering with mList lets the adapter ask for more when the list scrolls to its end;
        // showStatistics then settles the load-more state.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadValidOrders(page + 1, cursor, false);
            }
        }, mList);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The null check covers a position that is no longer in the list, such as a click
                    // landing while the data is being replaced.
                    ValidOrder item = (ValidOrder) adapter.getItem(position);
                    if (item != null) {
                        presenter.openOrderDetail(item.getId());
                    }
                } catch (IndexOutOfBoundsException ex) {
                    // A stale position only logs the trace, so the click does nothing.
                    ex.printStackTrace();
                }
            }
        });

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child views copy the same text: the formatted order-id string, two spaces,
                // "#" and the sn. For example, id 42 with sn 7 gives the text_order_id string for
                // "42" followed by "  #7".
                switch (view.getId()) {
                    case R.id.order_sn:
                    case R.id.order_id:

                        try {
                            ValidOrder item = (ValidOrder) adapter.getItem(position);
                            if (item != null) {
                                final String text = ValidOrderFragment.this.getString(R.string.text_order_id, String.valueOf(item.getId())) + "  #" + item.getSn();
                                presenter.copyToClipboard(text);
                            }
                        } catch (IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(orderAdapter);

        // Shown whenever the adapter has no data, including after clearStatistics.
        orderAdapter.setEmptyView(R.layout.layout_blank_view);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null once the fragment is no longer attached, which is why showTipsDialog checks
        // for it.
        return this.getLifecycleActivity();
    }

}
