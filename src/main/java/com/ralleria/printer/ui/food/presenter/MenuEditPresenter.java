/*
 * Loads one menu item for editing and saves edits to a menu item or an extra through the menu
 * service. All three calls report to the same view methods: showMenuSaved or showMenuEdit on
 * success, and showMenuError otherwise. The error callback therefore does not tell the view which
 * request failed. Server rejections pass the server's message, while request errors pass the fixed
 * failure string.
 */
package com.ralleria.printer.ui.food.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.sdk.model.menu.MenuV2;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.MenuEditView;

import java.lang.ref.WeakReference;

public class MenuEditPresenter extends BasePresenter<MenuEditView> {

    /**
     * Sends the Extra object as given. The presenter does no checks on it, so any validation is up
     * to the caller.
     */
    public void saveExtra(Extra extra) {
        PrinterApp.getInstance().getApiManager().getMenuService().editExtra(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            view.showMenuSaved();
                        } else {
                            view.showMenuError(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMenuError(view.getViewContext().getString(R.string.op_fail));
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                extra);
    }

    /**
     * The id is passed both as a separate argument and inside the body, and both come from menu.
     * So menu must not be null and its id must already be set.
     */
    public void saveMenu(MenuV2 menu) {
        PrinterApp.getInstance().getApiManager().getMenuService().editMenu(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            view.showMenuSaved();
                        } else {
                            view.showMenuError(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMenuError(view.getViewContext().getString(R.string.op_fail));
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                menu.getId(), menu);
    }

    public void loadMenu(int menuId) {
        PrinterApp.getInstance().getApiManager().getMenuService().getMenuById(new ProSub<Result<MenuV2>>(
                new HttpOnNextListener<Result<MenuV2>>() {
                    @Override
                    public void onNext(Result<MenuV2> result) {
                        // Code 0 with no data is treated as a failure, so showMenuEdit is only
                        // called with a non-null menu.
                        if (result.getCode() == 0) {
                            if (result.getData() == null) {
                                view.showMenuError(view.getViewContext().getString(R.string.op_fail));
                            } else {
                                view.showMenuEdit(result.getData());
                            }
                        } else {
                            view.showMenuError(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMenuError(view.getViewContext().getString(R.string.op_fail));
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                menuId);
    }

}
