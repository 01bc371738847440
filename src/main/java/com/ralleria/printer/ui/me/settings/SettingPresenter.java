/*
 * Backs the account settings screen: logout, navigation to sub-pages, the auto-timeout switch, the
 * version label and the auto-accept state. logout ends the chat session first and clears the
 * account through AccountController only on a zero code. loadConfigs shows the local auto-timeout
 * flag at once. For a logged-in user it then refreshes configs through AppSettings and reports the
 * server and local auto-accept flags to the view.
 */
package com.ralleria.printer.ui.me.settings;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.control.AccountController;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.base.SimpleBackPage;
import com.ralleria.printer.ui.contract.AccountSettingView;
import com.ralleria.printer.utils.CommonUtil;
import com.ralleria.printer.utils.ImManager;
import com.ralleria.printer.utils.PageRouter;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class SettingPresenter extends BasePresenter<AccountSettingView> {
    public void logout() {
        // The chat logout runs before the request is sent and is not undone if the server call
        // fails or returns an error code.
        ImManager.logoutChat();
        PrinterApp.getInstance().getApiManager().getUserService().logout(
                new ProSub(new HttpOnNextListener<Result>() {
                    @Override
                    public void onNext(Result response) {
                        if (response.getCode() == 0) {
                            AccountController.getInstance().onLogout();
                        } else {
                            ToastUtil.showToast(view.getActivity(), response.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 0);
                    }
                }, view.getActivity(), false, new WeakReference<NullObject>(nullObject)));
    }

    /**
     * This method and the two after it only route to a SimpleBackPage through PageRouter; no data
     * is passed.
     */
    public void openModifyPassword() {
        PageRouter.startSimpleBack(view.getActivity(), SimpleBackPage.MODIFY_PWD);
    }

    public void openBillSetting() {
        PageRouter.startSimpleBack(view.getActivity(), SimpleBackPage.BILL_SETTING);
    }

    public void openNotifySetting() {
        PageRouter.startSimpleBack(view.getActivity(), SimpleBackPage.SETTING_NOTIFY);
    }

    /**
     * Stored in AppSettings at once, with no server call.
     */
    public void setAutoTimeout(boolean enable) {
        AppSettings.getInstance().setAutoTimeout(view.getActivity(),enable);
    }

    public void loadDeviceInfo() {
        // The app version name is shown in the version field.
        view.showVersionName(CommonUtil.getVersionName(view.getActivity()));
    }

    public void loadConfigs() {
        view.setAutoTimeoutState(AppSettings.getInstance().isAutoTimeout(view.getActivity()));
        // Logged-out users get only the local auto-timeout state; the auto-accept switches are not
        // touched.
        if (!PrinterApp.getInstance().isLoggedIn()) {
            return;
        }
        AppSettings.getInstance().refreshConfigs(new AppSettings.ConfigCallback() {
            @Override
            public void onFailure() {
                if (view != null) {
                    // When the fetch fails, both auto accept flags are shown as off.
                    view.setAutoAcceptState(false, false);
                }
            }

            @Override
            public void onSuccess(Configs configs) {
                if (view != null) {
                    // The first flag is the fetched config value and the second is the locally
                    // stored one.
                    view.setAutoAcceptState(configs.autoAccept, AppSettings.getInstance().isAutoAccept(view.getActivity()));
                }
            }
        });
    }
}
