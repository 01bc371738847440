/*
 * Connects SearchAddressFragment's address input and suggestion list fields to their views in the
 * layout. unbind clears both fields and throws if it is called a second time.
 */
package com.ralleria.printer.ui.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class SearchAddressFragment_ViewBinding implements Unbinder {
  private SearchAddressFragment target;

  @UiThread
  public SearchAddressFragment_ViewBinding(SearchAddressFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view id is missing from the layout or the view has the wrong type.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'mAddress'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.poi_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind call fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddress = null;
    target.mList = null;
  }
}
