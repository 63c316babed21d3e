/*
 * Holds process-wide data in one lazily made instance. Screens change the public lists in place,
 * so a change made by one screen, such as a new favourite, is seen by every other screen that
 * holds the same list.
 */
package com.ralsanix.motivational.quotes;

import com.ralsanix.motivational.quotes.Model.Category;
import com.ralsanix.motivational.quotes.Model.Quotes;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Data shared by every screen, filled by MainActivity.Async: the categories, the liked quotes
 * and each category's quotes keyed by category id.
 */
public class AppData {
    private static AppData instance;

    public ArrayList<Category> categoryArrayList = new ArrayList<>();
    public ArrayList<Quotes> favouriteArrayList = new ArrayList<>();
    public HashMap<String, ArrayList<Quotes>> quote_map = new HashMap<>();

    /**
     * Synchronized so that two first callers can't create two instances; later calls return the
     * same object.
     */
    public static synchronized AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }
        return instance;
    }
}
