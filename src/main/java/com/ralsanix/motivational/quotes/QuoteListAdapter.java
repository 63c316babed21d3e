/*
 * Shows one category's quotes in a RecyclerView and, unless the category is Favorites, puts an
 * AppLovin MAX native ad row at every tenth position. getItemCount, getItemViewType and quoteIndex
 * share one layout rule. Adapter position p is an ad when (p+1) % 10 == 0; otherwise it maps to
 * quote index p - (p+1)/10, and every quote lookup goes through quoteIndex. Ad rows fill lazily: a
 * bind with no cached view starts a load on the single MaxNativeAdLoader, and the load callback
 * caches the view by position and asks for a rebind that attaches it. Quote rows handle copy,
 * share, like and open clicks, and a like changes memory only after its DataBaseHelper write
 * succeeds.
 */
package com.ralsanix.motivational.quotes;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.ralsanix.motivational.quotes.Model.Quotes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    Activity activity;
    private LinearLayout adView;
    /**
     * category_name is compared with "Favorites" when counting rows, choosing view types and
     * mapping indices; a Favorites list has no ad rows, so its positions equal list indices.
     */
    String category_id, category_name;
    AppData mAppData;
    DataBaseHelper dataBaseHelper;
    ArrayList<Quotes> mQuotesArrayList;

    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;
    int adLoaded = 0;
    private NativeAdsManager mNativeAdsManager;
    private List<MaxAd> mAdItems;
    private List<MaxAdView> maxAdviews;
    private MaxNativeAdLoader nativeAdLoader;
    private NativeAdLayout nativeAdLayout;
    private AdView mListAdView;
    private NativeAd nativeAd;
    /**
     * Loaded ad views keyed by adapter position. Entries are added only by the load callback and
     * no path here removes them, so a view stays tied to its position for as long as the adapter
     * lives.
     */
    HashMap<Integer,MaxNativeAdView> maxNativeAdViewHashMap;
    private MaxAd maxNativeAd;


    /**
     * The context must be an Activity because it is cast here and later used to start
     * QuoteImageActivity for a result; the one native ad loader is created here and reused for
     * every ad row.
     */
    public QuoteListAdapter(Context context, ArrayList<Quotes> quotesArrayList, String category_id, String category_name, DataBaseHelper dataBaseHelper) {
        this.mQuotesArrayList = quotesArrayList;
        this.mContext = context;
        this.category_id = category_id;
        this.category_name = category_name;
        this.dataBaseHelper = dataBaseHelper;
        mAppData = AppData.getInstance();
        activity = (Activity) context;
        maxNativeAdViewHashMap=new HashMap<>();
        createNativeAdLoader();
        mAdItems = new ArrayList<>();
        maxAdviews = new ArrayList<>();
    }

    private void createNativeAdLoader() {
        // The ad unit id comes from the max_native_id string resource.
        nativeAdLoader = new MaxNativeAdLoader(mContext.getString(R.string.max_native_id), mContext);
    }

    private void loadNativeAd() {

        // Each request gets a freshly built ad view, so a loaded view can be cached for a single
        // row.
        nativeAdLoader.loadAd(createNativeAdView());
    }

    private MaxNativeAdView createNativeAdView() {
        // Maps each ad part (title, body, advertiser, icon, media, options, call-to-action) to a
        // view id in max_native_layout, so the loaded ad's content lands in those views.
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_native_layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Ad rows use native_container, whose nativeLayout will host the ad view; every other type
        // gets a quote row.
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_container, parent, false);
            return new maxAdViewHolder(view);

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_quote_list, parent, false);
        return new ViewHolder(view);

    }

    /**
     * Quote rows read mQuotesArrayList at quoteIndex(position), which skips the ad rows above.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case AD_TYPE:

                Log.d("applovin1", "ad_type " + position);

                final maxAdViewHolder adHolder = (maxAdViewHolder) holder;
                // This position has no cached view yet, so a load is started. The listener goes on
                // the loader that all ad rows share, and its handlers capture this position and
                // this holder.
                if (maxNativeAdViewHashMap.get(position)==null){
                    loadNativeAd();
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(
                                @Nullable
                                        MaxNativeAdView maxNativeAdView,
                                MaxAd maxAd) {
                            Log.d("applovin1", "max ad " + maxAd);
                            if (maxNativeAdView!=null){
                                // The callback stores the view and rebinds the row, so the check
                                // below attaches it.
                                maxNativeAdViewHashMap.put(position,maxNativeAdView);
                                adLoaded++;
                                notifyItemChanged(position);

                            }else {
                                // no ad view: collapse the container
                                ViewGroup.LayoutParams params=adHolder.maxAdLayout.getLayoutParams();
                                params.height=0;
                                params.width=0;
                                adHolder.maxAdLayout.setLayoutParams(params);
                            }



                            Log.d("applovin1", "native ad loaded");
                            super.onNativeAdLoaded(maxNativeAdView, maxAd);
                        }

                        @Override
                        public void onNativeAdLoadFailed(String s, MaxError e) {
                            // A failure only logs. Nothing is cached, so the next bind of this
                            // position requests an ad again.
                            Log.d("applovin1", "native failed " + e.getWaterfall());
                            super.onNativeAdLoadFailed(s, e);
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd maxAd) {
                            super.onNativeAdClicked(maxAd);
                        }





                    });


                }
                if (maxNativeAdViewHashMap.get(position)!=null){
                    adHolder.maxAdLayout.removeAllViews();
                    // Undo a collapse left by an empty ad on this holder.
                    ViewGroup.LayoutParams params=adHolder.maxAdLayout.getLayoutParams();
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width=ViewGroup.LayoutParams.MATCH_PARENT;
                    adHolder.maxAdLayout.setLayoutParams(params);

                    // removeAllViews above has just emptied the container, so this check passes
                    // and the cached view is attached.
                    if (adHolder.maxAdLayout.getChildCount()==0){
                        adHolder.maxAdLayout.addView(maxNativeAdViewHashMap.get(position));
                    }

                }

                break;



            case CONTENT_TYPE:
                ViewHolder vh = (ViewHolder) holder;

                Quotes quotes = mQuotesArrayList.get(quoteIndex(position));

                vh.tvQuote.setText(quotes.getQuote());
                // Liked is kept as a string: exactly "0" shows the outline heart, and any other
                // value shows the red one.
                if (quotes.getLiked().equals("0")) {

                    vh.ivLike.setImageResource(R.drawable.ic_heart_out);
                } else {
                    vh.ivLike.setImageResource(R.drawable.ic_like_red);
                }
                break;

        }

    }

    /**
     * Example: 10 quotes give 10 + 9/9 = 11 rows, with the ad at position 9 and quote 9 at
     * position 10. 19 quotes give 19 + 18/9 = 21 rows, with ads at positions 9 and 19.
     */
    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows. Outside Favorites an ad row follows
        // every nine quotes that have more quotes after them.
        return mQuotesArrayList != null && mQuotesArrayList.size() > 0 ? mQuotesArrayList.size() + (category_name.equals("Favorites") ? 0 : (mQuotesArrayList.size() - 1) / 9) : 0;
    }

    /** The index in mQuotesArrayList of the quote row at this adapter position. */
    private int quoteIndex(int position) {
        // Subtracts the number of ad rows before this position. Position 10 gives 10 - 11/10 = 9,
        // and position 18 gives 18 - 19/10 = 17.
        return category_name.equals("Favorites") ? position : position - (position + 1) / 10;
    }


    @Override
    public int getItemViewType(int position) {
        // This rule, getItemCount and quoteIndex must change together, or quote rows would read
        // the wrong index or run past the list.
        if (category_name.equals("Favorites")) {

            return CONTENT_TYPE;
        } else {

            // every tenth row is an ad
            if ((position + 1) % 10 == 0)
                return AD_TYPE;
            else
                return CONTENT_TYPE;

        }
    }


    /**
     * Each quote row's holder handles its own clicks. Every action looks up its quote again from
     * getAdapterPosition through quoteIndex, so it follows the row's current place.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvQuote;
        ImageView ivLike, ivCopy, ivShare;
        RelativeLayout LtList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuote = itemView.findViewById(R.id.tvQuote);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivLike = itemView.findViewById(R.id.ivLike);
            LtList = itemView.findViewById(R.id.LtList);
            ivShare = itemView.findViewById(R.id.ivShare);

            ivCopy.setOnClickListener(this);
            ivLike.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            LtList.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivCopy:
                    copyToclipBoard();
                    break;
                case R.id.ivShare:
                    initShare();
                    break;
                case R.id.ivLike:
                    initLike(v);
                    break;
                case R.id.LtList:
                    // The quote index, not the adapter position, is sent as a string extra along
                    // with the category, and the activity is started for a result with request
                    // code 100.
                    int adapterPosition = getAdapterPosition();
                    Intent i = new Intent(mContext, QuoteImageActivity.class);
                    i.putExtra("category_id", category_id);
                    i.putExtra("category_name", category_name);
                    i.putExtra("position", "" + quoteIndex(adapterPosition));
                    safedk_Activity_startActivityForResult(activity, i, 100);

            }

        }

        private void initShare() {
            int adapterPosition = getAdapterPosition();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // A null or empty list shares nothing. Otherwise the subject is fixed text and the
            // quote is the body.
            if (mQuotesArrayList != null && mQuotesArrayList.size() > 0) {
                String shareBody = mQuotesArrayList.get(quoteIndex(adapterPosition)).getQuote();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Best Quotes and Captions");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                Intent shareIntent = safedk_Intent_createChooser(sendIntent, "Share via");
                safedk_Context_startActivity(mContext, shareIntent);
            }
        }

        private void initLike(View v) {
            int adapterPosition = getAdapterPosition();
            if (mQuotesArrayList != null && mQuotesArrayList.size() > 0) {
                Quotes quote = mQuotesArrayList.get(quoteIndex(adapterPosition));
                if (quote.getLiked().equals("0")) {

                    // The database write comes first. The in-memory flag, the shared favourites
                    // list and the icon change only when updateLiked reports success, so a failed
                    // write leaves the row as it was.
                    if (dataBaseHelper.updateLiked(quote.getId(), 1)) {

                        quote.setLiked("1");
                        mAppData.favouriteArrayList.add(quote);
                        ivLike.setImageResource(R.drawable.ic_like_red);
                        // The rebind sets the icon again from the updated liked flag.
                        notifyItemChanged(adapterPosition);
                    }
                } else {

                    if (dataBaseHelper.updateLiked(quote.getId(), 0)) {

                        quote.setLiked("0");
                        mAppData.favouriteArrayList.remove(quote);
                        ivLike.setImageResource(R.drawable.ic_heart_out);
                        // A Favorites row is animated out when unliked; in other categories it is
                        // redrawn with the outline heart.
                        if (category_name.equals("Favorites")) {
                            notifyItemRemoved(adapterPosition);
                        } else {
                            notifyItemChanged(adapterPosition);
                        }
                    }
                }
            }

        }


        private void copyToclipBoard() {
            int adapterPosition = getAdapterPosition();
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Unlike share and like, this has no empty-list check, and the toast shows even when
            // no clipboard service is returned.
            ClipData clipData = ClipData.newPlainText("copy", mQuotesArrayList.get(quoteIndex(adapterPosition)).getQuote());
            if (clipboardManager != null)
                clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(mContext, "Copied to Clipboard", Toast.LENGTH_SHORT).show();

        }

        public static void safedk_Activity_startActivityForResult(Activity activity, Intent intent, int requestCode) {
            // Logs the call, then does nothing for a null intent; otherwise it starts the activity
            // for a result.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");if (intent == null) {return;}
            activity.startActivityForResult(intent, requestCode);
        }

        public static void safedk_Context_startActivity(Context context, Intent intent) {
            // Logs the call, then does nothing for a null intent; otherwise it starts the activity
            // from the given context.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if (intent == null) {return;}
            context.startActivity(intent);
        }

        public static Intent safedk_Intent_createChooser(Intent intent, CharSequence charSequence) {
            // Logs the call. A null intent yields the object from DexBridge.generateEmptyObject;
            // otherwise it returns a standard chooser titled with the given text.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->createChooser(Landroid/content/Intent;Ljava/lang/CharSequence;)Landroid/content/Intent;");if(intent == null){ return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");}return Intent.createChooser(intent, charSequence);
        }
    }

    /**
     * Ad row holder. maxAdLayout is shrunk to zero size when a load returns no view, and reset to
     * match-parent width and wrap-content height when a cached view is attached.
     */
    public class maxAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout maxAdLayout;

        public maxAdViewHolder(View view) {
            super(view);

            maxAdLayout = view.findViewById(R.id.nativeLayout);

        }
    }

    public interface FavoriteClickListener {
        void FavoriteClicked();
    }

}
