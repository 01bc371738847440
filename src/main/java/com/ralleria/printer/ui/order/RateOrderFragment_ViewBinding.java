/*
 * Butter Knife binder for the rating fragment. The constructor finds each required view by id in
 * source and stores it into the fragment's package-visible fields. It sends taps on the submit
 * button to the fragment's onClick through a debouncing listener. unbind nulls those fields and
 * detaches the listener. Calling unbind twice throws, because target is cleared on the first call.
 */
package com.ralleria.printer.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class RateOrderFragment_ViewBinding implements Unbinder {
  private RateOrderFragment target;

  /**
   * Held only so unbind can remove the click listener installed on the submit button.
   */
  private View takeView;

  @UiThread
  public RateOrderFragment_ViewBinding(final RateOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", RatingBar.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    target.mScoreList = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'mScoreList'", RecyclerView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    // One lookup backs both the mTake field and the onClick wiring; castView then checks it is a
    // Button.
    view = Utils.findRequiredView(source, R.id.take, "field 'mTake' and method 'onClick'");
    target.mTake = Utils.castView(view, R.id.take, "field 'mTake'", Button.class);
    takeView = view;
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
    RateOrderFragment target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRate = null;
    target.mComment = null;
    target.mScoreList = null;
    target.mRemark = null;
    target.mTake = null;

    // Detaching the listener keeps late clicks from reaching a fragment whose fields are now null.
    takeView.setOnClickListener(null);
    takeView = null;
  }
}
