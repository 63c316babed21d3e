/*
 * An id and name pair built from a category row; the id is a String because DataBaseHelper reads
 * every column as text.
 */
package com.ralsanix.motivational.quotes.Model;

/**
 * One row of the category table; the id keys AppData.quote_map.
 */
public class Category {
    private String id;
    private String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
