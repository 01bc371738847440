/*
 * Connects SettingFragment to its inflated layout. The constructor looks up each view by id in
 * source, stores it in the fragment's fields, and gives the five clickable rows a debouncing click
 * listener that forwards to clickEvent. References to those five rows are kept here so unbind can
 * remove the listeners later. unbind clears every fragment field it set and the row references,
 * and a second call throws because the target is already null.
 */
package com.ralleria.printer.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Held only so unbind can detach the click listener; the same view is also stored in
   * mModifyLayout.
   */
  private View viewModify;

  private View viewBaseUrl;

  private View viewLogout;

  /**
   * These two rows have no fragment field, so this reference is the only one kept for them.
   */
  private View viewBillSetting;

  private View viewNotifySetting;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Looked up once and used twice: cast into the field and given the click listener, since the
    // row is both bound and clickable.
    view = Utils.findRequiredView(source, R.id.mv_modify, "field 'mModifyLayout' and method 'clickEvent'");
    target.mModifyLayout = Utils.castView(view, R.id.mv_modify, "field 'mModifyLayout'", TextView.class);
    viewModify = view;
    // The debouncing listener drops further clicks until a re-enable it posts to the view's queue
    // has run, so a fast double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.mAutoAcceptLayout = Utils.findRequiredViewAsType(source, R.id.ll_auto_accept_order, "field 'mAutoAcceptLayout'", LinearLayout.class);
    target.mAutoTimeOut = Utils.findRequiredViewAsType(source, R.id.s_time_out, "field 'mAutoTimeOut'", Switch.class);
    target.mAutoAcceptDisable = Utils.findRequiredViewAsType(source, R.id.tv_auto_accept_disable, "field 'mAutoAcceptDisable'", TextView.class);
    target.mAutoAccept = Utils.findRequiredViewAsType(source, R.id.s_auto_accept_order, "field 'mAutoAccept'", Switch.class);
    target.mBaseUrl = Utils.findRequiredViewAsType(source, R.id.tv_base_url, "field 'mBaseUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_url, "field 'mBaseUrlLayout' and method 'clickEvent'");
    target.mBaseUrlLayout = Utils.castView(view, R.id.ll_base_url, "field 'mBaseUrlLayout'", LinearLayout.class);
    viewBaseUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_logout, "field 'mLogoutLayout' and method 'clickEvent'");
    target.mLogoutLayout = Utils.castView(view, R.id.mv_logout, "field 'mLogoutLayout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_bill_setting, "method 'clickEvent'");
    viewBillSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_notify_setting, "method 'clickEvent'");
    viewNotifySetting = view;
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
    SettingFragment target = this.target;
    // Reading into a local and nulling the field first makes any later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.mModifyLayout = null;
    target.mAutoAcceptLayout = null;
    target.mAutoTimeOut = null;
    target.mAutoAcceptDisable = null;
    target.mAutoAccept = null;
    target.mBaseUrl = null;
    target.mBaseUrlLayout = null;
    target.mLogoutLayout = null;

    // Removing the listeners drops their hold on the fragment, since each one calls
    // target.clickEvent.
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewBaseUrl.setOnClickListener(null);
    viewBaseUrl = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBillSetting.setOnClickListener(null);
    viewBillSetting = null;
    viewNotifySetting.setOnClickListener(null);
    viewNotifySetting = null;
  }
}
