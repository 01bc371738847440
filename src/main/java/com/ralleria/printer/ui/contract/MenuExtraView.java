/*
 * Search results arrive as menu items or as extras, depending on which one the page searches.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The search page over menu items or extras.
 */
public interface MenuExtraView extends BaseView {

    /**
     * The menu items that match the search.
     */
    void showMenus(List<MenuV2> menus);

    void showExtras(List<Extra> extras);

    /** The data changed: the current search runs again. */
    void rerunSearch();
}
