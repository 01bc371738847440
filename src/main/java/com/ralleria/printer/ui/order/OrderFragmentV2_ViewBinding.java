/*
 * Binds OrderFragmentV2's four view fields and its print-setting tap to views in an inflated
 * layout. Each required view is looked up and cast, throwing if it is missing or of the wrong
 * type. The print view gets a debouncing listener that calls the fragment's onClick. unbind clears
 * the fields and that listener and works only once.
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

public class OrderFragmentV2_ViewBinding implements Unbinder {
  private OrderFragmentV2 target;

  private View viewAllowPrint;

  @UiThread
  public OrderFragmentV2_ViewBinding(final OrderFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredView(source, R.id.stateView, "field 'stateView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.noticeFlipper = Utils.findRequiredViewAsType(source, R.id.noticeFlipper, "field 'noticeFlipper'", ViewFlipper.class);
    // This view has no field in the fragment, so its reference is kept here only to remove the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.view_allow_print, "method 'onClick'");
    viewAllowPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragmentV2 target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.noticeFlipper = null;

    viewAllowPrint.setOnClickListener(null);
    viewAllowPrint = null;
  }
}
