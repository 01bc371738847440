/*
 * Lists cancelled and refunded orders, tab 5, page by page through
 * RefundOrderPresenter.loadRefundOrders. Results arrive in showRefundOrders or showLoadError. Page
 * 1 replaces the rows and posts the count event tagged 5, and later pages append. orderCount feeds
 * the tab title and is written both by showRefundOrders and by onOrderCountChanged.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.sdk.model.order.RefundOrder;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.contract.RefundOrderView;
import com.ralleria.printer.ui.order.adapter.RefundOrderAdapter;
import com.ralleria.printer.ui.order.presenter.RefundOrderPresenter;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Cancelled and refunded orders, tab 5 of the order home: one row per refund with its amount and
 * reason, loaded page by page by RefundOrderPresenter. A row opens the order.
 */
public class CancelListFragment extends RefreshFragment implements RefundOrderView, OrderCountListener {

  RecyclerView mList;

  SmartRefreshLayout refreshLayout;

  private RefundOrderAdapter adapter;

  private RefundOrderPresenter presenter;

  /**
   * The last page delivered; load more requests pageIndex + 1.
   */
  private int pageIndex = 1;
  private int orderCount = 0;

  public static CancelListFragment newInstance() {
    return new CancelListFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_new_order;
  }

  @Override
  protected void initViews() {
    // Set before super.initViews, so the refresh layout is available to whatever that call does.
    mList = getView().findViewById(R.id.list);
    refreshLayout = getView().findViewById(R.id.refresh_layout);
    super.initViews();
  }

  @Override
  protected BasePresenter createSubscription() {
    presenter = new RefundOrderPresenter();
    presenter.attachView(this);
    return presenter;
  }

  @Override
  protected void initData() {
    // The first load asks for page 1.
    finishRefreshing();
  }

  @Override
  protected void initRefreshData() {
    // Rows come from item_cancel_order; the list starts empty.
    adapter = new RefundOrderAdapter(R.layout.item_cancel_order);
    adapter.bindToRecyclerView(mList);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RefundOrder order = (RefundOrder) adapter.getItem(position);
        // Rows without an id are not opened.
        if (order != null && order.getId() != null) {
          OrderDetailActivity.start(getContext(), order.getId());
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        presenter.loadRefundOrders(pageIndex + 1);
      }
    }, mList);
  }

  /** The list is loaded again each time the tab comes to the front. */
  @Override
  public void onResume() {
    super.onResume();
    // The null check covers a resume before initViews has found the layout; otherwise the refresh
    // runs on every resume.
    if (refreshLayout != null) {
      refreshLayout.autoRefresh();
    }
  }

  @Override
  public void finishRefreshing() {
    presenter.loadRefundOrders(1);
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  public String getTitleText() {
    String title = PrinterApp.getInstance().getResources().getString(R.string.cancel_order_list_title);
    // A count of 2 gives "<title>(2)"; zero or below gives the bare title.
    return orderCount <= 0 ? title : title + "(" + orderCount + ")";
  }

  @Override
  public void showRefundOrders(int page, List<RefundOrder> orders, boolean hasNext, int count) {
    orderCount = count;
    refreshLayout.finishRefresh();
    pageIndex = page;
    if (page == 1) {
      adapter.setNewData(orders);
      // Unlike the booking list, the count event is posted on every first page, with tag 5.
      EventBus.getInstance().post(new EventBus.IntPairEvent(5, count));
    } else {
      adapter.addData(orders);
    }
    // hasNext keeps load more active; otherwise the list shows its end.
    if (hasNext) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
  }

  @Override
  public void showLoadError(String message) {
    ToastUtil.showToast(getContext(), message, 3);
    refreshLayout.finishRefresh();
    if (adapter != null) {
      // loadMoreFail marks the failed page, so load more can be tried again; the adapter is null
      // before initRefreshData.
      adapter.loadMoreFail();
    }
  }

  @Override
  public Activity getHostActivity() {
    return getLifecycleActivity();
  }

  @Override
  public void onOrderCountChanged(@NonNull OrderCountBean orderCountBean) {
    // Only the stored count changes; the title reflects it on its next build.
    orderCount = orderCountBean.getCancel_order_count();
  }
}
