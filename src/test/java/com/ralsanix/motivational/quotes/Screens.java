/*
 * Static helpers that drive the app under Robolectric, where work queued on the main looper, such
 * as the ad stubs' callbacks, runs when idle() drains it. Tests chain them: startMain, then
 * openCategory or a menu tap and next, then row to reach views.
 */
package com.ralsanix.motivational.quotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user does: starts it, taps, and opens the screens that it starts.
 */
final class Screens {
    private Screens() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity as the launcher does and waits until Async has filled the grid. */
    static MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 500 tries with 10 ms sleeps, about 5 s, idling so that results posted back can set
        // the adapter.
        for (int i = 0; i < 500 && main.rcvCategory.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        return main;
    }

    /** Builds the activity that from started last, from the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest unconsumed started intent, so each call reaches the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a cell of the category grid and opens the list it starts. */
    static QuoteListActivity openCategory(MainActivity main, int cell) {
        row(main.rcvCategory, cell).performClick();
        return next(main, QuoteListActivity.class);
    }

    /** The view of a row, scrolled into sight and laid out. */
    static View row(RecyclerView list, int position) {
        // The RecyclerView binds only positions in view, so without scrolling the holder may be
        // null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
