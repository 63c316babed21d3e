/*
 * Lists the quotes of one category, or the saved favourites when the category name is "Favorites",
 * in a vertical RecyclerView, using the name and id passed in the launching intent. onCreate
 * updates a per-day open counter in the "ad_pref" preferences before anything else. That stored
 * counter then decides whether a rating dialog appears and whether an AppLovin interstitial is
 * loaded. A loaded interstitial is shown on back press, and its display time is saved so that
 * loads stay at least an hour apart.
 */
package com.ralsanix.motivational.quotes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.AdView;

import java.util.Calendar;

public class QuoteListActivity extends AppCompatActivity implements View.OnClickListener, MaxAdListener {
    String mCategory;
    @BindView(R.id.rcvQuoteList)
    RecyclerView rcvQuoteList;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvNofav)
    TextView tvNofav;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    DataBaseHelper dataBaseHelper;
    QuoteListAdapter mQuoteListAdapter;
    AppData mAppData;
    String category_id;

    /**
     * Applovin ads
     */
    private MaxInterstitialAd maxinterstitialAd;

    SharedPreferences pref;
    /**
     * This one preferences file holds category_day, category_count and inter_ad_shown_time.
     */
    private final String AD_PREF = "ad_pref";
    int category_count = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_list);
        ButterKnife.bind(this);

        dataBaseHelper = new DataBaseHelper(this);
        pref = getSharedPreferences(AD_PREF, android.content.Context.MODE_PRIVATE);
        mCategory = getIntent().getStringExtra("CategoryName");
        category_id = getIntent().getStringExtra("CategoryID");

        // This must run before initReview and initMaxInterstitial, which read the stored count it
        // has just written; apply() updates the in-memory values at once.
        category_count = getCategoryCount();
        initReview();
        // The list data comes from this shared instance, through quote_map and favouriteArrayList,
        // so it must be set before initViews runs.
        mAppData = AppData.getInstance();
        initViews();
        initMaxInterstitial();
    }

    void initMaxInterstitial() {
        // Loads an ad only from the second list opened in a day, and at most once an hour after the
        // last display; a stored 0 means never shown.
        if (pref.getInt("category_count", 0) >= 2) {
            // For example, an ad displayed at 10:00 blocks new loads until 11:00.
            if (pref.getLong("inter_ad_shown_time", 0) == 0 || pref.getLong("inter_ad_shown_time", 0) + DateUtils.HOUR_IN_MILLIS <= System.currentTimeMillis()) {
                maxinterstitialAd = new MaxInterstitialAd(getResources().getString(R.string.max_inter_id), this);
                // Registering this activity as listener lets onAdDisplayed record the display
                // time.
                maxinterstitialAd.setListener(this);
                maxinterstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        SharedPreferences.Editor editor = pref.edit();
        // Saving the time here starts the one-hour wait that initMaxInterstitial checks.
        editor.putLong("inter_ad_shown_time", System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onBackPressed() {
        // The ad is shown only if one has already finished loading; otherwise back navigation goes
        // ahead at once.
        showMaxInterstitial();
        super.onBackPressed();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    private void showMaxInterstitial() {
        if (maxinterstitialAd != null && maxinterstitialAd.isReady()) {
            maxinterstitialAd.showAd();
        }
    }

    private void initReview() {
        // The stored count cycles 1,2,3,4,5,0 within a day, so this check passes on the third open
        // and on the sixth open, when the count is reset to 0.
        if (pref.getInt("category_count", 0) % 3 == 0) {
            if (!SharePreferenceUtil.isRated(getApplicationContext())) {
                Log.d("Rate", "yes should show");
                RateDialog dialog = new RateDialog(this, false);
                dialog.show();
            } else {
                Log.d("Rate", "no should not show");

            }
            // The counter is increased whenever the modulo check passes, whether or not the dialog
            // was shown.
            SharePreferenceUtil.increaseCounter(getApplicationContext());
        }
    }


    /**
     * The method returns today's open number and stores the next state. The first open on a new
     * day of the year stores 1. Later opens add one up to 5. The open after that stores 0 but
     * still returns 5, so the following open starts again from 1.
     */
    public int getCategoryCount() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int day = pref.getInt("category_day", 0);
        SharedPreferences.Editor editor = pref.edit();
        int count = pref.getInt("category_count", 0);
        if (day != today) {
            editor.putInt("category_day", today);
            editor.putInt("category_count", 1);
            count = 1;
        } else if (count < 5) {
            count = pref.getInt("category_count", 0);
            count++;
            editor.putInt("category_count", count);
        } else {
            // Here count keeps its value 5 for the caller, while the stored value becomes 0.
            editor.putInt("category_count", 0);
        }
        editor.apply();
        return count;
    }

    private void initViews() {
        tvCategory.setText(mCategory);

        // Favourites are chosen by comparing the category name to this exact literal.
        if (mCategory.equals("Favorites")) {
            if (mAppData.favouriteArrayList != null && mAppData.favouriteArrayList.size() > 0) {
                mQuoteListAdapter = new QuoteListAdapter(this, mAppData.favouriteArrayList, category_id, mCategory, dataBaseHelper);
            } else {
                // When there are no favourites, no adapter is created, and the empty-state text is
                // shown instead.
                tvNofav.setVisibility(View.VISIBLE);

            }
        } else {
            // Every other category takes its quote list from quote_map, keyed by the intent's
            // category id.
            mQuoteListAdapter = new QuoteListAdapter(this, mAppData.quote_map.get(category_id), category_id, mCategory, dataBaseHelper);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvQuoteList.setLayoutManager(layoutManager);
        rcvQuoteList.setAdapter(mQuoteListAdapter);
        ivBack.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK redraws the rows; other results leave the list
        // untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mQuoteListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        // The ad object exists only if the daily and hourly checks allowed a load.
        if(maxinterstitialAd!=null)
            maxinterstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only ivBack registers this listener, so any click handled here closes the screen.
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
