/*
 * Base for services, keeping the shared client in a protected field for subclasses.
 */
package com.ralleria.printer.sdk.service;

public class BaseService {
    protected BaseServiceClient baseServiceClient;

    public BaseService(BaseServiceClient baseServiceClient) {
        this.baseServiceClient = baseServiceClient;
    }
}
