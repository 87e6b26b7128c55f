/*
 * Completion callback for the launched in-app review flow; it ignores the task's outcome and only
 * writes a debug log line when debug logging is enabled.
 */
package app.topup.review;

import android.util.Log;

import runtime.NullChecks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;


public final class ReviewCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task it) {
        if (NullChecks.debugLogging) {
            Log.d("LogDebug", "[SuccessfulTopUpFragment] initView: completed review task");
        }
    }
}
