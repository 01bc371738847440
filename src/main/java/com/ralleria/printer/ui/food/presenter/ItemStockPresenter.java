/*
 * Checks the stock text in a fixed order. Empty text stops with the stock-required toast. Then the
 * id comes from the view's menu. Then text that is not an integer stops with the failure toast.
 * Only after both checks pass is the request sent through editItem, with the outcome reported by
 * toasts and onStockSaved.
 */
package com.ralleria.printer.ui.food.presenter;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.menu.EditItemStock;
import com.ralleria.printer.sdk.model.menu.Menu;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.MenuDetailView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Saves the stock count for the menu the view currently holds. The count is read from getStockText.
 */
public class ItemStockPresenter extends BasePresenter<MenuDetailView> {

    public void saveStock() {
        String stockStr = view.getStockText();
        // TextUtils.isEmpty treats null and "" alike, so both stop here before getMenu is read.
        if (TextUtils.isEmpty(stockStr)) {
            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.stock_not_null), 0);
            return;
        }
        Menu menu = view.getMenu();
        EditItemStock editItem = new EditItemStock();
        // Only the id and the stock are set on the request object. For example, text "12" sends
        // stock 12 for the current menu's id.
        editItem.setId(menu.getId());
        // Text such as "3.5" or values beyond the int range show a toast and send nothing.
        try {
            editItem.setStock(Integer.valueOf(stockStr));
        } catch (NumberFormatException e) {
            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
            return;
        }
        PrinterApp.getInstance().getApiManager().getMenuService().editItem(new ProSub(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // On success the toast comes before onStockSaved. A nonzero code shows the
                        // server's message, while a request error shows the fixed failure string.
                        if (result.getCode() == 0) {
                            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_sucess), 0);
                            view.onStockSaved();
                        } else {
                            ToastUtil.showToast(view.getViewContext(), result.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
                    }
                },
                view.getViewContext(), true,
                new WeakReference<NullObject>(nullObject)),
                editItem);
    }

}
