/*
 * Assigns InvalidOrderFragment's count label, list and refresh layout from the inflated view by id
 * and type, and unbind nulls them again. No click listeners are set here, because item clicks go
 * through the adapter.
 */
package com.ralleria.printer.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvalidOrderFragment_ViewBinding implements Unbinder {
  private InvalidOrderFragment target;

  @UiThread
  public InvalidOrderFragment_ViewBinding(InvalidOrderFragment target, View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidOrderFragment target = this.target;
    // A second unbind call throws here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.mList = null;
    target.refreshLayout = null;
  }
}
