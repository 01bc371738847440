/*
 * Butter Knife binding for EditPriceFragment: the constructor looks up the price input, name label
 * and group tip in the given root view and stores them in the fragment's fields, then sends OK
 * button clicks to the fragment's onClick through a debouncing listener. unbind reverses this
 * once, clearing the fields and removing the click listener so the fragment no longer holds the
 * view hierarchy.
 */
package com.ralleria.printer.ui.food;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class EditPriceFragment_ViewBinding implements Unbinder {
  private EditPriceFragment target;

  /**
   * Kept only so unbind can remove the listener set on the OK button.
   */
  private View clickView;

  @UiThread
  public EditPriceFragment_ViewBinding(final EditPriceFragment target, View source) {
    this.target = target;

    View view;
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEditPrice'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_extra_name, "field 'mName'", TextView.class);
    target.mGroupTip = Utils.findRequiredViewAsType(source, R.id.tv_group_tip, "field 'mGroupTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPrice = null;
    target.mName = null;
    target.mGroupTip = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
