/*
 * Watches global layout of the activity's first content child and sets that child's height so it
 * ends above the soft keyboard. When the keyboard goes away, the height measured on the first
 * layout pass is restored. The instance is kept alive only by the listener it registers, so attach
 * keeps no reference to it.
 */
package com.ralleria.printer.ui.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view to the visible area when the soft keyboard is shown.
 */
public class KeyboardLayoutHelper {

    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Makes the first layout pass record the height to restore later.
     */
    private boolean firstLayout = true;
    private int statusBarHeight;
    private int originalHeight;
    /**
     * Starts at 0, so the first layout pass always runs an adjustment.
     */
    private int lastVisibleHeight;

    private KeyboardLayoutHelper(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        // The cast expects the content root to be a FrameLayout, and the activity's layout is
        // taken as its first child.
        contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardLayoutHelper(activity);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area left visible by system UI such as the keyboard.
        return r.bottom - r.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootViewHeight - visibleHeight;

            // Counts the keyboard as shown when it covers more than a quarter of the root. For
            // example, root 2000 and visible 1200 give 800, which is more than 500.
            boolean isKeyboardShown = keyboardHeight > rootViewHeight / 4;
            if (isKeyboardShown) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    // Adds the status bar height back. With 2000 − 800 + 60, the content becomes
                    // 1260 tall.
                    contentLayoutParams.height = rootViewHeight - keyboardHeight + statusBarHeight;
                } else {
                    contentLayoutParams.height = rootViewHeight - keyboardHeight;
                }
            } else {
                contentLayoutParams.height = originalHeight;
            }

            // Runs only when the visible height changes, so the layout pass this triggers does not
            // resize again.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;

        }
    }

}
