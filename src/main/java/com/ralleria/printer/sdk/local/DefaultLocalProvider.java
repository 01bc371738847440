/*
 * Reads each setting from the context's loaded Local, falling back to an empty string, or "en" for
 * language, when load returns null.
 */
package com.ralleria.printer.sdk.local;

public class DefaultLocalProvider extends AbstractLocalProvider {

    public DefaultLocalProvider(LocalContext localContext) {
        super(localContext);
    }

    @Override
    public String getCityId() {
        Local l = localContext.load();
        if (l == null) {
            return "";
        }
        return l.getCityId();
    }

    @Override
    public String getLanguage() {
        Local l = localContext.load();
        if (l == null) {
            return "en";
        }
        // Local.getLanguage turns a null language into an empty string, not "en".
        return l.getLanguage();
    }

    @Override
    public String getLatlng() {
        Local l = localContext.load();
        if (l == null) {
            return "";
        }
        return l.getLatlng();
    }
}
