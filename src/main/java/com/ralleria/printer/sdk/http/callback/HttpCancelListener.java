/*
 * A single hook that ProSub calls once it has disposed a cancelled request.
 */
package com.ralleria.printer.sdk.http.callback;

public interface HttpCancelListener<T> {
    /**
     * 取消时的 回调监听
     */
    void onCancel();
}
