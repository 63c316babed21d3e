/*
 * Shows one category's quotes as a plain RecyclerView list with one row per quote and no ad rows.
 * getItemViewType always returns CONTENT_TYPE and getRealPosition returns its argument, so each
 * adapter position is a direct index into mQuotesArrayList. Each row's holder handles copy, share,
 * like and image-open clicks and looks up its quote by the current adapter position. A like first
 * writes through DataBaseHelper and changes the quote and the AppData favourites list only when
 * that write succeeds.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.ralsanix.motivational.quotes.Model.Quotes;

import java.util.ArrayList;
import java.util.List;

public class QuoteListAdapterX extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    Activity activity;
    String category_id, category_name;
    AppData mAppData;
    DataBaseHelper dataBaseHelper;
    ArrayList<Quotes> mQuotesArrayList;

    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;
    int adLoaded = 0;
    private int adPosition = 0;
    private NativeAdsManager mNativeAdsManager;
    private List<Integer> mAdItems;

    /**
     * The context must be an Activity, because it is cast here and later used to start
     * QuoteImageActivity for a result.
     */
    public QuoteListAdapterX(Context context, ArrayList<Quotes> quotesArrayList, String category_id, String category_name, DataBaseHelper dataBaseHelper) {
        this.mQuotesArrayList = quotesArrayList;
        this.mContext = context;
        this.category_id = category_id;
        this.category_name = category_name;
        this.dataBaseHelper = dataBaseHelper;
        mAppData=AppData.getInstance();
        activity=(Activity)context;
        mAdItems = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Every view type gets a quote row, which matches getItemViewType only ever returning
        // CONTENT_TYPE.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_quote_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Only the content case is handled, because no other type is ever produced.
        switch (viewType) {

            case CONTENT_TYPE:
                Quotes quotes = mQuotesArrayList.get(position);

                ((ViewHolder) holder).tvQuote.setText(quotes.getQuote());
                // Exactly "0" shows the outline heart; any other liked value shows ic_heart_red.
                if (mQuotesArrayList.get(position).getLiked().equals("0")) {
                    ((ViewHolder) holder).ivLike.setImageResource(R.drawable.ic_heart_out);
                } else {
                    ((ViewHolder) holder).ivLike.setImageResource(R.drawable.ic_heart_red);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows; otherwise there is one row per quote.
        return mQuotesArrayList != null && mQuotesArrayList.size() > 0 ? mQuotesArrayList.size() : 0;
    }

    /**
     * Identity mapping: with no ad rows, adapter position and list index are equal. Each click
     * handler still passes through here, so a future offset would need changing in one place.
     */
    private int getRealPosition(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT_TYPE;
    }

    /**
     * The copy, like, share and image views all feed this one click handler, which dispatches by
     * view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvQuote;
        ImageView ivLike, ivCopy, ivShare, ivImage;
        RelativeLayout LtList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuote = itemView.findViewById(R.id.tvQuote);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivImage = itemView.findViewById(R.id.ivImage);

            ivCopy.setOnClickListener(this);
            ivLike.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            ivImage.setOnClickListener(this);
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
                case R.id.ivImage:
                    int adapterPosition = getRealPosition(getAdapterPosition());
                    Intent i = new Intent(mContext, QuoteImageActivity.class);
                    i.putExtra("category_id", category_id);
                    i.putExtra("category_name", category_name);
                    // The list index is sent as a string extra along with the category, and the
                    // activity is started for a result with request code 100.
                    i.putExtra("position", "" + adapterPosition);
                    safedk_Activity_startActivityForResult(activity, i, 100);

            }

        }

        private void initShare() {
            int adapterPosition = getRealPosition(getAdapterPosition());
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            // There is no empty-list guard here. The share subject is the app_name string resource
            // and the quote is the body.
            String shareBody = mQuotesArrayList.get(adapterPosition).getQuote();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            Intent shareIntent = safedk_Intent_createChooser(sendIntent, "Share via");
            safedk_Context_startActivity(mContext, shareIntent);

        }

        private void initLike(View v) {
            int adapterPosition = getRealPosition(getAdapterPosition());
            Log.d("NativeAD3","Like  "+adapterPosition);
            // The liked flag is read from the list on each click, so the branch follows the stored
            // state, not the icon shown.
            if (mQuotesArrayList.get(adapterPosition).getLiked().equals("0")) {

                // updateLiked must succeed before the quote, the shared favourites list, the icon
                // or the toast change; a failed write leaves everything as it was.
                if (dataBaseHelper.updateLiked(mQuotesArrayList.get(adapterPosition).getId(), 1)) {

                    mQuotesArrayList.get(adapterPosition).setLiked("1");
                    mAppData.favouriteArrayList.add(mQuotesArrayList.get(adapterPosition));
                    ivLike.setImageResource(R.drawable.ic_heart_red);
                    Toast.makeText(mContext, R.string.added_fav, Toast.LENGTH_SHORT).show();

                    notifyItemChanged(adapterPosition);
                }
            } else {

                if (dataBaseHelper.updateLiked(mQuotesArrayList.get(adapterPosition).getId(), 0)) {

                    mQuotesArrayList.get(adapterPosition).setLiked("0");
                    mAppData.favouriteArrayList.remove(mQuotesArrayList.get(adapterPosition));
                    ivLike.setImageResource(R.drawable.ic_heart_out);

                    // In the Favorites category the row is animated out. Elsewhere it is redrawn
                    // with the outline heart.
                    if (category_name.equals("Favorites")) {
                        notifyItemRemoved(adapterPosition);
                    } else {
                        notifyItemChanged(adapterPosition);
                    }
                }
            }

        }


        /**
         * Copies the quote at the current position as plain text labelled "copy".
         */
        private void copyToclipBoard() {
            int adapterPosition = getRealPosition(getAdapterPosition());
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("copy", mQuotesArrayList.get(adapterPosition).getQuote());
            // The toast below still shows when no clipboard service was returned.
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
     * Holds the views of a Facebook Audience Network native ad layout. Each is looked up once by
     * id inside the NativeAdLayout passed to the constructor, which also becomes the row's item
     * view.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        MediaView mvAdMedia;
        MediaView ivAdIcon;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        LinearLayout adChoicesContainer;
        NativeAdLayout adLayout;


        public AdViewHolder(NativeAdLayout view) {
            super(view);
            adLayout = view;
            mvAdMedia = adLayout.findViewById(R.id.native_ad_media);
            tvAdTitle = adLayout.findViewById(R.id.native_ad_title);
            tvAdBody = adLayout.findViewById(R.id.native_ad_body);
            tvAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = adLayout.findViewById(R.id.native_ad_icon);
            adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);

        }
    }



}
