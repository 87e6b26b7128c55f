package screens;

import android.content.Intent;

import app.navigation.BaseSingleActivity;

import se.obrotra.refillsdk.RefillSdk;

/**
 * The app's navigation host; it hands the payment portal's return intents to the SDK.
 */
public abstract class BaseActivity extends BaseSingleActivity {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RefillSdk.Companion.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RefillSdk.Companion.getInstance().onResumedAppLifecycle();
    }
}
