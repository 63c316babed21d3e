/*
 * Opens in one of two modes. With a position extra it pages through a category's quotes taken from
 * AppData, so a like changes the same objects the list shows. Without one it shows the quote of
 * the day, built from the extras, alone. Like, copy and share all act on currentQuote. EditClicked
 * switches edit mode: it shows the background strip and save bar and hides the bottom bar, then
 * hands dragging either to the pager adapter or, for the day quote, to an OnDragTouchListener.
 * Saving draws LtQuote into a PNG. A banner ad takes the place of the LtAdQuotes promo once it
 * loads.
 */
package com.ralsanix.motivational.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.ralsanix.motivational.quotes.Model.Quotes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows a category's quotes in a pager from the tapped one on, or the quote of the day alone,
 * over a background that edit mode lets the user pick, with the quote then draggable; the
 * picture can be saved or shared.
 */
public class QuoteImageActivity extends AppCompatActivity implements View.OnClickListener, QuotePagerAdapter.QuoteClickListener, QuoteBackgroundAdapter.BackgroundListener, MaxAdViewAdListener {
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    /**
     * The area drawn into a saved or shared picture: the background and the quote together.
     */
    @BindView(R.id.LtQuote)
    RelativeLayout LtQuotes;
    @BindView(R.id.tvQuote)
    TextView tvQuote;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.LtBackground)
    RelativeLayout LtBackground;
    @BindView(R.id.rcvBackgrounds)
    RecyclerView rcvBackgrounds;
    @BindView(R.id.LtBottom)
    RelativeLayout LtBottom;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.LtEditDownload)
    LinearLayout LtEditDownload;
    @BindView(R.id.LtEditShare)
    LinearLayout LtEditShare;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.LtSave)
    RelativeLayout LtSave;
    /**
     * Holds the banner after it loads.
     */
    @BindView(R.id.LtBannerAd)
    LinearLayout LtAdd;
    /**
     * The promo shown until a banner loads.
     */
    @BindView(R.id.LtAdQuotes)
    RelativeLayout LtAdQuotes;

    ViewPager viewPager;
    QuotePagerAdapter mAdapter;
    /**
     * Null in day mode. In pager mode it is either a copy of the favourites or the very list held
     * in AppData.quote_map.
     */
    ArrayList<Quotes> mQuotesArrayList;
    /**
     * Non-null only in day mode; currentQuote checks it first.
     */
    Quotes mDayQuote;
    AppData mAppData;
    DataBaseHelper dataBaseHelper;
    /**
     * Flipped by EditClicked; it starts out of edit mode.
     */
    boolean mEdit = false;
    /**
     * Null until the ad SDK's init callback runs, which is why onDestroy checks it.
     */
    private MaxAdView maxAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_image);
        ButterKnife.bind(this);
        mAppData = AppData.getInstance();
        dataBaseHelper = new DataBaseHelper(this);
        viewPager = findViewById(R.id.viewPager);

        Intent intent = getIntent();
        String category_id = intent.getStringExtra("category_id");
        String category_name = intent.getStringExtra("category_name");
        // Passed as a string and parsed later; a missing position is what selects day mode.
        String position = intent.getStringExtra("position");
        tvCategory.setText(category_name);
        if (position == null) {
            // The quote of the day comes in the extras; the same quote in AppData is used when
            // it is there, so a like shows in its list too.
            mDayQuote = new Quotes(intent.getStringExtra("id"), category_id, intent.getStringExtra("quote"), intent.getStringExtra("liked"), intent.getStringExtra("utp"));
            // contains and indexOf go by Quotes.equals, so only the id has to match. If the
            // category isn't in quote_map, the copy from the extras is kept, and a like updates
            // only it and the database.
            ArrayList<Quotes> list = mAppData.quote_map.get(category_id);
            if (list != null && list.contains(mDayQuote)) {
                mDayQuote = list.get(list.indexOf(mDayQuote));
            }
            tvQuote.setText(mDayQuote.getQuote());
            tvQuote.setVisibility(View.VISIBLE);
            // Day mode shows the single text view and hides the pager.
            viewPager.setVisibility(View.GONE);
        } else {
            // A copy of the favourites, so that unliking here keeps the page in place.
            mQuotesArrayList = category_name.equals("Favorites") ? new ArrayList<>(mAppData.favouriteArrayList) : mAppData.quote_map.get(category_id);
            mAdapter = new QuotePagerAdapter(this, mQuotesArrayList);
            viewPager.setAdapter(mAdapter);
            // Set after setAdapter so the pages exist; a row index of "2" opens on the third
            // quote.
            viewPager.setCurrentItem(Integer.parseInt(position));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps the heart in step with the page the user swipes to.
                    showLike();
                }
            });
        }
        // Runs only after either mode is set up, because currentQuote needs mDayQuote or the pager
        // to be in place.
        showLike();

        rcvBackgrounds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter reports picks through onBackgroundSelected.
        rcvBackgrounds.setAdapter(new QuoteBackgroundAdapter(this));
        ivBack.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        LtEditDownload.setOnClickListener(this);
        LtEditShare.setOnClickListener(this);

        // The banner is built only once the SDK has finished initializing. Its unit id comes from
        // resources and its height from the banner_height dimension.
        AppLovinSdk.initializeSdk(this, configuration -> {
            maxAdView = new MaxAdView(getString(R.string.max_banner_id), this);
            maxAdView.setListener(this);
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.banner_height)));
            maxAdView.loadAd();
        });
    }

    Quotes currentQuote() {
        // In pager mode the quote is the list entry at the pager's current page.
        return mDayQuote != null ? mDayQuote : mQuotesArrayList.get(viewPager.getCurrentItem());
    }

    private void showLike() {
        // Comparing from the "1" literal makes a null liked show the empty heart rather than fail.
        ivLike.setImageResource("1".equals(currentQuote().getLiked()) ? R.drawable.ic_like_red : R.drawable.ic_heart_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivLike:
                toggleLike();
                break;
            case R.id.ivCopy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the quote text is copied, not the category or the image.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("copy", currentQuote().getQuote()));
                Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivShare:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, currentQuote().getQuote());
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.LtEditDownload:
                // The picture goes into a folder named after the app under the shared Pictures
                // directory.
                File saved = saveImage(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name)));
                // Null means writing failed, and saveImage has already shown a toast.
                if (saved != null) {
                    Toast.makeText(this, "Saved to " + saved.getPath(), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.LtEditShare:
                // The share copy goes to the cache directory.
                File image = saveImage(getCacheDir());
                if (image != null) {
                    // The authority must match the FileProvider declared for this package. The
                    // read grant below lets the receiving app open the content URI.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", image);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share via"));
                }
                break;
        }
    }

    /**
     * Like and unlike work as in the list; RESULT_OK tells the list to redraw.
     */
    private void toggleLike() {
        Quotes quote = currentQuote();
        // A quote is liked only when its flag is "0"; any other value, "1" included, leads to an
        // unlike.
        boolean like = quote.getLiked().equals("0");
        // Memory, favourites and the result change only if the database changed a row. An id with
        // no row gives false, and nothing else happens.
        if (dataBaseHelper.updateLiked(quote.getId(), like ? 1 : 0)) {
            quote.setLiked(like ? "1" : "0");
            if (like) {
                // The same object is added to AppData's favourites. In Favorites mode the pager
                // holds a copy, so the page stays even though the shared list changes.
                mAppData.favouriteArrayList.add(quote);
            } else {
                // Removal goes by id equality, so it works even when the favourites hold a
                // different object for the same quote.
                mAppData.favouriteArrayList.remove(quote);
            }
            showLike();
            setResult(RESULT_OK);
        }
    }

    /**
     * Writes the picture of LtQuote, background and quote, as a PNG in dir: the pictures folder
     * to save it, the cache to share it.
     */
    private File saveImage(File dir) {
        // The bitmap takes LtQuote's current size in pixels, so the picture matches what is on
        // screen, including a dragged quote and the chosen background.
        Bitmap bitmap = Bitmap.createBitmap(LtQuotes.getWidth(), LtQuotes.getHeight(), Bitmap.Config.ARGB_8888);
        LtQuotes.draw(new Canvas(bitmap));
        // The result of mkdirs is not checked. If the folder can't be made, opening the stream
        // throws an IOException and the catch below handles it.
        dir.mkdirs();
        // The millisecond timestamp keeps each save from overwriting the one before.
        File file = new File(dir, "quote_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_LONG).show();
            return null;
        }
    }

    public void EditClicked() {
        // Each call flips the mode, so two calls leave the screen as it was.
        mEdit = !mEdit;
        LtBackground.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        LtSave.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        LtBottom.setVisibility(mEdit ? View.GONE : View.VISIBLE);
        if (mAdapter != null) {
            // Pager mode: the adapter gets the new state, then the pages are asked to redraw.
            mAdapter.editClicked(mEdit);
            mAdapter.notifyDataSetChanged();
        } else {
            // Day mode attaches the drag in edit mode and clears it otherwise; the text stays
            // wherever it was dragged.
            tvQuote.setOnTouchListener(mEdit ? new OnDragTouchListener(tvQuote, this) : null);
        }
    }

    @Override
    public void onQuoteClicked(int position) {
        // A tap on the quote starts editing it.
        EditClicked();
    }

    @Override
    public void onBackgroundSelected(int pos) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (pos < 0) {
            return;
        }
        // The pick indexes the background_images resource array. The TypedArray is recycled after
        // its one read.
        TypedArray images = getResources().obtainTypedArray(R.array.background_images);
        ivBackground.setImageResource(images.getResourceId(pos, -1));
        images.recycle();
    }

    @Override
    protected void onDestroy() {
        // Null when the SDK never finished initializing, so there is nothing to destroy.
        if (maxAdView != null) {
            maxAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // INVISIBLE keeps the promo's space. removeAllViews first detaches the banner from any
        // earlier load, so adding it again on a later load does not fail.
        LtAdQuotes.setVisibility(View.INVISIBLE);
        LtAdd.removeAllViews();
        LtAdd.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        LtAdd.addView(maxAdView);
    }

    /**
     * The other ad events need no handling; after a failed load the promo simply stays.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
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

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
