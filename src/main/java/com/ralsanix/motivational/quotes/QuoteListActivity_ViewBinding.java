/*
 * Fills the four view fields of QuoteListActivity from a root view by id, and unbind sets them
 * back to null. unbind may run only once, because a second call throws.
 */
package com.ralsanix.motivational.quotes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuoteListActivity_ViewBinding implements Unbinder {
  private QuoteListActivity target;

  @UiThread
  public QuoteListActivity_ViewBinding(QuoteListActivity target) {
    // The decor view is the root here, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteListActivity_ViewBinding(QuoteListActivity target, View source) {
    this.target = target;

    // A lookup whose id is missing or whose view has the wrong type throws, and the error includes
    // the quoted field description.
    target.rcvQuoteList = Utils.findRequiredViewAsType(source, R.id.rcvQuoteList, "field 'rcvQuoteList'", RecyclerView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvNofav = Utils.findRequiredViewAsType(source, R.id.tvNofav, "field 'tvNofav'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuoteListActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvQuoteList = null;
    target.tvCategory = null;
    target.tvNofav = null;
    target.ivBack = null;
  }
}
