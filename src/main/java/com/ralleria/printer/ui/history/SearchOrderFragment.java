/*
 * Looks up history orders by order number. The keyboard's search action sends the trimmed text to
 * HistoryOrderDetailPresenter.loadOrderDetail, and the presenter returns matches through
 * showHistoryOrders, which replaces the list. Tapping a row asks the presenter to open that
 * order's detail, and a row's review button opens the rate-order page with the order id.
 */
package com.ralleria.printer.ui.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.R;
import com.ralleria.printer.config.IntentConstants;
import com.ralleria.printer.sdk.model.order.HistoryOrder;
import com.ralleria.printer.ui.base.BaseFragment;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.HistoryOrderView;
import com.ralleria.printer.ui.history.adapter.HistoryListAdapter;
import com.ralleria.printer.ui.history.presenter.HistoryOrderDetailPresenter;
import com.ralleria.printer.utils.PageRouter;

import java.util.List;

public class SearchOrderFragment extends BaseFragment implements HistoryOrderView {


    HistoryOrderDetailPresenter presenter;
    HistoryListAdapter adapter;
    @BindView(R.id.order_edit)
    EditText mOrderEdit;
    @BindView(R.id.list)
    RecyclerView mList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history_order;
    }

    /**
     * Runs before the adapter is created in initViews; this works because the listener reads
     * adapter and presenter only when an action fires.
     */
    public void setupSearchListener() {
        mOrderEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME_NULL covers the Enter key of a hardware keyboard as well as the soft search
                // key.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
                    String orderNo = mOrderEdit.getText().toString().trim();
                    // An empty query clears the rows instead of searching; returning false leaves
                    // the action to default handling.
                    if (orderNo.isEmpty()) {
                        adapter.setNewData(null);
                        return false;
                    }
                    presenter.loadOrderDetail(orderNo);
                    // Returning true marks the search action as consumed.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        setupSearchListener();
        adapter = new HistoryListAdapter(R.layout.item_history_order, getContext());
        adapter.setReviewClickListener(new HistoryListAdapter.ReviewClickListener() {
            @Override
            public void onReviewClick(int id) {
                // The order id travels to the RATE_ORDER page in a Bundle under
                // IntentConstants.rateOrderIdKey.
                Bundle bundle = new Bundle();
                bundle.putInt(IntentConstants.rateOrderIdKey, id);
                PageRouter.startSimpleBackWithArgs(getContext(), SimpleBackPage.RATE_ORDER,bundle);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to HistoryOrder, and its order_id, not the row position,
                // identifies the order.
                presenter.openOrderDetail(((HistoryOrder) adapter.getItem(position)).getOrder_id());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);
        adapter.bindToRecyclerView(mList);
        adapter.setEmptyView(R.layout.main_empty_view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createSubscription() {
        presenter = new HistoryOrderDetailPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public Activity getHostActivity() {
        return getLifecycleActivity();
    }

    @Override
    public void showHistoryOrders(List<HistoryOrder> historyOrders) {
        // Results that arrive before initViews has built the adapter are dropped.
        if (adapter != null) {
            adapter.setNewData(historyOrders);
        }
    }
}
