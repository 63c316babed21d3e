/*
 * Owns the SQLite file. SQLiteOpenHelper calls onCreate the first time the database is opened, and
 * onCreate runs the bundled script that builds and fills the tables. The read methods turn
 * category and quote rows into model objects in id order. updateLiked writes the only change the
 * app makes, the liked flag. With the version fixed at 1 and an empty onUpgrade, a new script only
 * takes effect once the database file is gone.
 */
package com.ralsanix.motivational.quotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsanix.motivational.quotes.Model.Category;
import com.ralsanix.motivational.quotes.Model.Quotes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The quotes database. It is made on first use from assets/quotes.sql, one statement per line.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "motivational_quotes.sqlite";

    private final Context context;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Try-with-resources closes the asset stream even when a statement fails.
        try (InputStream in = context.getAssets().open("quotes.sql")) {
            ByteArrayOutputStream sql = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1; a 10,000-byte script arrives as
            // 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                sql.write(buffer, 0, n);
            }
            // Each statement must end with a semicolon directly followed by "\n". A semicolon
            // inside a line stays part of its statement, and ";\r\n" does not split.
            for (String statement : sql.toString("UTF-8").split(";\n")) {
                // Skips the blank pieces, such as the whitespace after the last ";\n".
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // onCreate can't throw a checked exception. SQLiteOpenHelper runs onCreate in a
            // transaction, so this failure rolls back the partly built schema and the open fails.
            throw new IllegalStateException("quotes.sql can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Category> getCategory() {
        ArrayList<Category> list = new ArrayList<>();
        // Columns are read by index, so their order in the SELECT must match the Category
        // constructor.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, name FROM category ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new Category(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }

    public ArrayList<Quotes> getFavouriteList() {
        return queryQuotes("liked = ?", "1");
    }

    public ArrayList<Quotes> getQuotes(String categoryId) {
        return queryQuotes("category_id = ?", categoryId);
    }

    private ArrayList<Quotes> queryQuotes(String where, String arg) {
        ArrayList<Quotes> list = new ArrayList<>();
        // Only the two fixed conditions of this class are concatenated here; the value itself is
        // bound to the ?. Every column is read as a string, so liked comes back as "0" or "1".
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, category_id, quote, liked, utp FROM quotes WHERE " + where + " ORDER BY id", new String[]{arg})) {
            while (c.moveToNext()) {
                list.add(new Quotes(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }

    /**
     * Stores the liked flag (0 or 1) of one quote; true when a row changed.
     */
    public boolean updateLiked(String id, int liked) {
        ContentValues values = new ContentValues();
        // The int is stored as its text, so 1 becomes "1", which is the form the queries and the
        // Quotes objects compare against.
        values.put("liked", String.valueOf(liked));
        // update returns the count of changed rows, so an unknown id gives 0 and the method
        // returns false.
        return getWritableDatabase().update("quotes", values, "id = ?", new String[]{id}) > 0;
    }
}
