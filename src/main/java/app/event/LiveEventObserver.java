package app.event;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value a screen observes to its callback (the screen's state handler).
 */
public final class LiveEventObserver implements Observer {
    /** Which screen observer this is (the callers number them). */
    public final int kind;
    public final Function1 callback;

    public LiveEventObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        // Every value goes to the callback; kind plays no part in the dispatch.
        callback.invoke(value);
    }
}
