/*
 * Completion callback for the in-app review request. When the request succeeded and the fragment's
 * activity is still alive, it launches the review flow with the returned ReviewInfo and attaches a
 * ReviewCompleteListener to that task. A failed request is only logged, and only when debug
 * logging is on.
 */
package app.topup.review;

import android.app.Activity;
import android.util.Log;

import runtime.NullChecks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;


public final class ReviewFlowListener implements OnCompleteListener {
    public final SuccessfulTopUpFragment fragment;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(SuccessfulTopUpFragment successfulTopUpFragment, ReviewManager reviewManager) {
        this.fragment = successfulTopUpFragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task request) {
        Task reviewTask;
        SuccessfulTopUpFragment successfulTopUpFragment = this.fragment;
        ReviewManager reviewManager = this.reviewManager;
        // Checked first because requireActivity throws IllegalStateException once the fragment is
        // detached, and the request completes asynchronously, possibly after the screen has gone.
        if (successfulTopUpFragment.isActivityAlive()) {
            if (request.isSuccessful()) {
                Activity activity = successfulTopUpFragment.requireActivity();
                ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
                // Launch the review flow through the Play Core dialog activity
                reviewTask = reviewManager.launchReviewFlow(activity, reviewInfo);
                ReviewCompleteListener reviewCompleteListener = new ReviewCompleteListener();
                reviewTask.addOnCompleteListener(reviewCompleteListener);
            } else if (NullChecks.debugLogging) {
                Log.e("LogError", "Failed to open in app review");
            }
        }
    }
}
