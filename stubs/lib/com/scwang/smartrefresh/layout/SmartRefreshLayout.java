// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container. It hosts one content view (a RecyclerView in this app) and an
 * optional header. Pulling down while the content is scrolled to its top slides the header in;
 * letting go past the trigger distance starts a refresh. {@link #autoRefresh()} starts one from
 * code. A refresh shows the header and calls the {@link OnRefreshListener} once; it lasts until
 * {@link #finishRefresh()}.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private RefreshHeader refreshHeader;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    /** Header travel per pixel the finger moves. */
    private float dragRate = 0.5f;

    private final int touchSlop;
    /** Header travel needed for a released pull to start a refresh. */
    private final int triggerDistance;
    private float downY;
    private boolean dragging;
    private float pullDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header declared in the layout XML is used like one given to setRefreshHeader.
        if (refreshHeader == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RefreshHeader) {
                    refreshHeader = (RefreshHeader) child;
                    child.bringToFront();
                    updateHeader(0);
                    break;
                }
            }
        }
    }

    /** Replaces the header; it is drawn above the content and hidden until pulled or refreshing. */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null && refreshHeader.getView().getParent() == this) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            View view = header.getView();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP));
            updateHeader(0);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** Sets how far the header moves per pixel of finger movement (1 = follows the finger). */
    public SmartRefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled: shows the header and calls the refresh
     * listener. Does nothing (returns false) while a refresh is already running.
     */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        // Calls the listener before returning; the library's autoRefresh first animates the header
        // in, so its listener runs later, not within this call.
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        dragging = false;
        pullDistance = 0;
        // The header vanishes at once; the library's finishRefresh plays a short delay and
        // animation before hiding it.
        updateHeader(0);
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        dragging = false;
        pullDistance = 0;
        updateHeader(0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else {
            // Nobody to do the work, so there is nothing to wait for.
            finishRefresh();
        }
    }

    /** Shows the header at rest while refreshing, slid in by {@code pull} px while pulled, else hides it. */
    private void updateHeader(float pull) {
        if (refreshHeader == null) {
            return;
        }
        View view = refreshHeader.getView();
        if (refreshing) {
            view.setVisibility(VISIBLE);
            view.setTranslationY(0);
        } else if (pull > 0) {
            view.setVisibility(VISIBLE);
            int height = view.getHeight() > 0 ? view.getHeight() : triggerDistance;
            // Only the header moves; the library also shifts the content down while pulling for
            // headers whose spinner style is Translate.
            view.setTranslationY(Math.min(pull, triggerDistance) - height);
        } else {
            view.setVisibility(GONE);
            view.setTranslationY(0);
        }
    }

    private View contentView() {
        View header = refreshHeader == null ? null : refreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    private boolean canContentScrollUp() {
        View content = contentView();
        return content != null && content.canScrollVertically(-1);
    }

    /** Starts dragging once the finger has moved down past the slop with the content at its top. */
    private boolean checkStartDrag(float y) {
        if (!dragging && y - downY > touchSlop && !canContentScrollUp()) {
            dragging = true;
            downY += touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return checkStartDrag(ev.getY());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(ev.getY())) {
                    pullDistance = Math.max(0, (ev.getY() - downY) * dragRate);
                    updateHeader(pullDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = dragging && pullDistance >= triggerDistance
                        && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                pullDistance = 0;
                if (trigger) {
                    startRefresh();
                } else {
                    updateHeader(0);
                }
                return true;
            default:
                return true;
        }
    }
}
