/*
 * Connects an OrderFragment to its layout under ButterKnife's Unbinder contract. The constructor
 * assigns four required views to the fragment's fields and routes clicks on rl_all_notice to the
 * fragment's onClick. unbind, allowed once, nulls those fields and removes that listener.
 */
package com.ralleria.printer.ui.order;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.google.android.material.tabs.TabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * rl_all_notice has no field on the fragment, so this reference is the only way unbind can reach
   * it.
   */
  private View allNoticeView;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.noticeFlipper = Utils.findRequiredViewAsType(source, R.id.notice_flipper, "field 'noticeFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.rl_all_notice, "method 'onClick'");
    allNoticeView = view;
    // Debounced, so a quick double tap on rl_all_notice reaches onClick once.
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
    OrderFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.noticeFlipper = null;

    allNoticeView.setOnClickListener(null);
    allNoticeView = null;
  }
}
