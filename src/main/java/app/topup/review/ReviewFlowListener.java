package app.topup.review;

import android.app.Activity;
import android.util.Log;

import runtime.NullChecks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.reflect.KProperty;

/**
 * Runs when the in-app review info request completes and, if possible, launches the review flow.
 */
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
        KProperty[] propertyRefs = SuccessfulTopUpFragment.propertyRefs;
        SuccessfulTopUpFragment successfulTopUpFragment = this.fragment;
        ReviewManager reviewManager = this.reviewManager;
        // Skips everything once the activity is gone, since the flow needs a live window to start.
        if (successfulTopUpFragment.isActivityAlive()) {
            if (request.isSuccessful()) {
                Activity activity = successfulTopUpFragment.P();
                ReviewInfoData reviewInfo = (ReviewInfoData) request.getResult();
                // A no-op review info still yields a completed task, so the completion listener
                // below runs the same way in both cases.
                if (reviewInfo.isNoOp) {
                    reviewTask = Extensions.forResult(null);
                } else {
                    // Launch the review flow through the Play Core dialog activity
                    Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                    // The wrapper activity reads these three extra keys by name; renaming them
                    // breaks the launch.
                    intent.putExtra("confirmation_intent", reviewInfo.pendingIntent);
                    // Passes on the current system UI flags so the review dialog keeps the host's
                    // visibility.
                    intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                    TaskSource taskSource = new TaskSource();
                    // The receiver completes taskSource when the wrapper activity reports back, on
                    // the client's handler.
                    intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) reviewManager.handler, taskSource));
                    activity.startActivity(intent);
                    reviewTask = taskSource.task;
                }
                ReviewCompleteListener reviewCompleteListener = new ReviewCompleteListener();
                TaskExecutor mainExecutor = MainExecutors.MAIN;
                reviewTask.listeners.add(new CompleteListenerEntry(mainExecutor, reviewCompleteListener));
                // Adding a listener does not fire it for an already finished task, so flush right
                // after to deliver it.
                reviewTask.flushIfComplete();
            } else if (NullChecks.DEBUG_ENABLED) {
                Log.e("LogError", "Failed to open in app review");
            }
        }
    }
}
