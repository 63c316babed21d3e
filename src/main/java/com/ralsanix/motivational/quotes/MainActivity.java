/*
 * Builds the app's home screen: a two-column grid of quote categories, a popup and options menu,
 * and a banner ad slot. On each start it compares the installed version code with the one stored
 * in the "version" preferences, and on a change it deletes the local quotes database file before
 * the helper is built. An AsyncTask then reads categories, favourites and every category's quotes
 * into the shared AppData singleton, picks a quote of the day if none is stored, and fills the
 * grid on the UI thread. A daily 21:30 alarm is scheduled, storage permissions are requested, and
 * the ad SDK is started, with the banner created only once that SDK reports it is ready.
 */
package com.ralsanix.motivational.quotes;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.ralsanix.motivational.quotes.Model.Category;
import com.ralsanix.motivational.quotes.Model.Quotes;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Acts as its own listener for the menu icon, the popup menu items and the banner ad's load and
 * display events.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, MaxAdViewAdListener {

    @BindView(R.id.rcvCategory)
    RecyclerView rcvCategory;


    @BindView(R.id.ivMenu)
    ImageView ivMenu;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.LtAdQuotes)
    RelativeLayout LtAdQuotes;
    /**
     * Process-wide store that the background task fills with categories, favourites and a map from
     * category id to its quotes.
     */
    AppData mAppData;

    CategoryAdapter mAdapter;
    DataBaseHelper dbhelper;
    private AdView mQuitAdView;
    NativeAdLayout nativeAdLayout;
    LinearLayout adView;
    LinearLayout LtAdd;
    LinearLayout adHolder;
    private MaxAdView maxAdView;
    /**
     * Name of the preferences file, not a version value; it holds "pref_version", "firstLaunch"
     * and the quote-of-the-day keys.
     */
    public static final String VERSION_NUMBER = "version";
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mAppData = AppData.getInstance();

        // With a stored code of 3 and an installed code of 4, the database file is deleted and 4
        // is saved; a fresh install reads the default 0. The deletion runs before DataBaseHelper
        // is constructed and queried below.
        SharedPreferences verpref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE);
        int current_version = getVersioncode();
        if (current_version != verpref.getInt("pref_version", 0)) {
            Log.d("version_update", "need update");
            File db = getDatabasePath("motivational_quotes.sqlite");
            if (db.exists()) {
                db.delete();
            }
            Log.d("version_update", "is deleted ");
            SharedPreferences.Editor edit = verpref.edit();
            edit.putInt("pref_version", current_version);
            edit.apply();
        } else {
            Log.d("version_update", "no update " + verpref.getInt("pref_version", 0));
            Log.d("version", "eqqual" + getVersioncode());
            SharedPreferences.Editor edit = verpref.edit();
            edit.putInt("pref_version", current_version);
            edit.apply();
        }

        dbhelper = new DataBaseHelper(this);

        // The task's onPostExecute uses rcvCategory, which ButterKnife.bind sets a few lines
        // later; that is enough because onPostExecute is delivered on the main thread, after
        // onCreate has returned.
        Async async = new Async(MainActivity.this, dbhelper);
        async.execute();

        ButterKnife.bind(this);
        ivMenu.setOnClickListener(this);
        LtAdd = findViewById(R.id.LtAdd);
        tvTitle.setText(Html.fromHtml("Life" + " " + "<font color='#EE0000'>Quotes</font>"));
        setNotification();
        requestPerm();

        AudienceNetworkAds.initialize(this);

        initMaxSDK();

        // On the first launch the flag is only cleared; on each later onCreate the review prompt
        // is posted one second later.
        SharedPreferences.Editor editor = verpref.edit();
        if (verpref.getBoolean("firstLaunch", true)) {
            editor.putBoolean("firstLaunch", false);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(() -> initReview(), 1000);
        }
        editor.apply();

    }

    /**
     * Requests review info and, only if that succeeds, launches the in-app review flow; the
     * outcome is ignored either way.
     */
    private void initReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; nothing more to do.
                });
            } else {
                // There was some problem, continue regardless of the result.
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down; the null check covers an SDK that
        // never finished initialising.
        if (maxAdView != null) {
            maxAdView.destroy();
        }
        if (mQuitAdView != null) {
            mQuitAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Schedules AlarmReceiver to fire every day at 21:30 local time.
     */
    private void setNotification() {

        Intent intent = new Intent(MainActivity.this, AlarmReceiver.class);
        // Same request code and intent on each start yield a matching PendingIntent, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 30);
        long alarmStartTime = calendar.getTimeInMillis();
        // If it is already 22:00, today's 21:30 is in the past, so the first alarm moves to 21:30
        // tomorrow.
        if (System.currentTimeMillis() > alarmStartTime) {
            alarmStartTime = alarmStartTime + AlarmManager.INTERVAL_DAY;
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime, AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    /**
     * Returns 0 when the package lookup fails, which matches the default stored value and so
     * counts as no version change.
     */
    private int getVersioncode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void requestPerm() {

        // Below API 16 the array stays empty and hasPermissions returns true, so no request is
        // made.
        String[] permissions = new String[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        if (!hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST);
        }
    }

    /**
     * Returns false at the first permission not granted; true for an empty array.
     */
    private boolean hasPermissions(String[] permissions) {
        for (String p : permissions) {
            int result = ActivityCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Opens the same menu resource as the options menu, anchored to the tapped view.
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacy-policy.html")));
                break;
            case R.id.action_share:
                shareApp();
                break;
            case R.id.action_day_quote:
                // Before the background task has stored a quote of the day, every extra falls back
                // to "no_quote" or the placeholder quote text.
                SharedPreferences myPrefs = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE);
                Intent quoteIntent = new Intent(MainActivity.this, QuoteImageActivity.class);
                quoteIntent.putExtra("category_id", myPrefs.getString("pref_category_id", "no_quote"));
                quoteIntent.putExtra("category_name", "Quote of the Day");
                quoteIntent.putExtra("id", myPrefs.getString("pref_quote_id", "no_quote"));
                quoteIntent.putExtra("quote", myPrefs.getString("pref_quote", "No quote for the Day"));
                quoteIntent.putExtra("liked", myPrefs.getString("pref_liked", "no_quote"));
                quoteIntent.putExtra("utp", myPrefs.getString("pref_utp", "no_quote"));
                startActivity(quoteIntent);
                break;
            case R.id.action_fav:
                Intent cat = new Intent(MainActivity.this, QuoteListActivity.class);
                cat.putExtra("CategoryName", "Favorites");
                // Category id "0" is how the favourites list is requested from QuoteListActivity.
                cat.putExtra("CategoryID", "0");
                startActivity(cat);
                break;
            case R.id.action_rate:
                launchMarket();
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacy-policy.html")));
                break;
            case R.id.action_share:
                shareApp();
                break;
            case R.id.action_day_quote:

                SharedPreferences myPrefs = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE);
                Intent quoteIntent = new Intent(MainActivity.this, QuoteImageActivity.class);
                quoteIntent.putExtra("category_id", myPrefs.getString("pref_category_id", "no_quote"));
                quoteIntent.putExtra("category_name", "Quote of the Day");
                quoteIntent.putExtra("id", myPrefs.getString("pref_quote_id", "no_quote"));
                quoteIntent.putExtra("quote", myPrefs.getString("pref_quote", "No quote for the Day"));
                quoteIntent.putExtra("liked", myPrefs.getString("pref_liked", "no_quote"));
                quoteIntent.putExtra("utp", myPrefs.getString("pref_utp", "no_quote"));
                startActivity(quoteIntent);
                break;
            case R.id.action_fav:
                Intent cat = new Intent(MainActivity.this, QuoteListActivity.class);
                cat.putExtra("CategoryName", "Favorites");
                cat.putExtra("CategoryID", "0");
                startActivity(cat);
                break;
            case R.id.action_rate:
                launchMarket();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Offers a plain-text store link for this package through the system chooser.
     */
    private void shareApp() {
        String app_name = getString(R.string.app_name);
        String app_package_name = getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, app_name);
        share.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + app_package_name);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * Opens this app's store page through the market scheme and shows a toast when no app can
     * handle it.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }


    /**
     * Inner class, so it writes into mAppData and the outer rcvCategory and mAdapter directly.
     */
    public class Async extends AsyncTask<Void, Void, ArrayList<Category>> {

        DataBaseHelper db;
        Context context;

        public Async(Context context, DataBaseHelper dataBaseHelper) {
            this.db = dataBaseHelper;
            this.context = context;
        }

        @Override
        protected ArrayList<Category> doInBackground(Void... voids) {
            ArrayList<Category> categoryArrayList;
            categoryArrayList = db.getCategory();
            ArrayList<Quotes> favouriteArrayList;
            favouriteArrayList = db.getFavouriteList();

            mAppData.categoryArrayList = categoryArrayList;
            mAppData.favouriteArrayList = favouriteArrayList;


            ArrayList<Quotes> quotesArrayList;
            for (int i = 0; i < categoryArrayList.size(); i++) {
                quotesArrayList = db.getQuotes(categoryArrayList.get(i).getId());
                // Keys the map by category id, so a category appearing twice keeps only its last
                // list.
                mAppData.quote_map.put(categoryArrayList.get(i).getId(), quotesArrayList);
            }
            // Runs after the map is filled because the pick draws from it.
            setQuoteOfTheDay();
            return categoryArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<Category> categoryArrayList) {
            super.onPostExecute(categoryArrayList);
            mAdapter = new CategoryAdapter(context, categoryArrayList);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2);
            rcvCategory.setLayoutManager(mLayoutManager);
            rcvCategory.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        /**
         * Picks only while "pref_quote_id" still holds its default, so once chosen the quote stays
         * until those preferences are cleared.
         */
        private void setQuoteOfTheDay() {
            SharedPreferences myPrefs = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE);
            if (myPrefs.getString("pref_quote_id", "no_quote").equals("no_quote")) {
                Random generator = new Random();

                int n = mAppData.quote_map.keySet().toArray().length;
                Random rand = new Random();

                // With 3 category keys, nextInt(3) returning 1 selects the second key; if that
                // list holds 20 quotes, nextInt(20) picks the quote within it.
                Object randomKey = mAppData.quote_map.keySet().toArray()[rand.nextInt(n)];
                Quotes quoteForDay = mAppData.quote_map.get(randomKey).get(generator.nextInt(mAppData.quote_map.get(randomKey).size()));

                // Saves all fields the day-quote menu item later passes to QuoteImageActivity.
                SharedPreferences.Editor mEditor = myPrefs.edit();
                mEditor.putString("pref_quote_id", quoteForDay.getId());
                mEditor.putString("pref_category_id", quoteForDay.getCategory_id());
                mEditor.putString("pref_quote", quoteForDay.getQuote());
                mEditor.putString("pref_liked", quoteForDay.getLiked());
                mEditor.putString("pref_utp", quoteForDay.getUtp());
                mEditor.apply();
            }

        }
    }

    /**
     * Yes finishes the activity; No only closes the dialog.
     */
    private void showdialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.exit);
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST:
                // An empty result array, as when the request is interrupted, closes the activity;
                // a denial only returns and leaves it open.
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Selects MAX mediation before initialising, and builds the banner only from the
     * initialisation callback.
     */
    private void initMaxSDK() {
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                Log.d("MaxTest", "sdk Intialized");
                initMaxBanner();
            }
        });
    }

    private void initMaxBanner() {
        Log.d("MaxTest", "initMaxBanner");
        // The banner is created and starts loading but is not attached to any layout until
        // onAdLoaded.
        maxAdView = new MaxAdView(getResources().getString(R.string.max_banner_id), this);
        maxAdView.setListener(this);
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        maxAdView.loadAd();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("MaxTest", "ad loaded");
        // INVISIBLE hides the in-house promo tile but keeps its space in the layout.
        LtAdQuotes.setVisibility(View.INVISIBLE);
        // Clears whatever LtAdd held before adding the banner, so a later load does not stack a
        // second copy.
        if (LtAdd != null) {
            LtAdd.removeAllViews();
            LtAdd.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            LtAdd.addView(maxAdView);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    /**
     * Tapping the promo tile opens another app's store page, with the same toast fallback as
     * launchMarket.
     */
    @OnClick(R.id.LtAdQuotes)
    public void AdQuotesClicked() {
        Uri uri = Uri.parse("market://details?id=" + "com.quote.and.captions");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Failures are only logged; the promo tile stays visible.
        Log.d("MaxTest", "ad failed" + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("MaxTest", "ad display failed" + error.getMessage());
    }
}
