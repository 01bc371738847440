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
 * Binds the refresh layout and list of ManageEtraFragment; unbind clears them once and throws if
 * called again.
 */
public class ManageEtraFragment_ViewBinding implements Unbinder {
  private ManageEtraFragment target;

  @UiThread
  public ManageEtraFragment_ViewBinding(ManageEtraFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mExtraList = Utils.findRequiredViewAsType(source, R.id.et_list, "field 'mExtraList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageEtraFragment target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mExtraList = null;
  }
}
