/*
 * Plain bean for one country entry. It is filled by setters or deserialization and read back
 * through getters, with no logic beyond a debug string.
 */
package com.ralleria.printer.sdk.model.config;

import java.io.Serializable;

/**
 * One entry of the city code list: id, display name and abbreviation. Serializable because the
 * picked country comes back to LoginActivity as an Intent extra.
 */
public class Country implements Serializable {

    private int id;
    private String name;
    private String abbr;

    public String getAbbr() {
        return abbr;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints all three fields for logging. A null name or abbr appears as name='null' or
        // abbr='null'.
        return "Country{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", abbr='" + abbr + '\'' +
                '}';
    }
}
