/*
 * Read-only view of location settings backed by a LocalContext.
 */
package com.ralleria.printer.sdk.local;

public interface LocalProvider {
    LocalContext getLocalContext();
    String getCityId();
    String getLanguage();
    String getLatlng();
}
