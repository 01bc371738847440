/*
 * Fills ManageExtraFragment's two @BindView fields from the inflated layout through ButterKnife's
 * Utils. Utils fails, naming the field, when an id is missing or has another type.
 */
package com.ralleria.printer.ui.food;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and list of ManageExtraFragment; unbind clears them once and throws if
 * called again.
 */
public class ManageExtraFragment_ViewBinding implements Unbinder {
  private ManageExtraFragment target;

  @UiThread
  public ManageExtraFragment_ViewBinding(ManageExtraFragment target, View source) {
    this.target = target;

    // Fails if R.id.refresh is missing or is not a SmartRefreshLayout. The quoted text names the
    // field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mExtraList = Utils.findRequiredViewAsType(source, R.id.et_list, "field 'mExtraList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageExtraFragment target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that any later unbind hits the guard above.
    this.target = null;

    target.refreshLayout = null;
    target.mExtraList = null;
  }
}
