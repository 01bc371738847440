/*
 * Binds RedeemFragment's submit text view and coupon list from a root view and routes submit
 * clicks to the fragment's onClick through a debouncing listener. unbind clears those fields and
 * the click listener, and it may run only once.
 */
package com.ralleria.printer.ui.redeem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class RedeemFragment_ViewBinding implements Unbinder {
    private RedeemFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View submitView;

    @UiThread
    public RedeemFragment_ViewBinding(final RedeemFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when tv_submit is
        // not found in the layout.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the submit tap to the fragment's onClick.
                target.onClick(v);
            }
        });
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RedeemFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubmit = null;
        target.mRvCoupon = null;

        // Removing the listener stops later taps from reaching the detached fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
