/*
 * Signs a user in from the login view and persists the session. loadDeviceToken asks the push
 * client for a device token in the background and caches it in a field. login later reads the
 * account and credential from the view and rejects empty values with a toast. It then sends them
 * with the country id and whatever token is cached at that moment. On a success code the response
 * becomes an OAuth token, which is stored with the city id and the profile before the view is
 * told; any other outcome ends in a toast.
 */
package com.ralleria.printer.ui.login.auth;

import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.sdk.oauth.OAuthToken;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.AccountView;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import push.sdk.core.client.rx.RxClient;

public class LoginPresenter extends BasePresenter<AccountView> {
    /**
     * Starts empty and is only ever replaced by a non-empty token, so a login issued before the
     * lookup finishes sends the empty string.
     */
    private String deviceToken = "";

    // Caches the returned push device token; it is sent along with the login request.
    public void loadDeviceToken() {
        // The lookup runs on the io scheduler and its result is delivered on the main thread,
        // where the field is also read. A failed lookup leaves the cached token as it was.
        RxClient.getInstance(view.getHostActivity())
                .device()
                .getToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResponse -> {
                    // An empty token from the lookup keeps the previous value, so login still sends
                    // an empty string if no token was ever received.
                    String newDeviceToken = tokenResponse.getToken();
                    if (!TextUtils.isEmpty(newDeviceToken)) {
                        deviceToken = newDeviceToken;
                    }

                }, throwable -> {
                });
    }

    public void login() {
        int loginMode = view.getLoginMode();
        String account = view.getAccount();
        // Checks run in order, account then credential; each failure shows a toast and returns
        // before any request is made.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.account_empty), 2);
            return;
        }
        String credential = view.getCredential();
        if (TextUtils.isEmpty(credential)) {
            // The same credential field holds a password or an SMS code, so the message depends on the
            // current mode.
            if (loginMode == LoginActivity.MODE_PASSWORD) {
                ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.password_empty), 2);
            } else {
                ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.sms_empty), 2);
            }
            return;
        }
        // The arguments after the subscriber are the account, credential, country id and the
        // device token as cached at this moment. The presenter's nullObject goes in only as a
        // WeakReference.
        PrinterApp.getInstance().getApiManager().getUserService().loginByPwd(new ProSub<>(new HttpOnNextListener<Result<Manager>>() {
            @Override
            public void onNext(Result<Manager> result) {
                // Code 0 marks success, and the data fields are read only on this branch.
                if (result.getCode() == 0) {
                    OAuthToken oAuthToken = new OAuthToken();
                    oAuthToken.setAccessToken(result.getData().getToken());
                    oAuthToken.setRefreshToken(result.getData().getRefreshToken());
                    // The expiry comes from getExpiredIn as an Integer and is widened to long, so
                    // 7200 becomes 7200L.
                    oAuthToken.setExpiresIn((long) result.getData().getExpiredIn().intValue());
                    // Tokens, city and profile are all stored before onLoginSuccess, so the view
                    // reads the new state.
                    PrinterApp.getInstance().getTokenStore().store(oAuthToken);
                    PrinterApp.getInstance().getSettings().setCityId(String.valueOf(result.getData().getCityId()));
                    // The profile is saved under the key "manager_info", the same key
                    // ContactServiceActivity writes after fetching shop info.
                    PrefUtil.putObject(view.getHostActivity(), "manager_info", result.getData());

                    view.onLoginSuccess();
                } else {
                    // Any non-zero code shows the server's own message and leaves the stored
                    // token, city and profile untouched.
                    ToastUtil.showToast(view.getHostActivity(), result.getMessage(), 2);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures reported through onError get a generic error text instead of a server
                // message.
                ToastUtil.showToast(view.getHostActivity(), view.getHostActivity().getString(R.string.request_error), 2);
            }
        }, view.getHostActivity(), true, new WeakReference<NullObject>(nullObject)), account, credential, view.getCountryId(), deviceToken);
    }
}
