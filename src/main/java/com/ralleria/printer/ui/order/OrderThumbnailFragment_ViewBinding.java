/*
 * Binds the order thumbnail fragment's views with Butter Knife. The constructor looks up each
 * required view by id in source and assigns it to the fragment's package-visible fields. It routes
 * taps on the search icon to the fragment's onClick through a debouncing listener. unbind nulls
 * those fields and removes the click listener. Because target is cleared on the first call, a
 * second unbind throws.
 */
package com.ralleria.printer.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderThumbnailFragment_ViewBinding implements Unbinder {
  private OrderThumbnailFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View searchClickView;

  @UiThread
  public OrderThumbnailFragment_ViewBinding(final OrderThumbnailFragment target, View source) {
    this.target = target;

    View view;
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    // One lookup serves both the ivSearch field and the onClick wiring; the cast below checks the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rv_order_status, "field 'rvOrderStatus'", RecyclerView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderThumbnailFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKey = null;
    target.ivSearch = null;
    target.rvOrderStatus = null;
    target.rvOrder = null;
    target.smartRefreshLayout = null;

    // Removing the listener stops clicks from reaching the fragment after its fields are nulled.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
