/*
 * Success callback for a queried value; error reporting comes from NetErrorHandler.
 */
package com.ralleria.printer.sdk.http.callback;

public interface INetCallBack<T> extends NetErrorHandler {
    void onQueryReceived(T data);
}
