/*
 * Connects the views of a QuoteImageActivity layout to the activity's fields by id, and routes
 * taps on the edit icon to EditClicked. A binding is made either from the window's decor view or
 * from a supplied root view, and unbind later clears every field and detaches the edit listener.
 * unbind may run only once, because the second call throws.
 */
package com.ralsanix.motivational.quotes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuoteImageActivity_ViewBinding implements Unbinder {
    private QuoteImageActivity target;
    private View editView;

    @UiThread
    public QuoteImageActivity_ViewBinding(QuoteImageActivity target) {
        // Using the decor view as the root means setContentView must already have run, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuoteImageActivity_ViewBinding(QuoteImageActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type, and
        // the quoted description names the field in that error.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        // The field LtQuotes is filled from the id LtQuote, so the field name and the id differ.
        target.LtQuotes = Utils.findRequiredViewAsType(source, R.id.LtQuote, "field 'LtQuotes'", RelativeLayout.class);
        target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tvQuote, "field 'tvQuote'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
        View view;
        // The edit view is found once and used for two things: the ivEdit field and the click
        // wiring.
        view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'EditClicked'");
        target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        // The view is kept in its own field so unbind can still remove its listener after the
        // activity fields are nulled.
        editView = view;
        // The debouncing listener collapses rapid repeated taps, so one burst of taps calls
        // EditClicked once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.EditClicked();
            }
        });

        target.LtBackground = Utils.findRequiredViewAsType(source, R.id.LtBackground, "field 'LtBackground'", RelativeLayout.class);
        target.rcvBackgrounds = Utils.findRequiredViewAsType(source, R.id.rcvBackgrounds, "field 'rcvBackgrounds'", RecyclerView.class);
        target.LtBottom = Utils.findRequiredViewAsType(source, R.id.LtBottom, "field 'LtBottom'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.LtEditDownload = Utils.findRequiredViewAsType(source, R.id.LtEditDownload, "field 'LtEditDownload'", LinearLayout.class);
        target.LtEditShare = Utils.findRequiredViewAsType(source, R.id.LtEditShare, "field 'LtEditShare'", LinearLayout.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.LtSave = Utils.findRequiredViewAsType(source, R.id.LtSave, "field 'LtSave'", RelativeLayout.class);
        // The banner container id LtBannerAd fills the field named LtAdd.
        target.LtAdd = Utils.findRequiredViewAsType(source, R.id.LtBannerAd, "field 'LtAdd'", LinearLayout.class);
        target.LtAdQuotes = Utils.findRequiredViewAsType(source, R.id.LtAdQuotes, "field 'LtAdQuotes'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuoteImageActivity target = this.target;
        // A second unbind fails loudly instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binder no longer holds the activity even
        // if a later step throws.
        this.target = null;

        target.ivBackground = null;
        target.tvCategory = null;
        target.LtQuotes = null;
        target.tvQuote = null;
        target.ivLike = null;
        target.ivEdit = null;
        target.LtBackground = null;
        target.rcvBackgrounds = null;
        target.LtBottom = null;
        target.ivBack = null;
        target.LtEditDownload = null;
        target.LtEditShare = null;
        target.ivCopy = null;
        target.ivShare = null;
        target.LtSave = null;
        target.LtAdd = null;
        target.LtAdQuotes = null;

        // The anonymous listener captures the activity, so removing it stops the edit view from
        // keeping the activity reachable.
        editView.setOnClickListener(null);
        editView = null;
    }
}
