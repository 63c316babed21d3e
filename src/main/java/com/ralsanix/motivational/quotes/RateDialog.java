/*
 * Builds an AlertDialog that asks for a rating. The positive button records the rating in
 * preferences, then opens the store page for this package. If no app can open the page, it shows a
 * toast instead. The negative button dismisses the dialog.
 */
package com.ralsanix.motivational.quotes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app. "Rate" opens the store page and marks the app rated; "Later"
 * closes the dialog. cancelable says whether a tap outside or back closes it too.
 */
public class RateDialog extends AlertDialog {

    public RateDialog(Context context, boolean cancelable) {
        super(context);
        setMessage(context.getString(R.string.rate_message));
        setCancelable(cancelable);
        setButton(BUTTON_POSITIVE, context.getString(R.string.rate), (dialog, which) -> {
            // The app is marked rated before the store is tried, so it stays marked even when no
            // store app is found.
            SharePreferenceUtil.setRated(context, true);
            // The market scheme is handled by a store app. With none installed, startActivity
            // throws ActivityNotFoundException, which is caught below.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
            }
        });
        // Later only dismisses; it records nothing.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.later), (dialog, which) -> dismiss());
    }
}
