/*
 * Categories load first. The chosen category's items then arrive in pages: the first through
 * showMenuList and later ones through showMoreMenus, with hasNext telling whether another page
 * follows.
 */
package com.ralleria.printer.ui.contract;

import com.ralleria.printer.sdk.model.menu.Cate;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.ui.base.BaseView;

import java.util.List;

/**
 * The menu list: categories on one side, the chosen category's items on the other.
 */
public interface MenuListView extends BaseView {

    /**
     * The categories shown beside the item list.
     */
    void showCategories(List<Cate> cateList);

    /** The items of category cateId (the third argument is the category the list belongs to). */
    void showMenuList(List<MenuV2> list, boolean hasNext, int cateId);

    /** A later page of the same category, added below the items shown. */
    void showMoreMenus(List<MenuV2> list, boolean hasNext);

    /**
     * Shown instead of an item list when there are no items to display.
     */
    void showMenuEmpty();

    /** An item was put online or offline: the current category is loaded again. */
    void reloadMenuList();

    /** The item status this list shows: 1 online, 0 offline. */
    int getStatus();
}
