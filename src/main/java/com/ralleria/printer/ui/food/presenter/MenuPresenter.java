/*
 * Drives a menu list screen. loadCategories fills the category list. loadMenus fetches one page of
 * items for a category, using the status filter the view reports at call time. The online and
 * offline actions change an item and then ask the view to reload. showMenuEmpty signals the empty
 * state when categories fail and when a page request errors.
 */
package com.ralleria.printer.ui.food.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.menu.Cate;
import com.ralleria.printer.sdk.model.menu.Items;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.MenuListView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class MenuPresenter extends BasePresenter<MenuListView> {

    public void loadCategories() {
        PrinterApp.getInstance().getApiManager().getMenuService().getCategories(new ProSub<Results<Cate>>(
                new HttpOnNextListener<Results<Cate>>() {
                    @Override
                    public void onNext(Results<Cate> categoryResult) {
                        // A nonzero code and a request error both end in showMenuEmpty, the same
                        // state used when a page request fails.
                        if (categoryResult.getCode() == 0) {
                            //显示分类
                            view.showCategories(categoryResult.getData());
                        } else {
                            //提示
                            view.showMenuEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //提示
                        view.showMenuEmpty();
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)));
    }

    /**
     * cateId and page are final so the callback can use them to choose between showMenuList and
     * showMoreMenus.
     */
    public void loadMenus(final int cateId, final int page) {
        PrinterApp.getInstance().getApiManager().getMenuService().getMenuByCate(new ProSub<Result<Items>>(
                new HttpOnNextListener<Result<Items>>() {
                    @Override
                    public void onNext(Result<Items> result) {
                        // Page 1 replaces the list and later pages are added to it; a page that
                        // comes back empty is past the last one. A nonzero code leaves the list
                        // unchanged.
                        if (result.getCode() == 0) {
                            List<MenuV2> items = result.getData().getItems();
                            // hasNext only reflects whether this page had items. For example, if
                            // page 3 returns 20 items, hasNext is true. If page 4 then returns
                            // none, showMoreMenus gets the empty or null list with hasNext false.
                            // A null items list on page 1 is passed to showMenuList as null.
                            boolean hasNext = items != null && !items.isEmpty();
                            //显示菜单
                            if (page == 1)
                                view.showMenuList(items, hasNext, cateId);
                            else
                                view.showMoreMenus(items, hasNext);
                        }
                    }

                    // A request error shows the empty state on any page, including a later page
                    // when earlier items are already displayed.
                    @Override
                    public void onError(Throwable e) {
                        //提示
                        view.showMenuEmpty();
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                cateId, view.getStatus(), "", page);
    }

    /**
     * Marks an item online. On success the view reloads its list, and that call is made before the
     * toast.
     */
    public void putItemOnline(final int itemId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setItemOnline(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            view.reloadMenuList();
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_sucess), 0);
                        } else {
                            // Both failure paths, a nonzero code or a request error, show the
                            // fixed failure string and skip the reload.
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                itemId);
    }

    /**
     * Same flow as putItemOnline, through setItemOffline. reloadMenuList is called before the
     * success toast, and nothing reloads on failure.
     */
    public void putItemOffline(final int itemId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setItemOffline(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            view.reloadMenuList();
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_sucess), 0);
                        } else {
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                itemId);
    }

}
