/*
 * Launches MainActivity in Robolectric and prints its title and every category row. It asserts
 * nothing.
 */
package com.ralsanix.motivational.quotes;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric and prints what its first screen shows:
 * mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws InterruptedException {
        MainActivity main = Screens.startMain();
        System.out.println("Title: " + main.tvTitle.getText());
        for (int i = 0; i < main.rcvCategory.getAdapter().getItemCount(); i++) {
            // Each row is cast to TextView, so this assumes a category cell is a bare TextView.
            System.out.println("Category: " + ((TextView) Screens.row(main.rcvCategory, i)).getText());
        }
    }
}
