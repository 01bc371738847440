/*
 * Review tag bean: id, name and goodRata come from the getReviewSetting reply. select defaults to
 * false, so a freshly loaded list starts with no tag chosen.
 */
package com.ralleria.printer.sdk.model.order;

/**
 * A quick review tag of the review settings. goodRata tells the tags offered for a good rating
 * from the others; select is the tag's state on the review page, not sent by the server.
 */
public class RateInfo {

    private int id;
    private String name;
    private boolean goodRata;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isGoodRata() {
        return goodRata;
    }

    public boolean isSelect() {
        return select;
    }

    public void setGoodRata(boolean goodRata) {
        this.goodRata = goodRata;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
