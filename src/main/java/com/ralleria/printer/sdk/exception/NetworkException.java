/*
 * Checked exception with no message, caught alongside ServiceException when fetching a token.
 */
package com.ralleria.printer.sdk.exception;

public class NetworkException extends Exception {
    private static final long serialVersionUID = 2866088988644477966L;
}
