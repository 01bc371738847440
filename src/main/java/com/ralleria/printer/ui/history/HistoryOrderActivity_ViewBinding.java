/*
 * Connects HistoryOrderActivity to its layout. The constructor looks up every bound view by id,
 * checks its type, stores it in the activity's fields, and attaches click listeners that forward
 * to the activity's onClick. unbind reverses this and may run only once.
 */
package com.ralleria.printer.ui.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private HistoryOrderActivity target;

  /**
   * The three clickable views are kept here, so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewSelectTime;

  private View viewSwitchOrder;

  private View viewSearch;

  @UiThread
  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing from the
    // layout or the view has another type.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.l_frame, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onClick'");
    target.mTvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    viewSelectTime = view;
    // The debouncing listener collapses rapid repeat clicks, then hands the view to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_order, "field 'mTvSwitchOrder' and method 'onClick'");
    target.mTvSwitchOrder = Utils.castView(view, R.id.tv_switch_order, "field 'mTvSwitchOrder'", TextView.class);
    viewSwitchOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.i_b_search, "field 'iBSearch' and method 'onClick'");
    target.iBSearch = Utils.castView(view, R.id.i_b_search, "field 'iBSearch'", ImageButton.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call hit the exception above.
    this.target = null;

    target.tvOrderTime = null;
    target.frameLayout = null;
    target.mTvSelectTime = null;
    target.mTvSwitchOrder = null;
    target.mTvOrderTitle = null;
    target.mTvTip = null;
    target.iBSearch = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding listeners.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewSwitchOrder.setOnClickListener(null);
    viewSwitchOrder = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
