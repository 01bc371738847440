/*
 * Butter Knife binding for DeliveryListFragment. The constructor finds the list and the refresh
 * layout in the root view and stores them in the fragment's fields, and unbind clears those fields
 * again.
 */
package com.ralleria.printer.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeliveryListFragment_ViewBinding implements Unbinder {
  private DeliveryListFragment target;

  @UiThread
  public DeliveryListFragment_ViewBinding(
      DeliveryListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // error names the field.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryListFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.refreshLayout = null;
  }
}
