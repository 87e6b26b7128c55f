package app.topup.review;

import android.util.Log;

import checks.NullChecks;

import reflect.DelegatedProperty;

import tasks.CompleteListener;
import tasks.TaskResult;

/**
 * Runs when the review flow finishes; it only writes a debug log, whatever the outcome.
 */
public final class ReviewCompleteListener implements CompleteListener {
    @Override
    public final void onComplete(TaskResult it) {
        DelegatedProperty[] propertyRefs = SuccessfulTopUpFragment.propertyRefs;
        if (NullChecks.DEBUG_ENABLED) {
            Log.d("LogDebug", "[SuccessfulTopUpFragment] initView: completed review task");
        }
    }
}
