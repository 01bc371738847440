// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header that SmartRefreshLayout shows above its content while pulled or refreshing.
 */
public interface RefreshHeader {

    /** The view the layout adds and moves; usually the header itself. */
    View getView();
}
