/*
 * Lets a presenter reach the screen's pull-to-refresh layout and end its refresh.
 */
package com.ralleria.printer.ui.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface RefreshView {

    SmartRefreshLayout getRefreshLayout();

    void finishRefreshing();
}
