/*
 * Holds the single url string of the scan-check reply, set by deserialization and read with
 * getUrl.
 */
package com.ralleria.printer.sdk.model.redeem;

/**
 * Reply of the scan check: the in-app link the scanned code leads to.
 */
public class CheckQRBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
