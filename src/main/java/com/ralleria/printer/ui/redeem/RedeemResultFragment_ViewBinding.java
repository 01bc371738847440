/*
 * Connects the result fragment's fields to the views of its layout and routes the button click to
 * its onClick method. The constructor finds each required view and wires a debouncing click
 * listener, and unbind reverses all of it. Unbind may run only once per binding.
 */
package com.ralleria.printer.ui.redeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class RedeemResultFragment_ViewBinding implements Unbinder {
    private RedeemResultFragment target;

    @UiThread
    public RedeemResultFragment_ViewBinding(RedeemResultFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mIvStatus = Utils.findRequiredViewAsType(view, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        target.mTip = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'mTip'", TextView.class);
        target.mRvCoupon = Utils.findRequiredViewAsType(view, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
        target.llBase = Utils.findRequiredViewAsType(view, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.button, "method 'onClick'");
        clickView = view2;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a
        // double tap cannot start the scanner twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemResultFragment target = this.target;
        // target is cleared below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvStatus = null;
        target.mTvMsg = null;
        target.mTip = null;
        target.mRvCoupon = null;
        target.llBase = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        clickView.setOnClickListener(null);
        clickView = null;
    }

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View clickView;
}
