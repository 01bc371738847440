/*
 * Butter Knife binding for ManageFoodFragment. It fills the tab bar and pager fields from the root
 * view and sends clicks on the search button through a debouncing listener to the fragment's
 * onClick, whose switch on the view id handles only that id.
 */
package com.ralleria.printer.ui.food;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.google.android.material.tabs.TabLayout;

public class ManageFoodFragment_ViewBinding implements Unbinder {
  private ManageFoodFragment target;

  private View clickView;

  @UiThread
  public ManageFoodFragment_ViewBinding(final ManageFoodFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_right_buttom, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFoodFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
