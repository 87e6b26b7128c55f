/*
 * LiveData that delivers each value once. Setting a value raises pending, and every registered
 * observer is wrapped in a SingleEventObserver that consumes that flag.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

import runtime.NullChecks;

import app.event.LiveEventObserver;

public final class SingleLiveEvent extends MutableLiveData {
    public final AtomicBoolean pending;

    public SingleLiveEvent() {
        this.pending = new AtomicBoolean();
    }

    @Override
    public final void observe(LifecycleOwner owner, Observer observer) {
        // When debug logging is on, warns that an extra observer will miss events. The tag is cut
        // to 23 characters, which leaves SingleLiveEvent unchanged.
        if ((hasActiveObservers())
            && (NullChecks.debugLogging))
            Log.w(StringsKt.take("SingleLiveEvent", 23), "Multiple observers registered but only one will be notified of changes.");

        // Observers must be LiveEventObserver instances, or this cast throws.
        super.observe(owner, new SingleEventObserver(this, (LiveEventObserver)observer));
    }

    @Override
    public final void setValue(Object aV) {
        // Set before super.setValue so the wrapper already sees the flag when dispatch runs.
        this.pending.set(true);
        super.setValue(aV);
    }

    // marks the value pending and hands it to the main thread
    public final void setEvent(Object aV) {
        this.pending.set(true);
        postValue(aV);
    }

}
