/*
 * Receives an error message string; DefaultOnNextListener passes null here.
 */
package com.ralleria.printer.sdk.http.callback;

public interface NetErrorHandler {
    public void handleError(String errorMsg);
}
