/*
 * One selectable ready-time option: the time as a string, plus flags for whether it is recommended
 * and whether it is selected.
 */
package com.ralleria.printer.sdk.model.me;

public class ReadyTimeConfig {
    /**
     * Kept as a string; no parsing or validation happens here.
     */
    private String ready_time;
    private boolean is_recommend;
    private boolean is_selected;

    public String getReady_time() {
        return ready_time;
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setReady_time(String ready_time) {
        this.ready_time = ready_time;
    }
}
