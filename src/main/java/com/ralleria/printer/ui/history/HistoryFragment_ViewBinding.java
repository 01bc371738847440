/*
 * Binds HistoryFragment's annotated fields and its click handler to views in an inflated layout,
 * and undoes this in unbind. The constructor looks up each required view, throwing if one is
 * missing or of the wrong type, and fills the fragment's fields. Taps on the search button and the
 * date view go through debouncing listeners to onViewClicked. Those two views are kept here so
 * unbind can detach their listeners, and unbind works only once.
 */
package com.ralleria.printer.ui.history;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.google.android.material.tabs.TabLayout;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  private View viewIbSearch;

  private View viewDatePicker;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onViewClicked'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    viewIbSearch = view;
    // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131231415, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The date view has no field in the fragment, so this binding is the only holder of its
    // reference.
    view = Utils.findRequiredView(source, 2131231562, "method 'onViewClicked'");
    viewDatePicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // Clearing target first makes any second unbind fail with this exception instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTime = null;
    target.ibSearch = null;
    target.tabLayout = null;
    target.mViewPager = null;

    viewIbSearch.setOnClickListener(null);
    viewIbSearch = null;
    viewDatePicker.setOnClickListener(null);
    viewDatePicker = null;
  }
}
