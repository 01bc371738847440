/*
 * Fills BaseWebActivity's four view fields from the inflated layout and clears them again on
 * unbind, in the usual ButterKnife generated-binding form.
 */
package com.ralleria.printer.ui.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  /**
   * Every lookup is required, so a missing id or a wrong view type fails here, and the message
   * names the field.
   */
  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;
      target.mLinearLayout = Utils.findRequiredViewAsType(source, androidx.navigation.ui.R.id.container, "field 'mLinearLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mBackInfo = Utils.findRequiredViewAsType(source, R.id.backInfo, "field 'mBackInfo'", TextView.class);
  }

  /**
   * Works only once: target is cleared before the fields, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mLinearLayout = null;
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.mBackInfo = null;
  }
}
