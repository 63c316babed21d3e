/*
 * Robolectric tests that start the main screen, open quote lists from its category grid or
 * favourites menu through the Screens helpers, and tap rows as a user would. Grid cell n is read
 * as the quotes under key n+1 of AppData's quote_map. Likes are checked in DataBaseHelper and in
 * AppData.favouriteArrayList, and ad timing in the "ad_pref" preferences. These checks rest on
 * each test starting with an empty database and empty preferences.
 */
package com.ralsanix.motivational.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ralsanix.motivational.quotes.Model.Quotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuoteListActivityTest {

    /**
     * Finds a view by id in the row at an adapter position; the ad row counts as a position, so
     * quote 12 sits at row 13.
     */
    private static View button(QuoteListActivity list, int row, int id) {
        return Screens.row(list.rcvQuoteList, row).findViewById(id);
    }

    /**
     * The resource id that the like icon's drawable was created from, read through its Robolectric
     * shadow.
     */
    private static int heart(QuoteListActivity list, int row) {
        return shadowOf(((ImageView) button(list, row, R.id.ivLike)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryListShowsItsQuotesWithAnAdRowAndBackCloses() throws Exception {
        MainActivity main = Screens.startMain();
        QuoteListActivity list = Screens.openCategory(main, 0);
        ArrayList<Quotes> quotes = AppData.getInstance().quote_map.get("1");

        assertEquals("Life", list.tvCategory.getText().toString());
        // One more row than there are quotes: the native ad row.
        assertEquals(quotes.size() + 1, list.mQuoteListAdapter.getItemCount());
        assertEquals(quotes.get(0).getQuote(), ((TextView) button(list, 0, R.id.tvQuote)).getText().toString());

        // Row 9 is the ad row; idle runs the posted onNativeAdLoaded so its MaxNativeAdView is in
        // place.
        list.rcvQuoteList.scrollToPosition(9);
        Screens.idle();
        LinearLayout ad = Screens.row(list.rcvQuoteList, 9).findViewById(R.id.nativeLayout);
        assertTrue(ad.getChildAt(0) instanceof MaxNativeAdView);
        assertEquals(quotes.get(9).getQuote(), ((TextView) button(list, 10, R.id.tvQuote)).getText().toString());
        assertEquals(quotes.get(12).getQuote(), ((TextView) button(list, 13, R.id.tvQuote)).getText().toString());
        Screens.row(list.rcvQuoteList, 10).performClick();
        // The extra carries quote index 9, not the tapped adapter position 10.
        assertEquals("9", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("position"));

        list.ivBack.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void copyAndSharePassTheQuoteOn() throws Exception {
        QuoteListActivity list = Screens.openCategory(Screens.startMain(), 1);
        String quote = AppData.getInstance().quote_map.get("2").get(1).getQuote();

        button(list, 1, R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        button(list, 1, R.id.ivShare).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(quote, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likeAndUnlikeAreStoredAndShown() throws Exception {
        QuoteListActivity list = Screens.openCategory(Screens.startMain(), 2);
        Quotes quote = AppData.getInstance().quote_map.get("3").get(0);

        // A tap adds the quote to the database and to AppData and turns the icon red; a second tap
        // undoes all three. get(0) holds only because the database starts empty.
        button(list, 0, R.id.ivLike).performClick();
        assertEquals(quote.getId(), new DataBaseHelper(list).getFavouriteList().get(0).getId());
        assertTrue(AppData.getInstance().favouriteArrayList.contains(quote));
        assertEquals(R.drawable.ic_like_red, heart(list, 0));

        button(list, 0, R.id.ivLike).performClick();
        assertTrue(new DataBaseHelper(list).getFavouriteList().isEmpty());
        assertFalse(AppData.getInstance().favouriteArrayList.contains(quote));
        assertEquals(R.drawable.ic_heart_out, heart(list, 0));
    }

    @Test
    public void favoritesListLikedQuotesAndUnlikeRemovesTheRow() throws Exception {
        MainActivity main = Screens.startMain();
        shadowOf(main).clickMenuItem(R.id.action_fav);
        QuoteListActivity favorites = Screens.next(main, QuoteListActivity.class);
        assertEquals(View.VISIBLE, favorites.tvNofav.getVisibility());

        // Liking rows 0 and 1 of cell 0, both before the ad row, makes two favourites for a fresh
        // favourites list to show.
        QuoteListActivity list = Screens.openCategory(main, 0);
        button(list, 0, R.id.ivLike).performClick();
        button(list, 1, R.id.ivLike).performClick();
        shadowOf(main).clickMenuItem(R.id.action_fav);
        favorites = Screens.next(main, QuoteListActivity.class);
        assertEquals("Favorites", favorites.tvCategory.getText().toString());
        // Exactly two rows, so this list adds no ad row for two quotes.
        assertEquals(2, favorites.mQuoteListAdapter.getItemCount());

        // Unliking here removes the row at once; the row left is the first quote still in
        // favouriteArrayList.
        button(favorites, 0, R.id.ivLike).performClick();
        assertEquals(1, favorites.mQuoteListAdapter.getItemCount());
        assertEquals(AppData.getInstance().favouriteArrayList.get(0).getQuote(), ((TextView) button(favorites, 0, R.id.tvQuote)).getText().toString());
    }

    @Test
    public void interstitialShowsFromSecondListOfTheDayAtMostHourly() throws Exception {
        MainActivity main = Screens.startMain();
        SharedPreferences ads = main.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String shown = "inter_ad_shown_time";

        // The first list closed stores no time; the second stores one, so an interstitial shows
        // from the second list on.
        backFrom(Screens.openCategory(main, 0));
        assertFalse(ads.contains(shown));

        backFrom(Screens.openCategory(main, 0));
        assertTrue(ads.getLong(shown, 0) > 0);

        // A time 30 minutes (1,800,000 ms) old stays, so no ad shows; at 61 minutes (3,660,000 ms)
        // it is replaced, so the required gap lies between the two.
        long halfAnHourAgo = System.currentTimeMillis() - 30 * 60 * 1000;
        ads.edit().putLong(shown, halfAnHourAgo).commit();
        backFrom(Screens.openCategory(main, 0));
        assertEquals(halfAnHourAgo, ads.getLong(shown, 0));

        long overAnHourAgo = System.currentTimeMillis() - 61 * 60 * 1000;
        ads.edit().putLong(shown, overAnHourAgo).commit();
        backFrom(Screens.openCategory(main, 0));
        assertNotEquals(overAnHourAgo, ads.getLong(shown, 0));
    }

    /**
     * Draining the looper after back lets the interstitial stub's posted callbacks run before the
     * preferences are read.
     */
    private static void backFrom(QuoteListActivity list) {
        list.onBackPressed();
        Screens.idle();
    }

    @Test
    public void rateDialogShowsOnEveryThirdListUntilRated() throws Exception {
        MainActivity main = Screens.startMain();
        // The dialog shows at lists 3 and 6. It is refused at 3 and accepted at 6, after which
        // isRated holds and list 9 shows none.
        for (int opened = 1; opened <= 9; opened++) {
            QuoteListActivity list = Screens.openCategory(main, 0);
            // The latest dialog may be an earlier, dismissed one or null, hence the null-or-hidden
            // check.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (opened == 3 || opened == 6) {
                assertTrue(dialog instanceof RateDialog && dialog.isShowing());
                dialog.getButton(opened == 3 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
                Screens.idle();
                assertFalse(dialog.isShowing());
                assertEquals(opened == 6, SharePreferenceUtil.isRated(main));
            } else {
                assertTrue(dialog == null || !dialog.isShowing());
            }
            list.finish();
        }
        // Accepting at list 6 started a view of this package's market page.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
    }
}
