/*
 * Bean for one notice. Fields are set by deserialization or the setters and read back unchanged,
 * with only Java's defaults: id 0, both flags false, strings null.
 */
package com.ralleria.printer.sdk.model.notice;

/**
 * A shop notice: its title, the page that shows it, and the read / open-at-once flags. A notice
 * made in the app (the placeholder when there is none) has only a title.
 */
public class Notice {

    /**
     * Stays 0 in a notice made in the app, because nothing overwrites the default int.
     */
    private int id;
    private String title;
    /**
     * Null or empty for a notice without a page; the title is then shown in a dialog.
     */
    private String url;
    /**
     * The field names are the JSON keys, so the is_ prefix stays in the accessor names.
     */
    private boolean is_force_open;
    /**
     * False until set, so a notice whose reply lacks this key counts as unread.
     */
    private boolean is_read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_force_open() {
        return is_force_open;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_force_open(boolean is_force_open) {
        this.is_force_open = is_force_open;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
