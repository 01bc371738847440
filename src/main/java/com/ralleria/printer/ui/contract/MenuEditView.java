/*
 * One item or extra is shown for editing, then either saved or reported back with an error
 * message.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.ui.base.BaseView;

/**
 * The price and stock editor of a menu item's SKUs or of one extra.
 */
public interface MenuEditView extends BaseView {

    void showMenuEdit(MenuV2 menu);

    /** The change was saved: the editor closes with RESULT_OK. */
    void showMenuSaved();

    /**
     * A message explaining why saving failed.
     */
    void showMenuError(String message);
}
