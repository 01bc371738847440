/*
 * Connects an OrderDetailActivity to the views of its inflated layout under ButterKnife's Unbinder
 * contract. The constructor looks up each required id under source, casts it to the expected
 * widget type and stores it in a field of the target. Eleven of those views also get a debounced
 * click listener that forwards to the target's single onClick(View). Those clickable views are
 * also kept in this object's own fields, so that unbind, called once after the constructor, can
 * detach the listeners and clear every target field.
 */
package com.ralleria.printer.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

/**
 * Holds the target only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener later, whether
   * or not the activity also has a field for that view.
   */
  private View orderSnView;

  private View orderIdView;

  private View customerNumView;

  private View deliveryDesView;

  private View refundOrderView;

  private View orderNavView;

  private View prepareTimeTipView;

  private View prepareTimeView;

  /**
   * dineInView, bookingView and refundTipView have no matching field on the activity, so these
   * references are the only way unbind can reach them.
   */
  private View dineInView;

  private View bookingView;

  private View refundTipView;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of another type
   * fails the whole binding with a message naming the field, such as field 'toolbar', instead of
   * leaving a null behind.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found untyped first, so the same instance
    // can be cast into the target field, remembered in this object and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPromptOrder = Utils.findRequiredViewAsType(source, R.id.answer_prompt_order, "field 'mPromptOrder'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.mRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'mRefundTitle'", TextView.class);
    target.mPickLabel = Utils.findRequiredViewAsType(source, R.id.pickup_label, "field 'mPickLabel'", ImageView.class);
    target.mDineInlabel = Utils.findRequiredViewAsType(source, R.id.dine_in_label, "field 'mDineInlabel'", ImageView.class);
    target.mBookingLabel = Utils.findRequiredViewAsType(source, R.id.booking_label, "field 'mBookingLabel'", ImageView.class);
    target.mIvOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'mIvOrderType'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // tv_order_sn.
    view = Utils.findRequiredView(source, R.id.tv_order_sn, "field 'mOrderSn' and method 'onClick'");
    target.mOrderSn = Utils.castView(view, R.id.tv_order_sn, "field 'mOrderSn'", TextView.class);
    orderSnView = view;
    // Every listener calls the same target.onClick, so the activity must tell the sources apart by
    // v's id. DebouncingOnClickListener drops a click that arrives before the previous one has
    // been released on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_id, "field 'mOrderId' and method 'onClick'");
    target.mOrderId = Utils.castView(view, R.id.tv_order_id, "field 'mOrderId'", TextView.class);
    orderIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOrderMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_title, "field 'mOrderMsgTitle'", TextView.class);
    target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'mOrderRemark'", TextView.class);
    target.tvTableware = Utils.findRequiredViewAsType(source, R.id.tv_tableware, "field 'tvTableware'", TextView.class);
    target.mRlRemarkTranslation = Utils.findRequiredViewAsType(source, R.id.rl_remark_translation, "field 'mRlRemarkTranslation'", RelativeLayout.class);
    target.mTVRemarkTranslationContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_translation_content, "field 'mTVRemarkTranslationContent'", TextView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'mCustomerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_number, "field 'mCustomerNum' and method 'onClick'");
    target.mCustomerNum = Utils.castView(view, R.id.tv_customer_number, "field 'mCustomerNum'", TextView.class);
    customerNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCourierInfo = Utils.findRequiredViewAsType(source, R.id.rl_courier_info, "field 'rlCourierInfo'", RelativeLayout.class);
    target.mDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'mDeliveryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_description, "field 'mDeliveryDes' and method 'onClick'");
    target.mDeliveryDes = Utils.castView(view, R.id.tv_delivery_description, "field 'mDeliveryDes'", TextView.class);
    deliveryDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'mCustomerAddress'", TextView.class);
    target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'mCustomerPhone'", TextView.class);
    target.mMenuList = Utils.findRequiredViewAsType(source, R.id.mMenuList, "field 'mMenuList'", RecyclerView.class);
    target.mFeeList = Utils.findRequiredViewAsType(source, R.id.mFeeList, "field 'mFeeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_order, "field 'refundOrder' and method 'onClick'");
    target.refundOrder = Utils.castView(view, R.id.tv_refund_order, "field 'refundOrder'", TextView.class);
    refundOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav_app, "field 'mOrderNav' and method 'onClick'");
    target.mOrderNav = Utils.castView(view, R.id.tv_nav_app, "field 'mOrderNav'", TextView.class);
    orderNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSnTop = Utils.findRequiredViewAsType(source, R.id.tv_sn_top, "field 'tvSnTop'", TextView.class);
    target.tvTimeTop = Utils.findRequiredViewAsType(source, R.id.tv_time_top, "field 'tvTimeTop'", TextView.class);
    target.tvPrePareTime = Utils.findRequiredViewAsType(source, R.id.tv_prepare_time, "field 'tvPrePareTime'", TextView.class);
    target.tvPrePareTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_prepare_time_desc, "field 'tvPrePareTimeDesc'", TextView.class);
    // The id answer_prompt is stored in ivPrePareTimeTip and is clickable, while
    // answer_prompt_order above is stored in mPromptOrder without a listener.
    view = Utils.findRequiredView(source, R.id.answer_prompt, "field 'ivPrePareTimeTip' and method 'onClick'");
    target.ivPrePareTimeTip = Utils.castView(view, R.id.answer_prompt, "field 'ivPrePareTimeTip'", ImageView.class);
    prepareTimeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prepare_time, "field 'llPrepareTime' and method 'onClick'");
    target.llPrepareTime = Utils.castView(view, R.id.ll_prepare_time, "field 'llPrepareTime'", LinearLayout.class);
    prepareTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // customerTopLine is stored as a plain View, so no type check is done for it.
    target.customerTopLine = Utils.findRequiredView(source, R.id.customer_top_line, "field 'customerTopLine'");
    target.llDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.ll_delivery_info, "field 'llDeliveryInfo'", LinearLayout.class);
    target.llCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'llCustomerInfo'", LinearLayout.class);
    target.llSelfDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.ll_self_delivery_info, "field 'llSelfDeliveryInfo'", LinearLayout.class);
    // dine_in_view, booking_view and tv_refund_tip are click targets only: nothing is assigned on
    // the activity, yet the lookup still fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.dine_in_view, "method 'onClick'");
    dineInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_view, "method 'onClick'");
    bookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_tip, "method 'onClick'");
    refundTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else means any later call hits the guard above.
    this.target = null;

    // Nulling the activity's view fields stops it from holding the old view tree after unbinding.
    target.toolbar = null;
    target.mPromptOrder = null;
    target.llTip = null;
    target.mRefundTitle = null;
    target.mPickLabel = null;
    target.mDineInlabel = null;
    target.mBookingLabel = null;
    target.mIvOrderType = null;
    target.mOrderSn = null;
    target.mOrderId = null;
    target.mOrderMsgTitle = null;
    target.mOrderRemark = null;
    target.tvTableware = null;
    target.mRlRemarkTranslation = null;
    target.mTVRemarkTranslationContent = null;
    target.mCustomerName = null;
    target.mCustomerNum = null;
    target.rlCourierInfo = null;
    target.mDeliveryName = null;
    target.mDeliveryDes = null;
    target.mCustomerAddress = null;
    target.mCustomerPhone = null;
    target.mMenuList = null;
    target.mFeeList = null;
    target.refundOrder = null;
    target.mOrderNav = null;
    target.tvSnTop = null;
    target.tvTimeTop = null;
    target.tvPrePareTime = null;
    target.tvPrePareTimeDesc = null;
    target.ivPrePareTimeTip = null;
    target.llPrepareTime = null;
    target.customerTopLine = null;
    target.llDeliveryInfo = null;
    target.llCustomerInfo = null;
    target.llSelfDeliveryInfo = null;

    // Each anonymous listener captured the activity as target, so removing it breaks the link from
    // the view back to the activity before the view field is nulled. These calls assume the
    // constructor completed, since each field is dereferenced without a null check.
    orderSnView.setOnClickListener(null);
    orderSnView = null;
    orderIdView.setOnClickListener(null);
    orderIdView = null;
    customerNumView.setOnClickListener(null);
    customerNumView = null;
    deliveryDesView.setOnClickListener(null);
    deliveryDesView = null;
    refundOrderView.setOnClickListener(null);
    refundOrderView = null;
    orderNavView.setOnClickListener(null);
    orderNavView = null;
    prepareTimeTipView.setOnClickListener(null);
    prepareTimeTipView = null;
    prepareTimeView.setOnClickListener(null);
    prepareTimeView = null;
    dineInView.setOnClickListener(null);
    dineInView = null;
    bookingView.setOnClickListener(null);
    bookingView = null;
    refundTipView.setOnClickListener(null);
    refundTipView = null;
  }
}
