/*
 * Looks up the two switches and the opening time label by id and stores them in
 * SettingOpenTimeFragment; no click listeners are set. unbind clears those fields and throws if
 * called twice.
 */
package com.ralleria.printer.ui.me;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class SettingOpenTimeFragment_ViewBinding implements Unbinder {
  private SettingOpenTimeFragment target;

  @UiThread
  public SettingOpenTimeFragment_ViewBinding(SettingOpenTimeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type.
    target.mAutoOpenTime = Utils.findRequiredViewAsType(source, R.id.s_store_auto_open, "field 'mAutoOpenTime'", Switch.class);
    target.mPublicDay = Utils.findRequiredViewAsType(source, R.id.s_print_public_day, "field 'mPublicDay'", Switch.class);
    target.mOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_store_open_time, "field 'mOpenTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingOpenTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeat call fails the check above.
    this.target = null;

    target.mAutoOpenTime = null;
    target.mPublicDay = null;
    target.mOpenTime = null;
  }
}
