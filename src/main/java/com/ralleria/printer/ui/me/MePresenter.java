/*
 * Shows the shop manager's profile and ads on the "me" screen. loadData first shows any manager
 * object cached in preferences under "manager_info", then sends two independent requests, one for
 * shop info and one for ads. The two requests have no ordering between them. A successful
 * shop-info reply replaces the cache and refreshes the view. A failed reply clears it.
 */
package com.ralleria.printer.ui.me;

import android.widget.Toast;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.base.Results;
import com.ralleria.printer.sdk.model.me.AD;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ManagerView;
import com.ralleria.printer.ui.main.MainActivity;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class MePresenter extends BasePresenter<ManagerView> {

    public void loadData() {
        // The cached copy lets the profile appear before the network answers; the same key is
        // rewritten on success, so the next load shows the latest data.
        Manager manager = (Manager) PrefUtil.getObject(view.getActivity(), "manager_info");
        if (manager != null) {
            view.showManager(manager);
        }
        // 获取店铺信息
        PrinterApp.getInstance().getApiManager().getUserService().getShopInfo(new ProSub<>(new HttpOnNextListener<Result<Manager>>() {
            @Override
            public void onError(Throwable e) {
                // On a network failure the view is cleared, so the cached profile shown earlier
                // does not remain on screen.
                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error_tips),
                        Toast.LENGTH_SHORT);
                view.clearManager();
            }

            @Override
            public void onNext(Result<Manager> managerResult) {
                // Only code 0 is success: the data is cached, shown, and MainActivity, when it
                // hosts the view, is told to refresh its own manager display. Any other code shows
                // the server message and clears the view.
                if (managerResult.getCode() == 0) {
                    PrefUtil.putObject(view.getActivity(), "manager_info", managerResult.getData());
                    view.showManager(managerResult.getData());
                    if (view.getActivity() instanceof MainActivity) {
                        ((MainActivity) view.getActivity()).updateManagerInfo();
                    }
                } else {
                    ToastUtil.showToast(view.getActivity(), managerResult.getMessage(), Toast.LENGTH_SHORT);
                    view.clearManager();
                }
            }
        }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)));

        PrinterApp.getInstance().getApiManager().getUserService().getAds(new ProSub<>(new HttpOnNextListener<Results<AD>>() {
            // Ad failures are silent; the banner simply keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Results<AD> adResults) {
                // Ads are shown only for code 0; other codes are ignored without a message.
                if (adResults.getCode() == 0) {
                    view.showAds(adResults.getData());
                }
            }
        }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)));
    }

}
