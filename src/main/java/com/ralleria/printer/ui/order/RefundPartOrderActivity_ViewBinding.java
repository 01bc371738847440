/*
 * Connects RefundPartOrderActivity to its layout: it looks up the required views in the source
 * view and assigns them to the activity's fields. It also routes clicks on the reason title,
 * submit, user call and customer call views to the activity's onClick. unbind reverses all of this
 * by clearing the fields and listeners, and may run only once per binding.
 */
package com.ralleria.printer.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RefundPartOrderActivity_ViewBinding implements Unbinder {
  private RefundPartOrderActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners later.
   */
  private View customerCallView;

  private View submitView;

  private View reasonView;

  private View userCallView;

  /**
   * Each lookup throws if its id is missing from the layout. The message names the field or method
   * that needed it, so a layout change shows up at bind time.
   */
  @UiThread
  public RefundPartOrderActivity_ViewBinding(final RefundPartOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.refund_toolbar, "field 'toolbar'", Toolbar.class);
    target.mMenuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'mMenuList'", RecyclerView.class);
    // The reason title is both a field of the activity and a click target, which is why one lookup
    // serves both uses.
    view = Utils.findRequiredView(source, R.id.reason_title, "field 'mReason' and method 'onClick'");
    target.mReason = Utils.castView(view, R.id.reason_title, "field 'mReason'", TextView.class);
    reasonView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // is still being handled. A double tap on a view therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOtherReasonLayout = Utils.findRequiredViewAsType(source, R.id.other_reason, "field 'mOtherReasonLayout'", RelativeLayout.class);
    target.mReasonInputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'mReasonInputLayout'", TextInputLayout.class);
    target.mOtherReason = Utils.findRequiredViewAsType(source, R.id.inputText, "field 'mOtherReason'", TextInputEditText.class);
    target.mUnable = Utils.findRequiredViewAsType(source, R.id.unable, "field 'mUnable'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_call, "method 'onClick'");
    userCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_call, "method 'onClick'");
    customerCallView = view;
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
    // The target is cleared before anything else, so a second unbind call fails with
    // IllegalStateException instead of touching views that were already released.
    RefundPartOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mMenuList = null;
    target.mReason = null;
    target.mOtherReasonLayout = null;
    target.mReasonInputLayout = null;
    target.mOtherReason = null;
    target.mUnable = null;

    // Removing the listeners stops the views from keeping the activity reachable through onClick
    // after unbinding.
    reasonView.setOnClickListener(null);
    reasonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    userCallView.setOnClickListener(null);
    userCallView = null;
    customerCallView.setOnClickListener(null);
    customerCallView = null;
  }
}
