/*
 * A picker's contract: the presenter supplies the choices and confirms a save.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.me.ReadyTimeConfig;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * A ready-time picker as ReadyTimePresenter sees it.
 */
public interface ReadyTimeView extends BaseView {

    /**
     * The ready time saved before, and the options to choose from.
     */
    void showReadyTimes(String historyReadyTime, List<ReadyTimeConfig> configs);

    /** The chosen ready time was saved. */
    void onReadyTimeSaved();
}
