/*
 * Activity base class that owns a lifecycle registry and routes key events through t4.b_2 helpers
 * before the platform sees them. If t4.b_2.w does not consume an event, dispatchKeyEvent passes it
 * to t4.b_2.x along with this activity, whose e method leads back to the original
 * Activity.dispatchKeyEvent.
 */
package app.transition;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x_2;

import k0.l_2;

public abstract class LifecycleActivity extends Activity implements v_2, l_2 {
    public final x_2 lifecycleRegistry;

    public LifecycleActivity() {    
        super();
        // The registry is created in the constructor, so it exists before any lifecycle callback
        // runs.
        lifecycleRegistry = new x_2(this);
    }

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent event) {
        View rootView = getWindow().getDecorView();
        if ((rootView != null) && (t4.b_2.w(rootView, event)))
            return true;

        return t4.b_2.x(this, rootView, this, event);
    }

    @Override // android.app.Activity
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View rootView = getWindow().getDecorView();
        if ((rootView != null) && (t4.b_2.w(rootView, event)))
            return true;

        return super.dispatchKeyShortcutEvent(event);
    }

    /**
     * Skips this class's override and goes straight to Activity.dispatchKeyEvent.
     */
    @Override
    public final boolean e(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reads q0_2.r so that its class is initialized
        int unused = q0_2.r;
        h4.e_2.E(this);
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle outState) {
        // Both registry calls run before super, so they happen before the platform saves state.
        lifecycleRegistry.e("markState");
        lifecycleRegistry.h();
        super.onSaveInstanceState(outState);
    }
}
