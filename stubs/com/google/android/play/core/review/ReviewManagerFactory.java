// Stand-in for Play Core in-app review, which no registry here serves: the flow succeeds and shows no UI.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

/** Each call is logged under the tag "ReviewManager". */
public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                Log.d("ReviewManager", "requestReviewFlow");
                return new Task<>(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                // Completes at once and shows nothing; Play may show a review card here.
                Log.d("ReviewManager", "launchReviewFlow");
                return new Task<>(null);
            }
        };
    }
}
