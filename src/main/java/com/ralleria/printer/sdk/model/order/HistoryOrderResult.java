/*
 * Generic over the row type: OrderServiceImp uses it with ValidOrder and with InvalidOrder, and
 * HistoryResult's data becomes List<T>. One class therefore serves both history queries while
 * adding the date and the summary list.
 */
package com.ralleria.printer.sdk.model.order;

import java.util.List;

/**
 * A page of the order history: HistoryResult with a list of orders as its data, plus the date the
 * counts are for (count_time) and, for valid orders, the summary figures (statistical_items).
 */
public class HistoryOrderResult<T> extends HistoryResult<List<T>> {

    /**
     * Kept as the text the server sends; nothing here parses it as a date.
     */
    private String count_time;
    /**
     * Null in the invalid-order reply, which has no summary figures.
     */
    private List<HistoryOrderStatisticsBean> statistical_items;

    public String getCount_time() {
        return count_time;
    }

    public List<HistoryOrderStatisticsBean> getStatistical_items() {
        return statistical_items;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    public void setStatistical_items(List<HistoryOrderStatisticsBean> statistical_items) {
        this.statistical_items = statistical_items;
    }
}
