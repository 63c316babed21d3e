/*
 * Holds one quote row. After construction only liked changes, through setLiked, so a screen can
 * show a toggled like without reading the database again. Identity rests on the id alone.
 */
package com.ralsanix.motivational.quotes.Model;

/**
 * One row of the quotes table. liked is "0" or "1". Two quotes are equal when their ids are, so
 * a quote taken from one list can be removed from another.
 */
public class Quotes {
    private String id;
    private String category_id;
    private String quote;
    private String liked;
    private String utp;

    public Quotes(String id, String category_id, String quote, String liked, String utp) {
        this.id = id;
        this.category_id = category_id;
        this.quote = quote;
        this.liked = liked;
        this.utp = utp;
    }

    public String getId() {
        return id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getQuote() {
        return quote;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getUtp() {
        return utp;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so two Quotes with the same id and different text are equal. id
        // must not be null, because equals and hashCode both call methods on it.
        return o instanceof Quotes && id.equals(((Quotes) o).id);
    }

    @Override
    public int hashCode() {
        // Hashing by id keeps hashCode consistent with equals for hashed collections.
        return id.hashCode();
    }
}
