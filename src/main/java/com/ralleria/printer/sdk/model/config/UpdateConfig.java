/*
 * Carries the update-check reply as four fields. Each field is set by deserialization or its
 * setter and read back unchanged, with no defaults beyond Java's.
 */
package com.ralleria.printer.sdk.model.config;

/**
 * Reply of the update check (force/update): the dialog's title and text, where to download the new
 * version, and whether the update is forced (the app then closes instead of going on).
 */
public class UpdateConfig {

    /**
     * Title and text are returned exactly as set; nothing here fills them in, so both stay null
     * until set.
     */
    private String title;
    private String text;
    /**
     * False unless the server sends true, so a missing key means the update can be skipped.
     */
    private boolean force_update_app;
    /**
     * Read directly by SplashActivity; may be empty, the store page is opened then.
     */
    public String download_url;

    /**
     * download_url also has a getter and setter. All three routes touch the same public field, so
     * every reader sees one value.
     */
    public String getDownload_url() {
        return download_url;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isForce_update_app() {
        return force_update_app;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setForce_update_app(boolean force_update_app) {
        this.force_update_app = force_update_app;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
