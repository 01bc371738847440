/*
 * Reads the page number, an optional title and an argument bundle from the launching intent. It
 * sets the toolbar title from them and, on first creation only, adds the page's fragment to the
 * container.
 */
package com.ralleria.printer.ui.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralleria.printer.R;

/**
 * Hosts one page (SimpleBackPage) under a toolbar with the page's title; PageRouter starts it.
 */
public class SimpleBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The extra must name a listed page. A missing extra reads as 0, getPageByValue then
        // returns null, and the next line dereferences the result.
        SimpleBackPage page = SimpleBackPage.getPageByValue(getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0));
        String title = getIntent().getStringExtra("BUNDLE_REDIRECT_TITLE");
        ((TextView) findViewById(R.id.toolbar_title)).setText(title != null ? title : getString(page.getTitle()));
        // Only on first creation: when the activity is recreated, the fragment manager restores
        // the fragment itself, and adding another would stack a duplicate.
        if (bundle == null) {
            Fragment fragment;
            try {
                // Needs a public no-argument constructor; any reflective failure is rethrown as
                // IllegalStateException.
                fragment = page.getClz().newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException(e);
            }
            fragment.setArguments(getIntent().getBundleExtra("BUNDLE_KEY_ARGS"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initAfterCreate() {
    }
}
