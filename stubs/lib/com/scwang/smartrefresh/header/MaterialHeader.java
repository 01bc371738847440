// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Material-style header: a round white disc holding a spinning progress circle, drawn over the
 * top of the content (the content itself does not move).
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int disc = (int) (40 * density + 0.5f);
        int pad = (int) (8 * density + 0.5f);
        setMinimumHeight((int) (56 * density + 0.5f));

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xFFFFFFFF);
        background.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);

        ProgressBar spinner = new ProgressBar(context);
        // The spinner turns as soon as the header shows; the library's MaterialHeader draws a
        // growing arc while pulled and spins only once refreshing.
        spinner.setIndeterminate(true);
        spinner.setPadding(pad, pad, pad, pad);
        spinner.setBackground(background);
        LayoutParams lp = new LayoutParams(disc, disc, Gravity.CENTER);
        addView(spinner, lp);
    }

    @Override
    public View getView() {
        return this;
    }
}
