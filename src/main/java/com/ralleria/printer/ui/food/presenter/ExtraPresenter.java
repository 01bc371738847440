/*
 * Loads the extras list into the view and switches an extra between status 0 and 1 through the
 * menu service. Unlike the list presenter, it keeps no copy of the data. loadExtras hands the
 * response straight to showExtraList. After a status change succeeds, it asks the view to
 * reloadExtraList instead of patching any local state.
 */
package com.ralleria.printer.ui.food.presenter;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.menu.Extra;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ExtraView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class ExtraPresenter extends BasePresenter<ExtraView> {

    /**
     * A nonzero code and a request error both end in showExtraEmpty, so each completed call leaves
     * the view with either a list or the empty state.
     */
    public void loadExtras() {
        PrinterApp.getInstance().getApiManager().getMenuService().getExtra(new ProSub<Results<Extra>>(
                new HttpOnNextListener<Results<Extra>>() {
                    @Override
                    public void onNext(Results<Extra> extraResults) {
                        if (extraResults.getCode() == 0) {
                            view.showExtraList(extraResults.getData());
                        } else {
                            view.showExtraEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showExtraEmpty();
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)));
    }

    /**
     * Sends status 0. On success the toast appears before the view reloads its list. The toast
     * duration argument is 3 here, against 0 in the item presenters.
     */
    public void disableExtra(int extraId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setExtraStatus(new ProSub<Result>(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // A nonzero code shows the server's message, while a request error shows
                        // the fixed failure string. Neither failure path reloads the list.
                        if (result.getCode() == 0) {
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_sucess), 3);
                            view.reloadExtraList();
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
     * Same flow as disableExtra but sends status 1. Here extraId needs no final because it is only
     * used as a call argument outside the callback.
     */
    public void enableExtra(int extraId) {
        PrinterApp.getInstance().getApiManager().getMenuService().setExtraStatus(new ProSub<Result>(
               new HttpOnNextListener<Result>() {
                   @Override
                   public void onNext(Result result) {
                       if (result.getCode() == 0) {
                           ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_sucess), 3);
                           view.reloadExtraList();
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

}
