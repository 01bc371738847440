/*
 * Binds LoginActivity's views for ButterKnife. The constructor finds each @BindView field in the
 * given root view, stores it on the activity, and wraps seven views in DebouncingOnClickListener
 * so their taps reach LoginActivity.onClick. It keeps references to those seven views so unbind
 * can remove their listeners later. unbind clears every bound field on the activity and runs only
 * once; a second call throws IllegalStateException.
 */
package com.ralleria.printer.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ralleria.printer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View viewSendCode;

  private View viewMethodChange;

  private View viewLoginCountry;

  private View viewChangeMethod;

  private View viewConfirm;

  private View viewSettings;

  private View viewLanguage;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. Each one is first found as a plain View so its listener can
    // be set, then cast when a field also holds it.
    View view;
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.login_version, "field 'mVersion'", TextView.class);
    target.mLoginMethod = Utils.findRequiredViewAsType(source, R.id.login_method, "field 'mLoginMethod'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'mAccount'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPwd'", EditText.class);
    // findRequiredView throws when the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.login_send_code, "field 'mSendCode' and method 'onClick'");
    target.mSendCode = Utils.castView(view, R.id.login_send_code, "field 'mSendCode'", TextView.class);
    viewSendCode = view;
    // DebouncingOnClickListener drops repeat taps that arrive before its shared enabled flag is
    // reset, and passes the rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_change, "field 'mMethodChange' and method 'onClick'");
    target.mMethodChange = Utils.castView(view, R.id.login_change, "field 'mMethodChange'", TextView.class);
    viewMethodChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCountdown = Utils.findRequiredViewAsType(source, R.id.login_code_countdown, "field 'mCountdown'", CountdownView.class);
    target.mSendCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_confirm_send, "field 'mSendCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_country, "field 'mLoginCountry' and method 'onClick'");
    target.mLoginCountry = Utils.castView(view, R.id.login_country, "field 'mLoginCountry'", TextView.class);
    viewLoginCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // login_change_method has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.login_change_method, "method 'onClick'");
    viewChangeMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_item, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_item, "method 'onClick'");
    viewLanguage = view;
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
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mLoginMethod = null;
    target.mAccount = null;
    target.mPwd = null;
    target.mSendCode = null;
    target.mMethodChange = null;
    target.mCountdown = null;
    target.mSendCodeLayout = null;
    target.mLoginCountry = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewMethodChange.setOnClickListener(null);
    viewMethodChange = null;
    viewLoginCountry.setOnClickListener(null);
    viewLoginCountry = null;
    viewChangeMethod.setOnClickListener(null);
    viewChangeMethod = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
  }
}
