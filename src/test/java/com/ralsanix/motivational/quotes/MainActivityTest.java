/*
 * Drives MainActivity in Robolectric and checks several things. The launch shows the categories in
 * a two-column grid and stores a quote of the day. A stored version that differs from the current
 * one rebuilds the database. The popup menu starts the policy, share and rate intents, and the
 * promo opens a store page. Back asks before exiting. A banner replaces the promo, and a review is
 * requested only from the second launch on.
 */
package com.ralsanix.motivational.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import org.robolectric.RuntimeEnvironment;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This preferences file holds pref_version and the quote-of-the-day keys that MainActivity
     * writes.
     */
    private final SharedPreferences version = context.getSharedPreferences(MainActivity.VERSION_NUMBER, Context.MODE_PRIVATE);

    @Test
    public void startShowsCategoriesInTwoColumnsAndStoresQuoteOfTheDay() throws Exception {
        MainActivity main = Screens.startMain();

        assertEquals("Life Quotes", main.tvTitle.getText().toString());
        assertEquals(2, ((GridLayoutManager) main.rcvCategory.getLayoutManager()).getSpanCount());
        // The expected order is the category table's id order, as DataBaseHelper reads it.
        String[] names = {"Life", "Success", "Courage", "Kindness"};
        assertEquals(names.length, main.rcvCategory.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) Screens.row(main.rcvCategory, i)).getText().toString());
        }
        String id = version.getString("pref_quote_id", "no_quote");
        assertNotEquals("no_quote", id);
        // Quotes equality goes by id alone, so a Quotes with empty fields and the stored id is
        // enough to find the entry in the stored category's list.
        assertTrue(AppData.getInstance().quote_map.get(version.getString("pref_category_id", "")).contains(
                new com.ralsanix.motivational.quotes.Model.Quotes(id, "", "", "", "")));
        // 5 is the version MainActivity stores after launching.
        assertEquals(5, version.getInt("pref_version", 0));
    }

    @Test
    public void versionChangeDeletesTheDatabaseAndSameVersionKeepsIt() throws Exception {
        // The stored version equals the current one, so the launch must keep the database and the
        // like on quote 1 with it.
        version.edit().putInt("pref_version", 5).commit();
        new DataBaseHelper(context).updateLiked("1", 1);
        Screens.startMain();
        assertEquals(1, new DataBaseHelper(context).getFavouriteList().size());

        // An older stored version makes the launch delete the database. The script recreates it
        // with no likes, and the stored version becomes 5.
        version.edit().putInt("pref_version", 4).commit();
        Screens.startMain();
        assertTrue(new DataBaseHelper(context).getFavouriteList().isEmpty());
        assertEquals(5, version.getInt("pref_version", 0));
    }

    /**
     * Opens the popup through ivMenu, fires its item listener directly and returns the intent that
     * the item started.
     */
    private Intent menu(MainActivity main, int itemId) {
        main.ivMenu.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuOpensPolicyShareRateAndPromo() throws Exception {
        MainActivity main = Screens.startMain();

        assertEquals("https://app-site.example/privacy-policy.html", menu(main, R.id.action_privacy_policy).getDataString());

        Intent chooser = menu(main, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + context.getPackageName()));

        assertEquals("market://details?id=" + context.getPackageName(), menu(main, R.id.action_rate).getDataString());

        main.LtAdQuotes.performClick();
        Screens.idle(); // lets ButterKnife's debouncing take clicks again
        // The promo opens the store page of a different package.
        assertEquals("market://details?id=com.quote.and.captions", shadowOf(main).getNextStartedActivity().getDataString());

        // With activity checking on, an intent that nothing handles throws
        // ActivityNotFoundException, so the rate item now shows the RateDialog toast.
        shadowOf(main.getApplication()).checkActivities(true);
        menu(main, R.id.action_rate);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        MainActivity main = Screens.startMain();

        // The first back press opens a dialog. Its negative button closes the dialog and keeps the
        // activity.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerReplacesPromoAndReviewIsAskedFromSecondLaunch() throws Exception {
        // On a fresh launch the banner has loaded and the promo is hidden.
        MainActivity main = Screens.startMain();
        assertTrue(main.LtAdd.getChildAt(0) instanceof MaxAdView);
        assertEquals(View.INVISIBLE, main.LtAdQuotes.getVisibility());

        // On the first launch, 2 seconds pass without any ReviewManager log.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());

        Screens.startMain();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // On the second launch, 2 seconds later, there are two entries under the ReviewManager
        // tag.
        assertEquals(2, ShadowLog.getLogsForTag("ReviewManager").size());
    }
}
