package com.ralleria.printer.sdk.http.callback;

/**
 * @param <T> 回传数据类
 */
public interface HttpOnNextListener<T> {
    /**
     * 成功后回调
     */
    void onNext(T t);

    /**
     * 错误时回调
     */
    void onError(Throwable e);
}
