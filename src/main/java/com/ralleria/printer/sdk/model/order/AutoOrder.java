/*
 * Carries a summary of auto pre-cooking: the ids of the orders involved, how many orders are not
 * yet ready, and the schedule type codes described below. All three values are plain fields with
 * getters and setters.
 */
package com.ralleria.printer.sdk.model.order;

import java.util.List;

public class AutoOrder {

    /**
     * order_id_list : []
     * order_is_not_ready_count : 4
     */

    List<String> order_id_list;
    /**
     * order_id_list and this count have no private modifier, so classes in this package can read
     * and write them directly without the setters.
     */
    int order_is_not_ready_count;

    /**
     * 当前自动预下厨请情况统计
     * order_schedule_type_list : [2,3]    1=常规就绪  2=转多点配送 定时单配送时间倒计时3分钟 3=转多点配送 定时单备货时间倒计时3分钟
     */

    private List<Integer> order_schedule_type_list;

    public List<String> getOrder_id_list() {
        return order_id_list;
    }

    public int getOrder_is_not_ready_count() {
        return order_is_not_ready_count;
    }

    public List<Integer> getOrder_schedule_type_list() {
        return order_schedule_type_list;
    }

    public void setOrder_id_list(List<String> order_id_list) {
        this.order_id_list = order_id_list;
    }

    public void setOrder_is_not_ready_count(int order_is_not_ready_count) {
        this.order_is_not_ready_count = order_is_not_ready_count;
    }

    public void setOrder_schedule_type_list(List<Integer> order_schedule_type_list) {
        this.order_schedule_type_list = order_schedule_type_list;
    }

    @Override
    public String toString() {
        // The text shows only order_id_list and the not-ready count. order_schedule_type_list is
        // left out.
        return "AutoOrder{" +
                "order_id_list=" + order_id_list +
                ", order_is_not_ready_count=" + order_is_not_ready_count +
                '}';
    }
}
