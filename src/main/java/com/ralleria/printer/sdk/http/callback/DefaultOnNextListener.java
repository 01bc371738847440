/*
 * Adapts an INetCallBack to HttpOnNextListener: values go to onQueryReceived and errors to
 * handleError, and a null callback makes both do nothing.
 */
package com.ralleria.printer.sdk.http.callback;

public class DefaultOnNextListener<T> implements HttpOnNextListener<T> {
    public INetCallBack<T> callback;

    public DefaultOnNextListener(INetCallBack<T> c) {
        this.callback = c;
    }

    @Override
    public void onError(Throwable e) {
        if (null != callback) {
            // The throwable is not passed on, so the handler always receives null as its message.
            callback.handleError(null);
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            callback.onQueryReceived(t);
        }
    }
}
