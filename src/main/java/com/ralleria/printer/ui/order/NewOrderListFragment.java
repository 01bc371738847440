/*
 * Shows the paged list of new orders waiting to be accepted or rejected. NewOrderPresenter drives
 * it and calls back through showOrders, showError, showOrderDetailNote and the dialog methods.
 * Each onResume starts the refresh layout's auto-refresh, and pull-to-refresh reloads page 1. A
 * first page with orders posts a shop-status refresh event and can play the new-order sound, and
 * every first page posts the count under key 1. An auto-accept header is added whenever the
 * adapter has no header, while showOrderDetailNote puts an empty-state header with its own switch
 * in its place.
 */
package com.ralleria.printer.ui.order;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.config.RingtonePlayer;
import com.ralleria.printer.sdk.model.order.OrderCountBean;
import com.ralleria.printer.sdk.model.order.OrderDetail;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.RefreshFragment;
import com.ralleria.printer.ui.contract.OrderDetailView;
import com.ralleria.printer.ui.order.adapter.NewOrderAdapter;
import com.ralleria.printer.ui.order.presenter.NewOrderPresenter;
import com.ralleria.printer.ui.order.dialog.ReceivingOrderTipDialog;
import com.ralleria.printer.utils.DialogUtil;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.ToastUtil;
import com.ralleria.printer.utils.event.ShopStatusRefreshEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.res.library.widget.CommonBottomSheetDialog;
import common.res.library.widget.CommonDialog;
import common.res.library.widget.CommonDialogListener;

import java.util.List;

/**
 * Implements OrderDetailView so the presenter can call back, and OrderCountListener to take count
 * updates without reloading.
 */
public class NewOrderListFragment extends RefreshFragment implements OrderDetailView, OrderCountListener {

  @BindView(R.id.list)
  RecyclerView mList;

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  private NewOrderAdapter adapter;

  private NewOrderPresenter presenter;
  /**
   * Last page shown; load-more requests pageIndex + 1.
   */
  private int pageIndex = 1;
  private int orderCount = 0;

  /**
   * Built on first use and then kept, so later calls show the same dialog.
   */
  private ReceivingOrderTipDialog receivingTipDialog;
  /**
   * Built on the first request that has a title; after that only its title and message are
   * updated.
   */
  private CommonBottomSheetDialog bottomSheetDialog;

  public static NewOrderListFragment newInstance() {
    NewOrderListFragment fragment = new NewOrderListFragment();
    return fragment;
  }


  /**
   * Row that was tapped last. The field is static, so every instance of this fragment shares it.
   */
  private static OrderDetail selectedOrder;

  /**
   * Builds the refund dialog through DialogUtil with showRefund and the order id, then shows it.
   * Any exception from building or showing it is swallowed.
   */
  private void showRejectDialog(int orderId, String content, boolean showRefund) {
    try {
      DialogUtil.showRefundDialog(getHostActivity(), showRefund, orderId).show();
    } catch (Exception ignore) {
    }
  }

  @Override
  public void finishRefreshing() {
    // Pull-to-refresh reloads page 1 with the operation flag set.
    presenter.refreshOrders(1, true);
  }

  @Override
  public void showReceivingOrderTip() {
    // Returns early when the configs exist and the city scheduled-order setting is 0. When the
    // configs are missing, the tip is still shown.
    if (AppSettings.getInstance().getConfigs2() != null && AppSettings.getInstance().getConfigs2().getCity_scheduled_order_setting() == 0) {
      return;
    }
    if (receivingTipDialog == null) {
      String text;
      // The message carries the configured reminder time, and falls back to 60 when the configs
      // are null.
      if (AppSettings.getInstance().getConfigs2() != null) {
        text = getResources().getString(R.string.receiving_order_dialog_msg, AppSettings.getInstance().getConfigs2().bookingOrderRemindTime);
      } else {
        text = getResources().getString(R.string.receiving_order_dialog_msg, 60);
      }
      receivingTipDialog = new ReceivingOrderTipDialog(getHostActivity());
      receivingTipDialog.setMessage(text);
      receivingTipDialog.setButtonText(getResources().getString(R.string.receiving_order_btn_text));
      receivingTipDialog.setTitleText(getResources().getString(R.string.advance_notification_title));
      receivingTipDialog.show();
    }
    receivingTipDialog.show();
  }


  @Override
  public void showAutoAcceptHeader() {
    if (adapter == null) {
      return;
    }
    final View view = View.inflate(getLifecycleActivity(), R.layout.order_detail_empty_header, null);
    final Switch orderSwitch = view.findViewById(R.id.auto_accept);
    orderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @SensorsDataInstrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switching on needs confirmation. Cancelling sets the switch back to off, and
        // confirming asks the presenter to enable auto accept. Switching off here only records the
        // click.
        if (isChecked) {

          if (getHostActivity() == null || getHostActivity().isFinishing()) {
            // Click tracking runs on this early return too, so every toggle is recorded.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
          }

          final CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 0);

          builder.setTitle(getString(R.string.auto_accept_confirm_title));
          builder.setContent(getString(R.string.auto_accept_confirm_content));
          builder.setNegativeListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
              dialog.dismiss();
              orderSwitch.setChecked(false);
            }
          });
          builder.setPositiveListener(new CommonDialogListener() {
            @Override
            public void onDialogAction(CommonDialog dialog) {
              dialog.dismiss();
              presenter.enableAutoAccept();
            }
          });
          CommonDialog dialog = builder.build();
          // The dialog cannot be cancelled, so the user must press one of the two buttons to leave
          // it.
          dialog.setCancelable(false);
          dialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
      }
    });
    adapter.setHeaderView(view);
  }

  public void finishRefresh() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void updateOrderCount(int count) {
    orderCount = count;
    EventBus.getInstance().post(new EventBus.IntPairEvent(1, orderCount));
  }

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  public String getTitleText() {
    // Example: a count of 3 gives the new-order title followed by "(3)"; a count of 0 gives the
    // bare title.
    if (orderCount == 0) {
      return PrinterApp.getInstance().getResources().getString(R.string.new_order_title);
    }
    return PrinterApp.getInstance().getResources().getString(R.string.new_order_title) + "(" + orderCount + ")";
  }

  @Override
  protected void initData() {

  }

  @Override
  public void finishRefreshAnimation() {
    refreshLayout.finishRefresh();
  }

  @Override
  protected void initRefreshData() {
    // Uses one fixed item layout; the adapter is bound to mList before any listener is attached.
    adapter = new NewOrderAdapter(R.layout.delegate_new_order_list_item);
    adapter.bindToRecyclerView(mList);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        try {
          // Reads from the fragment's own adapter field. A bad position clears selectedOrder, so
          // the tap is ignored.
          selectedOrder = (OrderDetail) NewOrderListFragment.this.adapter.getData().get(position);
        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
          selectedOrder = null;
        }
        if (selectedOrder == null) {
          return;
        }
        switch (v.getId()) {
          case R.id.order_detail_reject:
            showRejectDialog(selectedOrder.order_id, selectedOrder.getReject_msg(), selectedOrder.partial_refund_operate );
            break;
          case R.id.order_detail_accept:
            // Accepting passes 1 for a reservation order and 0 otherwise.
            presenter.acceptOrder2(selectedOrder.order_id, selectedOrder.isReservationOrder() ? 1 : 0);
            break;
          case R.id.item_phone_call_deliver:
            if (selectedOrder != null) {
              // Contact type "answer" places the call through callCustomer4; any other type shows
              // the phone dialog with the contact info.
              if (TextUtils.equals(selectedOrder.user_contact_info.type, "answer")) {
                presenter.callCustomer4(selectedOrder.order_id);
              } else {
                presenter.showCallPhoneDialog(selectedOrder.user_contact_info, selectedOrder.order_id);
              }
            }
            break;
          case R.id.order_toolbar_copy:
          case R.id.self_pickup_copy:
            // Same format as the delivery list: the order-info tip for the id, then "  #" and the
            // order serial number.
            String orderInfo = getString(R.string.order_info_tips, String.valueOf(selectedOrder.order_id))
                + "  #" + selectedOrder.order_sn;
            presenter.copyText(orderInfo);
            break;
          case R.id.tv_room_info_tips:
            // These tips are optional; when the order has none, the tap does nothing.
            if (selectedOrder.user_order_info_tips != null) {
              showOrderDetailPair(selectedOrder.user_order_info_tips.title, selectedOrder.user_order_info_tips.contents);
            }
            break;
          case R.id.tv_order_ready_countdown:
            if (selectedOrder.order_ready_countdown_tips != null) {
              showOrderDetailPair(selectedOrder.order_ready_countdown_tips.title, selectedOrder.order_ready_countdown_tips.contents);
            }
            break;
          default:

            break;
        }
      }

    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Asks for the next page with the operation flag set. showOrders appends it because the
        // page number is above 1.
        presenter.refreshOrders(pageIndex + 1, true);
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
      OrderDetail.ContactInfo contactInfo = new OrderDetail.ContactInfo();
      contactInfo.text = msg;
      contactInfo.type = "answer";
      // Shows the message as a contact of type "answer" with order id -1 in the presenter's phone
      // dialog.
      presenter.showCallPhoneDialog(contactInfo, -1);
    }
  }

  @Override
  public void reloadOrders(boolean hasOperation, boolean forOperation) {
    // Always reloads from page 1 with the given operation flag.
    presenter.refreshOrders(1, hasOperation);
  }

  @Override
  public void showOrders(int page, List<OrderDetail> orders, boolean hasMore, int count, boolean notifyCount) {
    orderCount = count;
    // Sound and shop-status refresh only on a first page with orders.
    if (count > 0) {
      if (page == 1) {
        EventBus.getInstance().post(new ShopStatusRefreshEvent());
        if (AppSettings.getInstance().isNewOrderSoundEnabled()) {
          RingtonePlayer.getInstance().playSuccessSound(getHostActivity());
        }
      }
    }
    // After the event and the sound, stops the spinner. Page 1 then replaces the data and later
    // pages are appended.
    finishRefresh();
    pageIndex = page;
    if (page == 1) {
      adapter.setNewData(orders);
    } else {
      adapter.addData(orders);
    }
    // hasMore keeps load-more armed; otherwise the list is marked as ended.
    if (hasMore) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
    // Unlike the delivery list, every first page posts the count under key 1, whether or not the
    // list has orders.
    if (page == 1) {
      EventBus.getInstance().post(new EventBus.IntPairEvent(1, count));
    }
    // The header is added only while the adapter has none, so later pages do not add it again.
    if (adapter.getHeaderLayoutCount() == 0) {
      showAutoAcceptHeader();
    }
  }

  @Override
  public void showOrderDetailPair(String title, String content) {
    if (getHostActivity() != null && !getHostActivity().isFinishing()) {
      if (TextUtils.isEmpty(title)) {
        final CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getHostActivity(), 0);

        builder.setTitle(content);
        builder.setPositiveListener(new CommonDialogListener() {
          @Override
          public void onDialogAction(CommonDialog dialog) {
            dialog.dismiss();
          }
        });
        CommonDialog dialog = builder.build();
        dialog.show();
      } else {
        if (bottomSheetDialog == null) {
          CommonBottomSheetDialog.BottomSheetBuilder builder =
              new CommonBottomSheetDialog.BottomSheetBuilder<>(getHostActivity());
          String cancelText = getResources().getString(R.string.bottom_sheet_cancel);
          builder.setTitle(title);
          builder.setMessage(content);
          builder.setPositiveText(cancelText);
          bottomSheetDialog = builder.build();
          bottomSheetDialog.setDismissWithAnimation(true);
          bottomSheetDialog.show();
        } else {
          bottomSheetDialog.updateTitle(title);
          bottomSheetDialog.updateMessage(content);
        }
        bottomSheetDialog.show();
      }
    }

  }

  @Override
  public void stopOrderDetailRefresh() {
    finishRefresh();
  }

  @Override
  public int getListType() {
    // Fixed list type 1, the same key used for the new-order count events.
    return 1;
  }

  @Override
  protected BasePresenter createSubscription() {
    presenter = new NewOrderPresenter();
    presenter.attachView(this);
    return presenter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_new_order;
  }


  @Override
  public void showOrderDetailNote(String shopName) {
    if (adapter == null) {
      return;
    }
    finishRefresh();
    adapter.setNewData(null);
    adapter.loadMoreComplete();
    final View view = View.inflate(getLifecycleActivity(), R.layout.order_list_note, null);
    TextView title = view.findViewById(R.id.empty_title);
    TextView content = view.findViewById(R.id.empty_desc);
    // shopName is put into the title resource with String.format, and the result is then parsed as
    // HTML.
    title.setText(Html.fromHtml(String.format(getString(R.string.order_empty_title),shopName)));
    content.setText(Html.fromHtml(getString(R.string.order_empty_content)));
    final Switch orderSwitch = view.findViewById(R.id.auto_accept);
    orderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @SensorsDataInstrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
          AppSettings.getInstance().setAutoAccept(getHostActivity(), false,"在新单列表中快速关闭自动接单");
          showAutoAcceptHeader();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
      }
    });

    adapter.setHeaderView(view);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume starts an auto-refresh, so the list updates when the screen comes back. The null
    // check skips this while the views are not bound.
    if (refreshLayout != null) {
      refreshLayout.autoRefresh();
    }
  }

  @Override
  public Activity getHostActivity() {
    return getLifecycleActivity();
  }

  @Override
  public void onOrderCountChanged(@NonNull OrderCountBean orderCountBean) {
    // Only updates the field, which getTitleText reads the next time it runs.
    orderCount = orderCountBean.getNew_order_count();
  }
}
