/*
 * Assigns SearchOrderFragment's search field and result list from the inflated view by id and
 * type. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.ralleria.printer.ui.history;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class SearchOrderFragment_ViewBinding implements Unbinder {
  private SearchOrderFragment target;

  @UiThread
  public SearchOrderFragment_ViewBinding(SearchOrderFragment target, View source) {
    this.target = target;

    target.mOrderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'mOrderEdit'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderEdit = null;
    target.mList = null;
  }
}
