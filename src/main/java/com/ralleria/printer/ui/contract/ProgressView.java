package com.ralleria.printer.ui.contract;

import com.ralleria.printer.ui.base.BaseView;

/**
 * The price editor of one menu item.
 */
public interface ProgressView extends BaseView {

    /** The id of the item being edited. */
    int getMenuId();

    /** The text typed into the price field. */
    String getPriceText();

    /** The price was saved. */
    void onPriceSaved();
}
