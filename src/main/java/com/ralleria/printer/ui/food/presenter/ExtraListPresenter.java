/*
 * Caches the extras list fetched from the menu service so the view can filter it locally, and
 * sends status changes for extras and items. loadExtras replaces the cached list and calls
 * view.rerunSearch. filterExtras reads that cache and pushes the matches to view.showExtras. After
 * the server accepts an extra's new status, the matching cached Extra is updated in place through
 * indexOfExtra, so the next filter shows the new status without another fetch. Every request goes
 * through a ProSub built with the view's context, a true flag and a weak reference to nullObject,
 * and its callbacks read view.
 */
package com.ralleria.printer.ui.food.presenter;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.Items;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.MenuExtraView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ExtraListPresenter extends BasePresenter<MenuExtraView> {

    /**
     * Starts as an empty list, so filtering or lookups made before loadExtras finishes see no
     * extras. loadExtras swaps in the list from the response instead of merging into this one.
     */
    private List<Extra> extras = new ArrayList<>();

    public void loadExtras() {
        PrinterApp.getInstance().getApiManager().getMenuService().getExtra(new ProSub<Results<Extra>>(
                new HttpOnNextListener<Results<Extra>>() {
                    @Override
                    public void onNext(Results<Extra> results) {
                        // Only code 0 replaces the cache; any other code keeps the previous extras
                        // and shows the failure toast. The empty onError below does nothing here,
                        // so a request error leaves the cache as it was and shows nothing from
                        // this callback.
                        if (results.getCode() == 0) {
                            extras = results.getData();
                            view.rerunSearch();
                        } else {
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)));
    }

    public void filterExtras(String keyword) {
        // An empty or null keyword returns early without calling showExtras, so the view keeps
        // whatever it last showed.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<Extra> filtered = new ArrayList<>();
        // Case-insensitive substring match against both names, keeping cache order. For example,
        // keyword "Chi" lowercases to "chi" and matches getName_en "Chili Oil", so that extra is
        // kept even when getName does not match.
        for (Extra extra : extras) {
            if (extra.getName_en().toLowerCase().contains(keyword.toLowerCase())
                    || extra.getName().toLowerCase().contains(keyword.toLowerCase())) {
                filtered.add(extra);
            }
        }
        view.showExtras(filtered);
    }

    /**
     * Linear scan of the cache by id that returns the first match, so with duplicate ids the
     * earlier one wins. It returns -1 when the id is absent or nothing has been loaded yet.
     */
    public int indexOfExtra(int id) {
        for (int i = 0; i < extras.size(); i++) {
            Extra extra = extras.get(i);
            if (extra.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends status 0 for the extra. On success the toast comes first, then the cached copy is set
     * to 0 and the view reruns its search. If the id is no longer in the cache, the server change
     * stands but the view is not refreshed. A nonzero code shows the server's message rather than
     * a fixed string. extraId is final so the callback can read it.
     */
    public void disableExtra(final int extraId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setExtraStatus(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_sucess), 3);
                            int index = indexOfExtra(extraId);
                            if (index >= 0) {
                                Extra extra = extras.get(index);
                                extra.setStatus(0);
                                view.rerunSearch();
                            }
                        } else {
                            ToastUtil.showToast(view.getViewContext(), result.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 3);
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                extraId, 0);
    }

    /**
     * Mirrors disableExtra with status 1: the request sends 1, and after success the cached
     * extra's status is set to 1.
     */
    public void enableExtra(final int extraId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setExtraStatus(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_sucess), 3);
                            int index = indexOfExtra(extraId);
                            if (index >= 0) {
                                Extra extra = extras.get(index);
                                extra.setStatus(1);
                                view.rerunSearch();
                            }
                        } else {
                            ToastUtil.showToast(view.getViewContext(), result.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 3);
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                extraId, 1);
    }

    /**
     * Takes an item, not an extra, offline, so the extras cache is untouched. On success the view
     * reruns its search before the success toast. Both failure paths show the fixed failure
     * string.
     */
    public void putItemOffline(final int itemId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setItemOffline(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            view.rerunSearch();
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

    /**
     * Same flow as putItemOffline, but through setItemOnline.
     */
    public void putItemOnline(final int itemId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setItemOnline(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            view.rerunSearch();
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

    /**
     * Sends only the keyword to the menu search and hands result.getData().getItems() to
     * showMenus. A nonzero code or a request error leaves the view as it is.
     */
    public void searchMenu2(int id, String keyword) {
        PrinterApp.getInstance().getApiManager().getMenuService().searchMenu(new ProSub<Result<Items>>(
                new HttpOnNextListener<Result<Items>>() {
                    @Override
                    public void onNext(Result<Items> result) {
                        if (result.getCode() == 0) {
                            view.showMenus(result.getData().getItems());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                keyword);
    }

}
