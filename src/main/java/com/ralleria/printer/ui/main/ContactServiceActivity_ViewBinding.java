/*
 * Connects ContactServiceActivity to its layout. The constructor finds the chat, hotline,
 * need-contact and close views by id and fails if one is missing. It casts the first three to
 * TextView fields on the activity. It forwards clicks on all four to the activity's onClick
 * through debouncing listeners, which collapse rapid repeat clicks. unbind clears the three fields
 * and the four listeners, and throws if called a second time.
 */
package com.ralleria.printer.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class ContactServiceActivity_ViewBinding implements Unbinder {
  private ContactServiceActivity target;

  /**
   * Each clickable view is kept here, including pop_close, which has no field on the activity, so
   * unbind can detach its listener.
   */
  private View contactChatView;

  private View contactEasiView;

  private View needContactView;

  private View closeView;

  @UiThread
  public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pop_chat, "field 'mContactChat' and method 'onClick'");
    // castView checks that the found view is a TextView, since the activity's field is declared
    // with that type.
    target.mContactChat = Utils.castView(view, R.id.pop_chat, "field 'mContactChat'", TextView.class);
    contactChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_easi, "field 'mContactEASI' and method 'onClick'");
    target.mContactEASI = Utils.castView(view, R.id.pop_easi, "field 'mContactEASI'", TextView.class);
    contactEasiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_need, "field 'mNeedContact' and method 'onClick'");
    target.mNeedContact = Utils.castView(view, R.id.pop_need, "field 'mNeedContact'", TextView.class);
    needContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_close, "method 'onClick'");
    closeView = view;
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
    ContactServiceActivity target = this.target;
    // The target field is nulled right after this check, so a second unbind fails with an
    // IllegalStateException before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactChat = null;
    target.mContactEASI = null;
    target.mNeedContact = null;

    // Removing the listeners drops the references to the activity that the inner click classes
    // held through these views.
    contactChatView.setOnClickListener(null);
    contactChatView = null;
    contactEasiView.setOnClickListener(null);
    contactEasiView = null;
    needContactView.setOnClickListener(null);
    needContactView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
