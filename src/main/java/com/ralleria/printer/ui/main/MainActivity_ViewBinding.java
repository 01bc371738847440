package com.ralleria.printer.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleria.printer.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds MainActivity's toolbar, drawer, navigation view and work-type label from the given root
 * view by id. findRequiredViewAsType and castView fail on a missing view or a wrong type, and
 * their messages name the field. The work-type view is also kept as clickView and given a
 * debouncing listener that forwards to MainActivity.onClick, so rapid repeat taps are merged.
 * unbind clears the target reference first, so a second call throws IllegalStateException. It then
 * nulls the four fields and removes the click listener.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View clickView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);

        clickView = Utils.findRequiredView(source, R.id.workType, "field 'mWorkType' and method 'onClick'");
        target.mWorkType = Utils.castView(clickView, R.id.workType, "field 'mWorkType'", TextView.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.drawer = null;
        target.navigationView = null;
        target.mWorkType = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
