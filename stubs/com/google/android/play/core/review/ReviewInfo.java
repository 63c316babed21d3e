// Stand-in for Play Core in-app review, which no registry here serves: the flow succeeds and shows no UI.
package com.google.android.play.core.review;

public class ReviewInfo {
}
