/*
 * Assigns TakeAwayOrderFragment's two radio buttons from the inflated view and routes their
 * clicks, debounced, to the fragment's onClick, which picks the list by view id. unbind clears the
 * fields and listeners and throws if the bindings were already cleared.
 */
package com.ralleria.printer.ui.history;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class TakeAwayOrderFragment_ViewBinding implements Unbinder {
  private TakeAwayOrderFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View viewValid;

  private View viewInvalid;

  @UiThread
  public TakeAwayOrderFragment_ViewBinding(final TakeAwayOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_valid, "field 'rbValid' and method 'onClick'");
    target.rbValid = Utils.castView(view, R.id.rb_valid, "field 'rbValid'", RadioButton.class);
    viewValid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_invalid, "field 'rbInvalid' and method 'onClick'");
    target.rbInvalid = Utils.castView(view, R.id.rb_invalid, "field 'rbInvalid'", RadioButton.class);
    viewInvalid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAwayOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbValid = null;
    target.rbInvalid = null;

    // Removing the listeners stops the buttons from keeping the fragment reachable through the
    // forwarding listeners.
    viewValid.setOnClickListener(null);
    viewValid = null;
    viewInvalid.setOnClickListener(null);
    viewInvalid = null;
  }
}
