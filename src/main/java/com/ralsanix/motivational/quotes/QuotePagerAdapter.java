/*
 * Builds one ViewPager page per quote, inflating a layout whose text view shows the quote with a
 * line break after each run of periods. Taps on a page's layout go to the hosting Context, which
 * must implement QuoteClickListener, with the page position read back from the layout's tag. In
 * edit mode taps are not reported and the quote text takes a drag touch listener instead. The edit
 * flag is read only when a page is created.
 */
package com.ralsanix.motivational.quotes;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.ralsanix.motivational.quotes.Model.Quotes;

import java.util.ArrayList;

public class QuotePagerAdapter extends PagerAdapter implements View.OnClickListener {
    ArrayList<Quotes> mQuoteList;
    Context mContext;
    RelativeLayout LtQuotes;
    boolean mEdit = false;
    private QuoteClickListener quoteClickListener;
    int mPosition;

    public QuotePagerAdapter(Context context, ArrayList<Quotes> list) {
        // The cast throws ClassCastException if the Context does not implement QuoteClickListener,
        // so the adapter cannot be built from any other Context.
        quoteClickListener = (QuoteClickListener) context;
        mContext = context;
        this.mQuoteList = list;
    }

    @Override
    public int getCount() {
        // A null list shows zero pages instead of failing.
        return mQuoteList == null ? 0 : mQuoteList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a changed
        // edit flag or list reaches pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records the last position created. onClick reports the tapped page's own position,
        // kept in its layout's tag.
        mPosition = position;
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_quotes, container, false);
        ButterKnife.bind(this, view);

        TextView tvQuote = view.findViewById(R.id.tvQuote);
         LtQuotes = view.findViewById(R.id.LtQuotes);
        // Put each sentence on its own line
        tvQuote.setText(mQuoteList.get(position).getQuote().replaceAll("\\.+","\\.\n"));
        container.addView(view);
        // The position is stored as an Integer, and onClick unboxes it.
        LtQuotes.setTag(position);
        LtQuotes.setOnClickListener(this);
        onDragTouchListener = new OnDragTouchListener(tvQuote, mContext);
        if (mEdit) {
            tvQuote.setOnTouchListener(onDragTouchListener);
        } else {
            tvQuote.setOnTouchListener(dummyOnTouchListener);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        if (!mEdit) {
            quoteClickListener.onQuoteClicked((int) v.getTag());
        }else {
            // In edit mode the tap is not reported, and the tapped layout stops taking clicks and
            // focus.
            v.setClickable(false);
            v.setFocusable(false);
        }
    }

    /**
     * Only changes the flag; existing pages keep their touch listeners until recreated. The log
     * shows the value before the change.
     */
    public void editClicked(boolean edit) {
      Log.d("Edit","editClicked "+mEdit);
        mEdit = edit;

    }

    public interface QuoteClickListener {
        void onQuoteClicked(int position);
    }
    OnDragTouchListener onDragTouchListener;
   public final View.OnTouchListener dummyOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Log.d("Drag11","Stopontouch");
            // Returning false leaves the event unconsumed, so the view's normal touch handling
            // still runs.
            return false;
        }
    };

}
