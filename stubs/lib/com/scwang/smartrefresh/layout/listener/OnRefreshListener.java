// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a refresh starts, by a pull past the trigger distance or by autoRefresh().
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
