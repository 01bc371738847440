/*
 * Checked exception built from a numeric code and a message; the message becomes the exception
 * message.
 */
package com.ralleria.printer.sdk.exception;

public class ServiceException extends Exception{

    private static final long serialVersionUID = 2866088988644477966L;

    public ServiceException(long code, String message){
        super(message);
    }
}
