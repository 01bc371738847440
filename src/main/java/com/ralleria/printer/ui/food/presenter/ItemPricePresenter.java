package com.ralleria.printer.ui.food.presenter;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.menu.EditItem;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ProgressView;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Saves a new price for an item. The item id and price both come from the ProgressView:
 * getMenuId gives the id and getPriceText gives the price.
 */
public class ItemPricePresenter extends BasePresenter<ProgressView> {

    public void savePrice() {
        String priceStr = view.getPriceText();
        // An empty field stops the request before it is sent. Text that is not a number also
        // shows a toast and stops the request.
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.price_not_null), 0);
            return;
        }
        EditItem editItem = new EditItem();
        editItem.setId(view.getMenuId());
        // The text is read a second time rather than reusing priceStr. For example, "12.5" becomes
        // 12.5f.
        try {
            editItem.setPrice(Float.valueOf(view.getPriceText()));
        } catch (NumberFormatException e) {
            ToastUtil.showToast(view.getViewContext(), view.getViewContext().getString(R.string.op_fail), 0);
            return;
        }
        PrinterApp.getInstance().getApiManager().getMenuService().editItem(new ProSub(
                new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if (result.getCode() == 0) {
                            // On success the view's onPriceSaved is called before the toast.
                            view.onPriceSaved();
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
                editItem);
    }

}
