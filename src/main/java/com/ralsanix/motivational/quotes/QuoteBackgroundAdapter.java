/*
 * Shows every drawable listed in the background_images resource array as a thumbnail, loaded
 * through Glide, in a RecyclerView, and reports taps to the hosting context. The constructor reads
 * the array once and casts the context to BackgroundListener, so only a context that implements it
 * can create the adapter. The item count comes from that array, each bind loads the drawable at
 * its own position, and each click passes the holder's current adapter position to
 * onBackgroundSelected.
 */
package com.ralsanix.motivational.quotes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class QuoteBackgroundAdapter extends RecyclerView.Adapter<QuoteBackgroundAdapter.ViewHolder> {

    TypedArray mBackground_images;
    private BackgroundListener backgroundListener;
    int mPosition;
    Context mContext;

    public QuoteBackgroundAdapter(Context context) {
        mContext = context;
        mBackground_images = mContext.getResources().obtainTypedArray(R.array.background_images);
        // The cast throws ClassCastException at construction if the context does not implement
        // BackgroundListener.
        backgroundListener = (QuoteBackgroundAdapter.BackgroundListener) mContext;
        Log.d("Adapter", mBackground_images.length() + "");

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mPosition only holds the most recently bound position, which with recycling need not be
        // the row the user taps.
        mPosition = position;
        Log.d("BackgroundAdapter1", mPosition + "");
        // getResourceId falls back to -1 when the array slot is not a resource reference.
        Glide.with(mContext).load(mBackground_images.getResourceId(position, -1)).thumbnail(0.7f).into(holder.ivBackground);

    }

    @Override
    public int getItemCount() {
        // A null array reports zero items, so the list shows nothing.
        if (mBackground_images == null)
            return 0;
        return mBackground_images.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBackground = itemView.findViewById(R.id.ivBackground);
            ivBackground.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            Log.d("BackgroundAdapter", mPosition + "");
            // The position is read at click time rather than from mPosition, so the index matches
            // the tapped row; RecyclerView gives NO_POSITION (-1) if the holder is not currently
            // bound.
            backgroundListener.onBackgroundSelected(getAdapterPosition());

        }
    }

    public interface BackgroundListener {
        void onBackgroundSelected(int pos);
    }
}
