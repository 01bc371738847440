/*
 * Connects RateAdapter.RateViewHolder to its layout. The constructor finds the view with id rate
 * and stores it as the holder's mRate, failing if the view is missing or is not a TextView. unbind
 * clears that reference and the stored holder, so a second unbind throws IllegalStateException.
 */
package com.ralleria.printer.ui.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralleria.printer.R;

public class RateAdapter$RateViewHolder_ViewBinding implements Unbinder {
    private RateAdapter.RateViewHolder target;

    @UiThread
    public RateAdapter$RateViewHolder_ViewBinding(RateAdapter.RateViewHolder target, View source) {
        this.target = target;

        target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RateAdapter.RateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRate = null;
    }
}
