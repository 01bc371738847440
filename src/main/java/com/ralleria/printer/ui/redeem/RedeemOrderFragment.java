/*
 * Shows a paged list of redeem orders for one date, with two summary figures and a tip sheet for
 * each figure. Each request passes the date and nextKey to RedeemOrderPresenter. showRedeemOrder
 * replaces the list when nextKey is empty and otherwise appends to it, then stores the returned
 * key for the next load-more. Pull-to-refresh and reloadForDate clear nextKey so that the
 * following response starts a fresh list. The first two returned tips fill the amount and count
 * headers and also supply the texts for their tip sheets.
 */
package com.ralleria.printer.ui.redeem;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.redeem.RedeemOrderBean;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.RedeemOrderView;
import com.ralleria.printer.ui.history.HistoryOrderActivity;
import com.ralleria.printer.ui.redeem.presenter.RedeemOrderPresenter;
import com.ralleria.printer.ui.redeem.adapter.HistoryCouponAdapter;
import com.ralleria.printer.utils.DateUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import common.res.library.widget.CommonBottomSheetDialog;

import java.util.List;

public class RedeemOrderFragment extends BaseFragment implements RedeemOrderView {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_amount_des)
    TextView tvAmountDes;
    @BindView(R.id.tv_count_des)
    TextView tvCountDes;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    private HistoryCouponAdapter couponAdapter;
    private RedeemOrderPresenter presenter;
    private CommonBottomSheetDialog tipDialog;
    /**
     * Empty means the next response is a first page; otherwise it holds the server key used for
     * load-more.
     */
    private String nextKey = "";
    /**
     * Starts as today; initData may replace it with the host's chosen date.
     */
    private String date = DateUtil.getTodayDate();
    /**
     * Entry 0 belongs to the amount header and entry 1 to the count header; kept from the latest
     * response for showTip.
     */
    private List<RedeemOrderBean.RedeemTip> tips;

    private void showTip(boolean isFinish) {
        if (getHostActivity() == null) {
            return;
        }
        // Both entries are required, because isFinish selects entry 1 and otherwise entry 0.
        if (tips == null || tips.size() < 2) {
            return;
        }
        RedeemOrderBean.RedeemTip redeemTip = tips.get(isFinish ? 1 : 0);
        if (redeemTip == null || redeemTip.getTips() == null) {
            return;
        }
        // The sheet is built once and reused; later calls only swap its title and message.
        if (tipDialog == null) {
            CommonBottomSheetDialog.BottomSheetBuilder builder = new CommonBottomSheetDialog.BottomSheetBuilder<>(getHostActivity());
            String positiveText = getResources().getString(R.string.msg_dialog_i_am_know);
            String title = redeemTip.getTips().getTitle();
            String message = redeemTip.getTips().getContext();
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveText(positiveText);
            tipDialog = builder.build();
            tipDialog.setDismissWithAnimation(true);
            tipDialog.show();
        } else {
            tipDialog.updateTitle(redeemTip.getTips().getTitle());
            tipDialog.updateMessage(redeemTip.getTips().getContext());
        }
        tipDialog.show();
    }

    private void showStatistics(String describe) {
        // Only the list on screen writes the host's shared header.
        if (getLifecycleActivity() != null && getLifecycleActivity() instanceof HistoryOrderActivity && getView() != null && getView().isShown()) {
            ((HistoryOrderActivity) getLifecycleActivity()).updateStatistics(describe);
        }
    }

    @Override
    public void showRedeemOrderMessage(String message) {
    }

    @Override
    public void reloadForDate(String newDate) {
        // Clearing nextKey first makes the coming response replace the list instead of appending
        // to it.
        nextKey = "";
        date = newDate;
        presenter.queryRedeemOrder(date, "");
    }

    @Override
    protected void initData() {
        // Opened after a date was picked, the list starts from the host's date, not today.
        if (getLifecycleActivity() instanceof HistoryOrderActivity) {
            date = ((HistoryOrderActivity) getLifecycleActivity()).getSelectedDate();
        }
        presenter.queryRedeemOrder(date, nextKey);
    }

    @Override
    public void showRedeemOrder(Result<RedeemOrderBean> redeemOrderBeanResult) {
        // Stops the refresh indicator for every response, including empty ones.
        refreshLayout.finishRefresh();
        if (redeemOrderBeanResult == null || redeemOrderBeanResult.getData() == null) {
            // A first page without data empties the list.
            if (redeemOrderBeanResult != null && TextUtils.isEmpty(nextKey)) {
                couponAdapter.setNewData(null);
            }
            // Ends load-more so the footer stops waiting; when a later page is empty, the rows
            // already shown stay.
            if (couponAdapter.isLoading()) {
                couponAdapter.loadMoreEnd();
            }
            return;
        }
        // Only a non-empty describe reaches the host, so an empty one leaves the previous header
        // text.
        if (!TextUtils.isEmpty(redeemOrderBeanResult.getData().getStatisticsDescribe())) {
            showStatistics(redeemOrderBeanResult.getData().getStatisticsDescribe());
        }
        tips = redeemOrderBeanResult.getData().getRedeem_tips();
        // Only the first two entries are shown, and any extra entries are ignored; a single entry
        // leaves the count header unchanged.
        for (int i = 0; tips != null && i < tips.size(); i++) {
            if (i == 0) {
                tvAmount.setText(tips.get(i).getValue());
                tvAmountDes.setText(tips.get(i).getTitle());
            }
            if (i == 1) {
                tvOrderCount.setText(tips.get(i).getValue());
                tvCountDes.setText(tips.get(i).getTitle());
            }
        }
        // nextKey still holds the key this response was requested with, so empty means this is a
        // first page.
        if (TextUtils.isEmpty(nextKey)) {
            couponAdapter.setNewData(redeemOrderBeanResult.getData().getRedeemList());
        } else {
            couponAdapter.addData(redeemOrderBeanResult.getData().getRedeemList());
        }
        // Paging stops when there is no next key or the page is empty. For example, next_key "abc"
        // with 20 rows stores "abc" for the next load-more.
        if (TextUtils.isEmpty(redeemOrderBeanResult.getNext_key()) || redeemOrderBeanResult.getData().getRedeemList().size() == 0) {
            couponAdapter.loadMoreEnd();
        } else {
            nextKey = redeemOrderBeanResult.getNext_key();
            couponAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.tv_amount_des, R.id.tv_count_des})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_amount_des:
                // The amount description opens tip 0 and the count description opens tip 1.
                showTip(false);
                break;
            case R.id.tv_count_des:
                showTip(true);
                break;
        }
    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new RedeemOrderPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        // A refresh reloads the current date starting from the first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadForDate(date);
            }
        });
        refreshLayout.setDragRate(1.0f);
        couponAdapter = new HistoryCouponAdapter(R.layout.adapter_redeem_order_item_layout);
        couponAdapter.bindToRecyclerView(rvOrder);
        // Load-more asks for the page after nextKey for the same date.
        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.queryRedeemOrder(date, nextKey);
            }
        });
        // Shown when the adapter has no rows, for example after an empty first page.
        couponAdapter.setEmptyView(R.layout.layout_no_my_order);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_order_layout;
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }
}
