/*
 * Binds RedeemOrderFragment's two summary values, the two clickable descriptions, the refresh
 * layout and the order list from a root view. Both description views call the fragment's shared
 * onClick through debouncing listeners, and the views are kept so unbind can detach those
 * listeners. unbind nulls every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ralleria.printer.ui.redeem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedeemOrderFragment_ViewBinding implements Unbinder {
  private RedeemOrderFragment target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View countDesView;

  private View amountDesView;

  @UiThread
  public RedeemOrderFragment_ViewBinding(final RedeemOrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_amount_des, "field 'tvAmountDes' and method 'onClick'");
    target.tvAmountDes = Utils.castView(view, R.id.tv_amount_des, "field 'tvAmountDes'", TextView.class);
    amountDesView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count_des, "field 'tvCountDes' and method 'onClick'");
    target.tvCountDes = Utils.castView(view, R.id.tv_count_des, "field 'tvCountDes'", TextView.class);
    countDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RedeemOrderFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvOrderCount = null;
    target.tvAmountDes = null;
    target.tvCountDes = null;
    target.refreshLayout = null;
    target.rvOrder = null;

    // Removing the listeners stops the description views from calling into the fragment after
    // unbinding.
    amountDesView.setOnClickListener(null);
    amountDesView = null;
    countDesView.setOnClickListener(null);
    countDesView = null;
  }
}
