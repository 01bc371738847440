/*
 * Three strings filled from the reply and read back as they are. The value is never parsed, so any
 * formatting arrives with the text.
 */
package com.ralleria.printer.sdk.model.order;

/**
 * One summary figure of the order history (turnover, order count, ...): its label, its value as
 * display text, and the explanation shown when the label is tapped.
 */
public class HistoryOrderStatisticsBean {

    private String title;
    private String value;
    /**
     * May stay null, since nothing in this class gives it a default.
     */
    private String tips;

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
