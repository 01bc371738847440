/*
 * The view is generic over the row type T, so one contract serves any history list. Rows arrive
 * page by page, and the summary comes only with page 1.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.order.HistoryOrderStatisticsBean;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * A paged history order list of one date with its summary.
 */
public interface StatisticsView<T> extends BaseView {

    /** One page of orders; cursor is the date the page was loaded for. */
    void showStatistics(List<T> list, boolean hasMore, int page, String cursor);

    /** The summary of page 1: order count, the date it covers and the statistic items. */
    void showStatisticsDetail(String count, String date, List<HistoryOrderStatisticsBean> items);

    /** Loads the list again for the given date (the date picker's choice). */
    void reloadForDate(String date);

    /**
     * Empties the list that is shown.
     */
    void clearStatistics();
}
