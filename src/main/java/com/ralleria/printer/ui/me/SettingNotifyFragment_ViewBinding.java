/*
 * Gives each of the three rows of SettingNotifyFragment a debouncing click listener that forwards
 * to clickEvent, and keeps the rows so unbind can remove those listeners; no fragment fields are
 * set. unbind throws if called twice.
 */
package com.ralleria.printer.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class SettingNotifyFragment_ViewBinding implements Unbinder {
  private SettingNotifyFragment target;

  private View viewNotification;

  private View viewHelper;

  private View viewNotifySetting;

  @UiThread
  public SettingNotifyFragment_ViewBinding(final SettingNotifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so all three rows must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.mv_notify_setting, "method 'clickEvent'");
    viewNotifySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_notification, "method 'clickEvent'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_helper, "method 'clickEvent'");
    viewHelper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail the check above.
    target = null;

    // Clearing the listeners drops their hold on the fragment.
    viewNotifySetting.setOnClickListener(null);
    viewNotifySetting = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewHelper.setOnClickListener(null);
    viewHelper = null;
  }
}
