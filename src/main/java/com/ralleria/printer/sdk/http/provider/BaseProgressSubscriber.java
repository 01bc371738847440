/*
 * An RxJava DisposableSubscriber that forwards onNext and onError to an HttpOnNextListener, but
 * only while a weakly held NullObject is still reachable and not flagged null. That flag works as
 * a liveness switch: calling setNull(true), or letting the object be collected, stops delivery
 * without cancelling the stream. onComplete does nothing here, and subclasses such as ProSub add
 * the UI handling.
 */
package com.ralleria.printer.sdk.http.provider;

import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.oauth.OAuthProvider;

import errors.handling.base.ErrorHandler;
import errors.handling.base.ErrorHandlerConfig;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

import java.lang.ref.WeakReference;

public class BaseProgressSubscriber<T> extends DisposableSubscriber<T> {
    protected OAuthProvider oauthProvider;
    private HttpOnNextListener mSubscriberOnNextListener;//观察者接口
    private WeakReference<NullObject> mBaseView;

    public BaseProgressSubscriber(HttpOnNextListener mSubscriberOnNextListener,  //请求数据 回调
                                           WeakReference<NullObject> mBaseView
    ) {


        // Each construction reinitialises ErrorHandler with a fresh default config, and
        // ProSub.onError later hands errors to it.
        ErrorHandler.init(new ErrorHandlerConfig());
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.mBaseView = mBaseView;

    }

    protected Boolean hasView() {
        return mBaseView != null && mBaseView.get() != null && !mBaseView.get().isNull();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (mSubscriberOnNextListener != null && hasView()) {
            mSubscriberOnNextListener.onError(e);
        }
    }

    @Override
    public void onNext(T s) {

        if (mSubscriberOnNextListener != null && hasView()) {
            mSubscriberOnNextListener.onNext(s);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    public void setOauthProvider(OAuthProvider oauthProvider) {
        this.oauthProvider = oauthProvider;
    }
}
