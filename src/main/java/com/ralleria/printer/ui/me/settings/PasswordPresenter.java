/*
 * Runs the password change in one method. The view checks its form, modifyPassword sends the form
 * params inside a ProSub, and the anonymous listener reacts to the Result. A zero code leads to a
 * success toast, a cache clear, a rewrite of the stored manager_info object and finishing the
 * activity. Any other code, or a transport error, only shows a toast and leaves the screen open.
 */
package com.ralleria.printer.ui.me.settings;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.R;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.me.Manager;
import com.ralleria.printer.ui.base.BasePresenter;
import com.ralleria.printer.ui.contract.ConfigView;
import com.ralleria.printer.utils.CacheUtils;
import com.ralleria.printer.utils.PrefUtil;
import com.ralleria.printer.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Presenter that sends a password change built from the view's form params.
 */
public class PasswordPresenter extends BasePresenter<ConfigView> {
    public void changePassword() {
        // No request is sent until the view reports its form as valid; otherwise the call does
        // nothing.
        if (view.isFormValid()) {
            PrinterApp.getInstance().getApiManager().getUserService().modifyPassword(
                    new ProSub(new HttpOnNextListener<Result<Manager>>() {

                        @Override
                        public void onNext(Result<Manager> response) {
                            // Only code 0 counts as success. finish() comes last, so the activity
                            // is still there for the toast, cache key and preference calls above
                            // it.
                            if (response.getCode() == 0) {
                                ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.password_changesuccess), 1);
                                // After a successful change the cache entry under the view's
                                // cache key is cleared.
                                CacheUtils.clearCache(view.getCacheKey());
                                // The manager_info object read from preferences is written back
                                // under the same key when present. A null read skips the write.
                                Manager mManager = (Manager) PrefUtil.getObject(view.getActivity(), "manager_info");
                                if (mManager != null) {
                                    PrefUtil.putObject(view.getActivity(), "manager_info", mManager);
                                }
                                view.getActivity().finish();
                            } else {
                                ToastUtil.showToast(view.getActivity(), response.getMessage(), 0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast(view.getActivity(), view.getActivity().getString(R.string.network_error), 0);
                        }
                    }, view.getActivity(), true, new WeakReference<>(nullObject)), ((ConfigView) view).getFormParams());
        }
    }
}
