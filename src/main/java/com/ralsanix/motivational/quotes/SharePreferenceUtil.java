/*
 * Keeps a rated flag and a launch-style counter in one private SharedPreferences file, reopening
 * it on every call.
 */
package com.ralsanix.motivational.quotes;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
    private static final String APP_NAME = "LIFE_QUOTES";
    public static boolean isRated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("is_rated", false);
    }

    public static void setRated(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("is_rated", value);
        // apply() writes to disk asynchronously; the in-memory value is visible at once.
        ed.apply();
    }

    public static void increaseCounter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        // Reads through getCounter, so a counter never saved counts as 1 and the first increase
        // stores 2.
        int counter = getCounter(context);
        counter++;
        ed.putInt("counter", counter);
        ed.apply();
    }
    public static int getCounter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // Defaults to 1, not 0, when no counter has been saved.
        return prefs.getInt("counter", 1);
    }


}
