/*
 * Butter Knife binder for the refund screen. The constructor looks up every required view in
 * source and fills the activity's package-visible fields. The reason field, submit, ask-staff and
 * contact-service views all share one debouncing route into the activity's onClick. unbind nulls
 * the fields, removes all four listeners and throws if called a second time.
 */
package com.ralleria.printer.ui.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RefundAllOrderActivity_ViewBinding implements Unbinder {
  private RefundAllOrderActivity target;

  /**
   * The four views below are kept only so unbind can remove the click listeners set on them.
   */
  private View reasonView;

  private View submitView;

  /**
   * Holds the askStaff view, despite its name.
   */
  private View replyView;

  private View contactServiceView;

  @UiThread
  public RefundAllOrderActivity_ViewBinding(final RefundAllOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The reason view is both a field and a click target, so one lookup serves both and castView
    // checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.reason, "field 'mReason' and method 'onClick'");
    target.mReason = Utils.castView(view, R.id.reason, "field 'mReason'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOtherReasonLayout = Utils.findRequiredViewAsType(source, R.id.other_reason_layout, "field 'mOtherReasonLayout'", RelativeLayout.class);
    target.mReasonInputLayout = Utils.findRequiredViewAsType(source, R.id.reason_tip, "field 'mReasonInputLayout'", TextInputLayout.class);
    target.mOtherReason = Utils.findRequiredViewAsType(source, R.id.otherReason, "field 'mOtherReason'", TextInputEditText.class);
    // Submit, ask-staff and contact-service are click targets only, so they are never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.askStaff, "method 'onClick'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactService, "method 'onClick'");
    contactServiceView = view;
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
    RefundAllOrderActivity target = this.target;
    // target is cleared on the first unbind, so a repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mReason = null;
    target.mOtherReasonLayout = null;
    target.mReasonInputLayout = null;
    target.mOtherReason = null;

    // Each stored view is detached and dropped so no click can reach the activity after its fields
    // are nulled.
    reasonView.setOnClickListener(null);
    reasonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
