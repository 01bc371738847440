/*
 * Shows one paged list of delivery orders. The isPreparing argument picks which list: the
 * preparing list or the ready-for-delivery list. DeliveryOrderPresenter loads the orders and runs
 * the order actions. The fragment asks it for data through refreshOrders or loadOrders and gets
 * results back through showOrders, showError and showAnswerDialog. pageIndex remembers the last
 * page shown so load-more can ask for the next one, and orderCount feeds the tab title. Taps on a
 * row's buttons are routed by view id to the presenter, to a confirm dialog or to
 * ContactServiceActivity.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.model.order.DeliveryOrder;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.contract.DeliveryOrderView;
import com.ralleria.printer.ui.main.ContactServiceActivity;
import com.ralleria.printer.ui.order.adapter.DeliveryOrderAdapter;
import com.ralleria.printer.ui.order.presenter.DeliveryOrderPresenter;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.PhoneCallHelper;
import com.ralleria.printer.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.List;

/**
 * Implements DeliveryOrderView so the presenter can push results back, and OrderCountListener so a
 * counts bean can change the title count without a reload.
 */
public class DeliveryListFragment extends RefreshFragment implements DeliveryOrderView, OrderCountListener {

  @BindView(R.id.list)
  RecyclerView mList;

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  private DeliveryOrderAdapter adapter;
  /**
   * Picks the list: true means the preparing list (list type 2) and false means the
   * ready-to-deliver list (list type 3). It is read from the arguments in initViews and stays
   * false when no arguments exist.
   */
  private boolean isPreparing = false;

  private DeliveryOrderPresenter presenter;
  /**
   * Last page passed to showOrders. Load-more requests pageIndex + 1, and a page-1 result sets it
   * back to 1.
   */
  private int pageIndex = 1;
  /**
   * Total from the last showOrders or onOrderCountChanged call. getTitleText appends it only when
   * it is above zero.
   */
  private int orderCount = 0;

  /**
   * The positive button dismisses the dialog and then calls completeSelfOrder for this order; the
   * negative button only dismisses. Nothing is shown when the host activity is null or finishing.
   */
  private void showCancelConfirm(final int orderId) {
    if (getHostActivity() != null && !getHostActivity().isFinishing()) {

      final CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 0);

      builder.setTitle(getString(R.string.self_pickup_cancel_title));
      builder.setContent(getString(R.string.self_pickup_cancel_content));
      builder.setNegativeListener(new CommonDialogListener() {
        @Override
        public void onDialogAction(CommonDialog dialog) {
          dialog.dismiss();
        }
      });
      builder.setPositiveListener(new CommonDialogListener() {
        @Override
        public void onDialogAction(CommonDialog dialog) {
          dialog.dismiss();
          presenter.completeSelfOrder(orderId);
        }
      });
      CommonDialog dialog = builder.build();
      dialog.show();
    }
  }


  /**
   * Same flow as showCancelConfirm, but the title and content come from the order, and the
   * positive button calls deliverSelfOrder.
   */
  private void showOperationConfirm(final int orderId, String title, String content) {
    if (getHostActivity() != null && !getHostActivity().isFinishing()) {

      final CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 0);

      builder.setTitle(title);
      builder.setContent(content);
      builder.setNegativeListener(new CommonDialogListener() {
        @Override
        public void onDialogAction(CommonDialog dialog) {
          dialog.dismiss();
        }
      });
      builder.setPositiveListener(new CommonDialogListener() {
        @Override
        public void onDialogAction(CommonDialog dialog) {
          dialog.dismiss();
          presenter.deliverSelfOrder(orderId);
        }
      });
      CommonDialog dialog = builder.build();
      dialog.show();
    }
  }

  /**
   * Row that was tapped last. The field is static, so every instance of this fragment shares it.
   */
  private static DeliveryOrder selectedOrder;

  /**
   * Stores the list choice under the "isPreparing" key, which initViews reads back.
   */
  public static DeliveryListFragment newInstance(boolean isPreparing) {
    DeliveryListFragment fragment = new DeliveryListFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isPreparing", isPreparing);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void finishRefreshing() {
    // Pull-to-refresh reloads page 1 with both operation flags true; initData also calls this for
    // the first load.
    presenter.refreshOrders(1, true, isPreparing, true);
  }

  @Override
  public void reloadOnTick() {

  }

  public void finishRefresh() {
    refreshLayout.finishRefresh();
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  public String getTitleText() {
    // Example: the preparing list with orderCount 5 gives the preparing title followed by "(5)". A
    // count of 0 or below gives the bare title.
    String title = PrinterApp.getInstance().getResources().getString(isPreparing ? R.string.preparing_order_title : R.string.ready_delivery_order_title);
    if (orderCount <= 0) {
      return title;
    } else {
      return title + "(" + orderCount + ")";
    }
  }

  @Override
  protected void initRefreshData() {
    // The adapter gets the list type of this fragment and is bound to mList before any listener is
    // attached.
    adapter = new DeliveryOrderAdapter(null, getListType());
    adapter.bindToRecyclerView(mList);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception is swallowed, so a stale position or a row of another class does nothing
        // instead of crashing.
        try {
          selectedOrder = (DeliveryOrder) adapter.getData().get(position);
          OrderDetailActivity.start(getContext(), selectedOrder.getId());
        } catch (Exception ignore) {
        }
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        try {
          selectedOrder = (DeliveryOrder) adapter.getData().get(position);
          if (selectedOrder == null) {
            return;
          }
          switch (v.getId()) {
            case R.id.order_btn_process:
              // isReady 0 means the food is not ready, so the process button marks it ready and
              // passes the reminder flag. Otherwise the button becomes a call action. Self pickup
              // and dine-in orders call the customer. Delivery orders call the assigned courier,
              // or open the contact-service screen when the courier id is 0.
              if (selectedOrder.getIsReady() == 0) {
                presenter.confirmFoodReady(selectedOrder.getId(),  selectedOrder.has_remind);
              } else if (selectedOrder.isSelfPickUp() || selectedOrder.isDineIn()) {
                if (selectedOrder.user_contact_info == null) {return;}
                // Contact type "answer" makes the presenter place the call through callCustomer3;
                // any other type shows the call dialog with the contact info. A null contact info
                // ends the tap with no action.
                if (TextUtils.equals(selectedOrder.user_contact_info.type, "answer")) {
                  presenter.callCustomer3(selectedOrder.getId());
                } else {
                  presenter.showCallDialog(selectedOrder.user_contact_info, selectedOrder.getId());
                }
              } else {
                if (selectedOrder.getCourierId() != 0) {
                  //呼叫骑手
                  if (selectedOrder.courier_contact_info == null) {return;}
                  if (TextUtils.equals(selectedOrder.courier_contact_info.type, "answer")) {
                    presenter.callCustomer3(selectedOrder.getId());
                  } else {
                    presenter.showCallDialog(selectedOrder.courier_contact_info, selectedOrder.getId());
                  }
                } else {
                  ContactServiceActivity.startForContactType(getHostActivity(), selectedOrder.getId());
                }
              }
              break;
            case R.id.order_btn_confirm_delivered: {
              // The confirm wording is carried by each order, so the dialog text can differ from
              // order to order.
              String title = selectedOrder.confirm_title;
              String content = selectedOrder.confirm_content;
              showOperationConfirm(selectedOrder.getId(), title, content);
              break;
            }
            case R.id.order_btn_cancel:
              showCancelConfirm(selectedOrder.getId());
              break;
            case R.id.contact_service_rider:
              ContactServiceActivity.startForContactType(getHostActivity(), selectedOrder.getId());
              break;
            case R.id.self_pickup_phone_call:
              if (selectedOrder != null) {
                PhoneCallHelper.callPhone(getContext(), selectedOrder.self_delivery_customer_phone);
              }
              break;
            case R.id.self_pickup_copy:
            case R.id.order_toolbar_copy: {
              // Example: id 42 with sn 7 gives the order-info tip formatted with "42", followed by
              // "  #7".
              String orderInfo = getString(R.string.order_info_tips, String.valueOf(selectedOrder.getId()))
                      + "  #" + selectedOrder.getSn();
              presenter.copyToClipboard(orderInfo);
            }
              break;
            default:
              break;
          }
        } catch (Exception ignore) {
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Asks for the next page. showOrders then appends instead of replacing, because the page
        // number is above 1.
        presenter.loadOrders(pageIndex + 1, isPreparing, true);
      }
    }, mList);
  }


  @Override
  public void showError(String error) {
    // Besides showing the toast, stops the refresh spinner and completes any pending load-more, so
    // neither stays stuck after a failure.
    ToastUtil.showToast(getContext(), error, 3);
    finishRefresh();
    if (adapter != null) {
      adapter.loadMoreComplete();
    }
  }

  @Override
  public void showAnswerDialog(String msg) {
    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
      // Wraps the message in a contact of type "answer" with order id -1 and reuses the
      // presenter's call dialog to show it.
      OrderDetail.ContactInfo contactInfo = new OrderDetail.ContactInfo();
      contactInfo.text = msg;
      contactInfo.type = "answer";
      presenter.showCallDialog(contactInfo, -1);
    }
  }

  @Override
  public void reloadOrders(boolean hasOperation, boolean forOperation) {
    // Always reloads from page 1 and passes both operation flags through together with the list
    // choice.
    presenter.refreshOrders(1, hasOperation, isPreparing, forOperation);
  }

  @Override
  public void showOrders(int page, List<DeliveryOrder> orders, boolean hasMore, int count, boolean notifyCount) {
    orderCount = count;
    finishRefresh();
    pageIndex = page;
    // Page 1 replaces the adapter data; any later page is appended.
    if (page == 1) {
      adapter.setNewData(orders);
    } else {
      adapter.addData(orders);
    }
    // hasMore keeps load-more armed; otherwise the list is marked as ended so no further page is
    // requested.
    if (hasMore) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
    // Only a first page with notifyCount set posts the count. The key is 2 for preparing and 3 for
    // ready, the same values getListType returns.
    if (page == 1 && notifyCount) {
      EventBus.getInstance().post(new EventBus.IntPairEvent(isPreparing ? 2 : 3, count));
    }
  }


  @Override
  protected void initData() {
    finishRefreshing();
  }

  @Override
  public void autoRefreshOrders() {
    refreshLayout.autoRefresh();
  }

  @Override
  public int getListType() {
    return isPreparing ? 2 : 3;
  }

  @Override
  protected BasePresenter createSubscription() {
    // The presenter is built with the current isPreparing value and attached to this view, so its
    // callbacks reach showOrders and the other view methods.
    presenter = new DeliveryOrderPresenter(isPreparing);
    presenter.attachView(this);
    return presenter;
  }

  @Override
  protected void initViews() {
    // When there are no arguments, isPreparing keeps its default of false.
    if (getArguments() != null) {
      isPreparing = getArguments().getBoolean("isPreparing", false);
    }
    super.initViews();
  }

  @Override
  public Activity getHostActivity() {
    return getLifecycleActivity();
  }

  @Override
  public void onOrderCountChanged(@NonNull OrderCountBean countBean) {
    // Takes the count for this list from the bean. Only the field changes; no reload is started.
    orderCount = isPreparing ? countBean.getPreparing_order_count() : countBean.getTo_be_delivered_order_count();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_new_order;
  }
}
