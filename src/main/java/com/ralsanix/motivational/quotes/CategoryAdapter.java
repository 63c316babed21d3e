/*
 * Binds the category list to a RecyclerView and turns a tap on a cell into a QuoteListActivity
 * start that carries the category's name and id. The adapter keeps the list reference it was given
 * rather than copying it, so later changes to that list show once the adapter is notified.
 */
package com.ralsanix.motivational.quotes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanix.motivational.quotes.Model.Category;

import java.util.ArrayList;

/**
 * One grid cell per category; a tap opens the category's quote list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    Context mContext;
    ArrayList<Category> mCategoryArrayList;

    public CategoryAdapter(Context context, ArrayList<Category> categoryArrayList) {
        mContext = context;
        mCategoryArrayList = categoryArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(mCategoryArrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mCategoryArrayList == null ? 0 : mCategoryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            // The holder is its own click listener and is set once per inflated view, not on every
            // bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row the holder is bound to now; the position at
            // creation would be stale, because holders are reused for other rows.
            Category category = mCategoryArrayList.get(getAdapterPosition());
            Intent intent = new Intent(mContext, QuoteListActivity.class);
            // The receiving screen must read these same extra keys.
            intent.putExtra("CategoryName", category.getName());
            intent.putExtra("CategoryID", category.getId());
            mContext.startActivity(intent);
        }
    }
}
