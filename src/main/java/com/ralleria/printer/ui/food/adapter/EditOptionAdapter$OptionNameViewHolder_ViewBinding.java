/*
 * ButterKnife binding for OptionNameViewHolder: the constructor finds the option_name TextView in
 * the row and stores it in mName, throwing if it is missing, and unbind clears that reference.
 */
package com.ralleria.printer.ui.food.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class EditOptionAdapter$OptionNameViewHolder_ViewBinding implements Unbinder {
  private EditOptionAdapter.OptionNameViewHolder target;

  @UiThread
  public EditOptionAdapter$OptionNameViewHolder_ViewBinding(EditOptionAdapter.OptionNameViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.option_name, "field 'mName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    EditOptionAdapter.OptionNameViewHolder target = this.target;
    // A second unbind call throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
