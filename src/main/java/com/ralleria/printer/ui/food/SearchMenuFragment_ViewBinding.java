/*
 * Butter Knife binding for SearchMenuFragment that fills the search box and list fields from the
 * root view; with no click bindings, unbind only clears those two fields and the target.
 */
package com.ralleria.printer.ui.food;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class SearchMenuFragment_ViewBinding implements Unbinder {
  private SearchMenuFragment target;

  @UiThread
  public SearchMenuFragment_ViewBinding(SearchMenuFragment target, View source) {
    this.target = target;

    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEdit'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMenuFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mList = null;
  }
}
