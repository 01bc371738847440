/*
 * Binds ValidOrderFragment's annotated fields to views found under a root view and routes clicks
 * on the four statistic titles to onViewClicked. The constructor looks up every field by its id. A
 * missing view, or one of the wrong type, throws, and the quoted field text names the binding in
 * the message. unbind undoes all of it and may run only once for each instance.
 */
package com.ralleria.printer.ui.history;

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

public class ValidOrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks these bindings as spent.
   */
  private ValidOrderFragment target;

  /**
   * This and the next three views are kept only so unbind can detach their click listeners.
   */
  private View orderNumberView;

  private View turnoverDayView;

  private View marketingCostsView;

  private View estimateView;

  @UiThread
  public ValidOrderFragment_ViewBinding(final ValidOrderFragment target, View source) {
    this.target = target;

    View view;
    // The description string exists only for the error message when the view is missing or of the
    // wrong class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mTurnover = Utils.findRequiredViewAsType(source, R.id.turnover, "field 'mTurnover'", TextView.class);
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mTotalCount'", TextView.class);
    target.tvMarketingCosts = Utils.findRequiredViewAsType(source, R.id.tv_marketing_costs, "field 'tvMarketingCosts'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tvEstimate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_number_t, "field 'tvOrderNumberT' and method 'onViewClicked'");
    target.tvOrderNumberT = Utils.castView(view, R.id.tv_order_number_t, "field 'tvOrderNumberT'", TextView.class);
    orderNumberView = view;
    // A debouncing listener suppresses rapid repeated clicks, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turnover_day_t, "field 'tvTurnoverDayT' and method 'onViewClicked'");
    target.tvTurnoverDayT = Utils.castView(view, R.id.tv_turnover_day_t, "field 'tvTurnoverDayT'", TextView.class);
    turnoverDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing_costs_t, "field 'tvMarketingCostsT' and method 'onViewClicked'");
    target.tvMarketingCostsT = Utils.castView(view, R.id.tv_marketing_costs_t, "field 'tvMarketingCostsT'", TextView.class);
    marketingCostsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_estimate_t, "field 'tvEstimateT' and method 'onViewClicked'");
    target.tvEstimateT = Utils.castView(view, R.id.tv_estimate_t, "field 'tvEstimateT'", TextView.class);
    estimateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vBottom is a plain View, so no cast is needed.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidOrderFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment stop holding on to views from a destroyed layout.
    target.refreshLayout = null;
    target.mTurnover = null;
    target.mTotalCount = null;
    target.tvMarketingCosts = null;
    target.tvEstimate = null;
    target.tvOrderNumberT = null;
    target.tvTurnoverDayT = null;
    target.tvMarketingCostsT = null;
    target.tvEstimateT = null;
    target.vBottom = null;
    target.mList = null;

    // Each listener references target, so clearing them stops the views from holding the fragment.
    orderNumberView.setOnClickListener(null);
    orderNumberView = null;
    turnoverDayView.setOnClickListener(null);
    turnoverDayView = null;
    marketingCostsView.setOnClickListener(null);
    marketingCostsView = null;
    estimateView.setOnClickListener(null);
    estimateView = null;
  }
}
