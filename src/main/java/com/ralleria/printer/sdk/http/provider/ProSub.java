/*
 * Extends BaseProgressSubscriber with an optional loading dialog tied to an Activity. The
 * constructor builds a LoadingController only when showDialog is true and the weakly held context
 * is an Activity. onStart shows the dialog, and onComplete or onError dismiss it. Cancelling the
 * dialog goes through onCancel to onCancelProgress, which disposes the subscription and then
 * notifies the HttpCancelListener.
 */
package com.ralleria.printer.sdk.http.provider;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ralleria.printer.sdk.dialog.LoadingController;
import com.ralleria.printer.sdk.http.callback.HttpCancelListener;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;

import errors.handling.base.ErrorHandler;

import java.lang.ref.WeakReference;

public class ProSub<T> extends BaseProgressSubscriber<T> implements DialogInterface.OnCancelListener {

    private LoadingController waitUIElement;//进度条
    private WeakReference<Context> mContext;
    private boolean showDialog;
    private boolean cancel;//是否可以取消
    private HttpCancelListener httpCancelListener;//观察者接口

    public ProSub(HttpOnNextListener mSubscriberOnNextListener,
                       Context context,
                       boolean showDialog,
                       WeakReference<NullObject> mBaseView
    ) {
        super(mSubscriberOnNextListener,mBaseView);

        if (context != null) {
            // Held weakly so a pending request does not keep the Activity alive; a null context
            // leaves mContext null, which disables the dialog and the ErrorHandler step.
            mContext = new WeakReference<>(context);
        }

        this.showDialog = showDialog;
        cancel = false;
        initProgressDialog();
    }

    public ProSub(HttpOnNextListener mSubscriberOnNextListener,
                       HttpCancelListener httpCancelListener,
                       Context context,
                       boolean showDialog,
                       WeakReference<NullObject> mBaseView
    ) {
        super(mSubscriberOnNextListener,mBaseView);

        if (context != null) {
            mContext = new WeakReference<>(context);
        }

        this.httpCancelListener = httpCancelListener;
        this.showDialog = showDialog;
        cancel = false;
        initProgressDialog();
    }

    /**
     * 隐藏 进度框
     */
    private void dismissProgressDialog() {
        if(waitUIElement != null && waitUIElement.isLoading()){
            waitUIElement.dismissLoading();
        }
    }

    private void initProgressDialog() {
        if (mContext == null) {
            return;
        }
        Context context = mContext.get();

        if (waitUIElement == null && context != null) {
            if (!showDialog) {
                return;
            }

            // Only an Activity context yields a controller; any other Context leaves waitUIElement
            // null, so showing and dismissing do nothing.
            if(context instanceof Activity){
                final WeakReference<Activity> weakRefActivity = new WeakReference<>((Activity)context);
                waitUIElement = new LoadingController(weakRefActivity);
            }
        }
    }

    /**
     * 显示 进度框
     */
    private void showProgressDialog() {
        if (mContext == null) {
            return;
        }
        Context context = mContext.get();
        try {
            // A finishing or collected Activity skips the dialog, and any exception from
            // showLoading is swallowed so the subscription still starts.
            if (waitUIElement != null && context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                if (showDialog && !waitUIElement.isLoading()) {
                    // Passing this registers onCancel, so cancelling the dialog disposes the
                    // request.
                    waitUIElement.showLoading(null, this);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        onCancelProgress();
    }

    public void onCancelProgress() {
        // The isDisposed check means repeated cancels notify the listener at most once.
        if (!this.isDisposed()) {
            this.dispose();
            if (httpCancelListener != null) {
                httpCancelListener.onCancel();
            }
        }
    }

    @Override
    public void onComplete() {
        // Overrides the empty base onComplete to dismiss the dialog; the listener gets no
        // completion signal.
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // The listener is notified first; with no context the method returns before ErrorHandler
        // runs, and in that case no dialog was ever created.
        super.onError(e);
        if (mContext == null) {
            return;
        }
        try {

            // Failures inside the error handler are printed, not rethrown, so the dialog is still
            // dismissed.
            ErrorHandler.handle(e);
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        dismissProgressDialog();

    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
    }

    @Override
    public void onStart() {
        super.onStart();
        showProgressDialog();
    }
}
