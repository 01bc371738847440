/*
 * Callbacks only; the presenter chooses between a filled list and the empty state.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The extras tab: shows the extras list, its empty state, and reloads after a status change.
 */
public interface ExtraView extends BaseView {

    void showExtraList(List<Extra> extras);

    /**
     * Called in place of showExtraList when there are no extras to show.
     */
    void showExtraEmpty();

    /** A status change went through: the list is loaded again. */
    void reloadExtraList();
}
