/*
 * Category bean whose identity is its id alone. The name plays no part in equals or hashCode, so
 * two entries with the same id but different names count as one in sets and list lookups.
 */
package com.ralleria.printer.sdk.model.menu;

/**
 * A menu category. Two categories are equal when their ids are, so a list can be searched with
 * {@code new Cate(id)}.
 */
public class Cate {

    private int id;
    private String name;

    public Cate() {
    }

    public Cate(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return id == ((Cate) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which stays consistent with equals comparing only the id.
        return id;
    }
}
