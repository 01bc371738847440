/*
 * Lists booking orders, list type 4, page by page with pull to refresh and load more. Every load
 * goes through OrderListPresenter.loadBookingOrders, and results come back in showOrders or
 * showError. showOrders replaces or appends rows, records the page for the next load more, lets
 * the presenter check reminders on each delivered page and, on page 1 when asked, posts the count
 * event tagged 4. orderCount feeds the tab title and is written both by showOrders and by
 * onOrderCountChanged.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.DeliveryOrder;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.contract.DeliveryOrderView;
import com.ralleria.printer.ui.order.adapter.DeliveryOrderAdapter;
import com.ralleria.printer.ui.order.presenter.OrderListPresenter;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.PhoneCallHelper;
import com.ralleria.printer.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.List;

/**
 * Booking (scheduled) orders, list type 4 of the order home. Loaded by OrderListPresenter, which
 * also refreshes it on the periodic tick and reminds of bookings that are almost due; a row's
 * button starts preparing the order (and prints it).
 */
public class BookingListFragment extends RefreshFragment implements DeliveryOrderView, OrderCountListener {

  /**
   * Looked up in initViews; initRefreshData binds the adapter to it and uses it as the load-more
   * target.
   */
  RecyclerView mList;

  SmartRefreshLayout refreshLayout;

  private DeliveryOrderAdapter adapter;

  private OrderListPresenter presenter;

  /**
   * The last page shown; load more asks for pageIndex + 1, and showOrders sets it to the page
   * actually delivered.
   */
  private int pageIndex = 1;
  /**
   * Last known count of booking orders; zero or below leaves the count out of the title.
   */
  private int orderCount = 0;

  public static BookingListFragment newInstance() {
    return new BookingListFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_new_order;
  }

  @Override
  protected void initViews() {
    // Both fields are assigned before super.initViews is called, so anything that call reaches
    // through getRefreshLayout already sees them.
    mList = getView().findViewById(R.id.list);
    refreshLayout = getView().findViewById(R.id.refresh_layout);
    super.initViews();
  }

  @Override
  protected BasePresenter createSubscription() {
    presenter = new OrderListPresenter();
    presenter.attachView(this);
    return presenter;
  }

  @Override
  protected void initData() {
    // The first load is the same as a pull to refresh: page 1 with the count flag true.
    finishRefreshing();
  }

  @Override
  protected void initRefreshData() {
    // Starts with no data; rows arrive only through showOrders.
    adapter = new DeliveryOrderAdapter(null, getListType());
    adapter.bindToRecyclerView(mList);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Orders without an id are not opened, since the detail screen needs one.
        DeliveryOrder order = (DeliveryOrder) adapter.getItem(position);
        if (order != null && order.getId() != null) {
          OrderDetailActivity.start(getContext(), order.getId());
        }
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        DeliveryOrder order = (DeliveryOrder) adapter.getItem(position);
        if (order == null || order.getId() == null) {
          return;
        }
        switch (v.getId()) {
          case R.id.order_btn_process:
            // A row's process button starts preparing the order; the reply comes back through the
            // view calls.
            presenter.startPreparingOrder2(order.getId());
            break;
          case R.id.self_pickup_phone_call:
            PhoneCallHelper.callPhone(getContext(), order.self_delivery_customer_phone);
            break;
          case R.id.self_pickup_copy:
          case R.id.order_toolbar_copy:
            // Copies order_info_tips filled with the id, then two spaces, "#" and the number: id
            // 123 and number 7 give "<tips for 123>  #7".
            CommonUtil.copyToClipboard(getContext(),
                getString(R.string.order_info_tips, String.valueOf(order.getId())) + "  #" + order.getSn());
            break;
          default:
            break;
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Load more passes false as the second argument, while refreshes pass true.
        presenter.loadBookingOrders(pageIndex + 1, false);
      }
    }, mList);
  }

  /** Pull to refresh: page 1 again, and the tab count is updated. */
  @Override
  public void finishRefreshing() {
    presenter.loadBookingOrders(1, true);
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  public String getTitleText() {
    String title = PrinterApp.getInstance().getResources().getString(R.string.booking_order_title);
    // A count of 3 gives "<title>(3)"; 0 gives the bare title.
    return orderCount <= 0 ? title : title + "(" + orderCount + ")";
  }

  @Override
  public void autoRefreshOrders() {
    // Starts the refresh layout's own refresh, which shows the header as a pull would.
    refreshLayout.autoRefresh();
  }

  /** The presenter's periodic reload: the list is rebuilt from page 1. */
  @Override
  public void reloadOnTick() {
    presenter.loadBookingOrders(1, true);
  }

  @Override
  public void reloadOrders(boolean hasOperation, boolean forOperation) {
    // hasOperation is not used; forOperation is passed as the second argument for page 1.
    presenter.loadBookingOrders(1, forOperation);
  }

  @Override
  public int getListType() {
    // The same 4 tags the count event posted from showOrders.
    return 4;
  }

  @Override
  public void showOrders(int page, List<DeliveryOrder> orders, boolean hasMore, int count, boolean notifyCount) {
    orderCount = count;
    refreshLayout.finishRefresh();
    pageIndex = page;
    // Page 1 replaces the rows and any later page appends, so a refresh never duplicates rows.
    if (page == 1) {
      adapter.setNewData(orders);
    } else {
      adapter.addData(orders);
    }
    // hasMore decides whether load more stays active or shows that the list has ended.
    if (hasMore) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
    if (orders != null) {
      presenter.checkReminders(orders);
    }
    // Only a first page with notifyCount posts the count, tagged with this list's type 4.
    if (page == 1 && notifyCount) {
      EventBus.getInstance().post(new EventBus.IntPairEvent(4, count));
    }
  }

  @Override
  public void showError(String error) {
    ToastUtil.showToast(getContext(), error, 3);
    refreshLayout.finishRefresh();
    // The adapter is null if an error arrives before initRefreshData; otherwise load more is
    // closed as complete, so it can fire again.
    if (adapter != null) {
      adapter.loadMoreComplete();
    }
  }

  @Override
  public void showAnswerDialog(String msg) {
    // The dialog is skipped when the host activity is gone or finishing.
    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
      CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 1);
      builder.setTitle(msg);
      builder.setPositiveListener(new CommonDialogListener() {
        @Override
        public void onDialogAction(CommonDialog dialog) {
          dialog.dismiss();
        }
      });
      builder.build().show();
    }
  }

  @Override
  public Activity getHostActivity() {
    return getLifecycleActivity();
  }

  @Override
  public void onOrderCountChanged(@NonNull OrderCountBean orderCountBean) {
    // Only the stored count changes; the title shows it when getTitleText is next called.
    orderCount = orderCountBean.getScheduled_order_list();
  }
}
