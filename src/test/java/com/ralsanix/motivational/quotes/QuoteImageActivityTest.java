/*
 * Runs QuoteImageActivity as started from a quote list and from the quote-of-the-day menu. It
 * checks paging, likes and the result returned to the list. It also checks edit mode, the
 * background pick, dragging, and saving and sharing the picture. Finally it checks the day quote
 * and the fallback text when no quote is stored.
 */
package com.ralsanix.motivational.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.ralsanix.motivational.quotes.Model.Quotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuoteImageActivityTest {

    /** The quote text of the page that the pager shows. */
    private static TextView page(QuoteImageActivity image) {
        // Pages sit side by side, and the visible one starts where the pager is scrolled to. At a
        // page width of 480, the third page has left 960 while scrollX is 960.
        for (int i = 0; i < image.viewPager.getChildCount(); i++) {
            View child = image.viewPager.getChildAt(i);
            if (child.getLeft() == image.viewPager.getScrollX()) {
                return child.findViewById(R.id.tvQuote);
            }
        }
        throw new AssertionError("no page in sight");
    }

    /**
     * Taps a list row, expects a start for result with request code 100, and builds the screen
     * from that very intent.
     */
    private static QuoteImageActivity openFromList(QuoteListActivity list, int row) {
        Screens.row(list.rcvQuoteList, row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        QuoteImageActivity image = Robolectric.buildActivity(QuoteImageActivity.class, started.intent).setup().get();
        Screens.idle();
        return image;
    }

    private static int drawable(android.widget.ImageView view) {
        // The resource id a drawable was made from, so icons and backgrounds can be compared.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensAtTheTappedQuoteSwipesAndALikeShowsInTheList() throws Exception {
        QuoteListActivity list = Screens.openCategory(Screens.startMain(), 0);
        // Category "1" is the first category, the one whose list opened.
        ArrayList<Quotes> quotes = AppData.getInstance().quote_map.get("1");
        QuoteImageActivity image = openFromList(list, 2);

        assertEquals("Life", image.tvCategory.getText().toString());
        // The page shows every run of dots turned into ".\n", so "Dream big. Act." appears as
        // "Dream big.\n Act.\n".
        assertEquals(quotes.get(2).getQuote().replaceAll("\\.+", ".\n"), page(image).getText().toString());
        assertTrue(image.LtAdd.getChildAt(0) instanceof MaxAdView);
        assertEquals(View.INVISIBLE, image.LtAdQuotes.getVisibility());

        // Jumps without animation, then idles so the new page is laid out.
        image.viewPager.setCurrentItem(3, false);
        Screens.idle();
        assertEquals(quotes.get(3).getQuote().replaceAll("\\.+", ".\n"), page(image).getText().toString());

        image.ivLike.performClick();
        assertEquals(R.drawable.ic_like_red, drawable(image.ivLike));
        assertEquals(Activity.RESULT_OK, shadowOf(image).getResultCode());
        // The like reaches the database as well as the icon and the result code.
        assertTrue(new DataBaseHelper(image).getFavouriteList().contains(quotes.get(3)));

        image.ivBack.performClick();
        assertTrue(image.isFinishing());
        // Hands RESULT_OK to the list as if the screen had returned, so the list redraws row 3
        // with a red heart.
        shadowOf(list).receiveResult(image.getIntent(), Activity.RESULT_OK, null);
        Screens.idle();
        android.widget.ImageView heart = Screens.row(list.rcvQuoteList, 3).findViewById(R.id.ivLike);
        assertEquals(R.drawable.ic_like_red, drawable(heart));
    }

    @Test
    public void editPicksBackgroundDragsQuoteSavesAndSharesThePicture() throws Exception {
        QuoteImageActivity image = openFromList(Screens.openCategory(Screens.startMain(), 0), 0);

        // Entering edit mode shows the background strip and save bar and hides the bottom bar.
        image.ivEdit.performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, image.LtBackground.getVisibility());
        assertEquals(View.VISIBLE, image.LtSave.getVisibility());
        assertEquals(View.GONE, image.LtBottom.getVisibility());

        // Background row 1 is the second entry of background_images.
        Screens.row(image.rcvBackgrounds, 1).performClick();
        assertEquals(R.drawable.bg_sand, drawable(image.ivBackground));

        TextView quote = page(image);
        View layout = (View) quote.getParent();
        // After the tap the page layout is no longer clickable.
        layout.performClick();
        assertFalse(layout.isClickable());
        float y = quote.getY();
        long now = SystemClock.uptimeMillis();
        // Down at (10,10) then a move to (10,50) moves the raw y by 40, so the text's y must rise
        // by 40 while the parent has room.
        quote.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        quote.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 50, 0));
        assertEquals(y + 40, quote.getY(), 0.01);

        image.LtEditDownload.performClick();
        // The file path is read back from the toast after "Saved to ".
        String saved = ShadowToast.getTextOfLatestToast().substring("Saved to ".length());
        assertTrue(saved.endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved);
        // The saved picture has LtQuote's exact size.
        assertEquals(image.LtQuotes.getWidth(), picture.getWidth());
        assertEquals(image.LtQuotes.getHeight(), picture.getHeight());

        image.LtEditShare.performClick();
        // The share intent is wrapped in a chooser, so it is read back from EXTRA_INTENT.
        Intent share = shadowOf(image).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(image.getPackageName() + ".fileprovider", stream.getAuthority());

        // A second edit tap leaves edit mode and brings the bottom bar back.
        image.ivEdit.performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, image.LtBottom.getVisibility());
        assertEquals(View.GONE, image.LtSave.getVisibility());
    }

    @Test
    public void quoteOfTheDayShowsTheStoredQuoteOrSaysThereIsNone() throws Exception {
        MainActivity main = Screens.startMain();
        android.content.SharedPreferences prefs = main.getSharedPreferences(MainActivity.VERSION_NUMBER, Context.MODE_PRIVATE);
        // The day quote is opened from the activity's options menu.
        shadowOf(main).clickMenuItem(R.id.action_day_quote);
        QuoteImageActivity day = Screens.next(main, QuoteImageActivity.class);
        assertEquals("Quote of the Day", day.tvCategory.getText().toString());
        assertEquals(prefs.getString("pref_quote", ""), day.tvQuote.getText().toString());
        assertEquals(View.VISIBLE, day.tvQuote.getVisibility());

        // Clearing the preferences removes the stored quote, so the screen falls back to its
        // default text.
        prefs.edit().clear().commit();
        shadowOf(main).clickMenuItem(R.id.action_day_quote);
        QuoteImageActivity none = Screens.next(main, QuoteImageActivity.class);
        assertEquals("No quote for the Day", none.tvQuote.getText().toString());
        // The like on this quote must not set RESULT_OK, since no database row changed.
        none.ivLike.performClick();
        assertNotEquals(Activity.RESULT_OK, shadowOf(none).getResultCode());
    }
}
