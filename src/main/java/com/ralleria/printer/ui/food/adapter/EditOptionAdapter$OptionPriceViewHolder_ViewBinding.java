/*
 * ButterKnife binding for OptionPriceViewHolder: it finds the option_name TextView and the
 * option_price EditText in the row and assigns them to mName and mPrice, and unbind nulls both.
 * Each lookup throws if the view is missing or has another type.
 */
package com.ralleria.printer.ui.food.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class EditOptionAdapter$OptionPriceViewHolder_ViewBinding implements Unbinder {
  private EditOptionAdapter.OptionPriceViewHolder target;

  @UiThread
  public EditOptionAdapter$OptionPriceViewHolder_ViewBinding(
      EditOptionAdapter.OptionPriceViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.option_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.option_price, "field 'mPrice'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditOptionAdapter.OptionPriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail with IllegalStateException.
    this.target = null;

    target.mName = null;
    target.mPrice = null;
  }
}
