package screens;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.navigation.BaseSingleActivity;

import dialog.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.obrotra.refillsdk.RefillSdk;

/**
 * The app's navigation host; it hands the payment portal's return intents to the SDK.
 */
public abstract class BaseActivity extends BaseSingleActivity {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent goes to the SDK after the activity's own handling, not only the payment
        // portal's return intents.
        RefillSdk.Companion.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super on every resume, so the SDK also learns when the user comes back to
        // the app.
        RefillSdk.Companion.getInstance().onResumedAppLifecycle();
    }

    /** Runs the task on the main thread after the delay (while the activity lives on). */
    public final void runDelayed(long delayMillis, Function0<Unit> task) {
        // Posted to the main looper, so the task runs on the UI thread whatever thread calls this;
        // isFinishing is checked when it runs, so a task posted before finish is dropped.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isFinishing()) {
                task.invoke();
            }
        }, delayMillis);
    }

    /** Shows or hides the loading dialog. */
    public final void showProgress(boolean show) {
        if (show) {
            LoadingDialog.showLoading(this, null);
        } else {
            LoadingDialog.hideLoading();
        }
    }
}
