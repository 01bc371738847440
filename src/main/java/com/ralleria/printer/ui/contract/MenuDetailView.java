/*
 * The presenter reads the item and the typed stock from here, then reports a successful save
 * through onStockSaved.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.menu.Menu;
import com.ralleria.printer.ui.base.BaseView;

/**
 * The stock editor of one menu item.
 */
public interface MenuDetailView extends BaseView {

    /**
     * The item whose stock is being edited.
     */
    Menu getMenu();

    /** The text typed into the editor's field (the new stock). */
    String getStockText();

    /** The stock was saved. */
    void onStockSaved();
}
