// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as handed to {@link com.scwang.smartrefresh.layout.listener.OnRefreshListener}.
 */
public interface RefreshLayout {

    /** Ends the running refresh and hides the header. */
    RefreshLayout finishRefresh();
}
