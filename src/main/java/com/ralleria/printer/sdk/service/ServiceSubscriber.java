/*
 * Cancellation handle with a single no-argument void method and no state.
 */
package com.ralleria.printer.sdk.service;

public interface ServiceSubscriber {

    /**
     * 取消请求
     */
    void cancel();
}
