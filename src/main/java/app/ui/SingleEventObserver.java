/*
 * Wrapper that forwards changes from a SingleLiveEvent to one observer.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.event.LiveEventObserver;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent liveEvent;

    public final Observer observer;

    @Override
    public final void onChanged(Object aV) {
        // compareAndSet clears pending atomically, so each set or post is delivered once, to
        // whichever wrapper runs first.
        if (this.liveEvent.pending.compareAndSet(true, false))
            this.observer.onChanged(aV);
    }

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, LiveEventObserver observer) {
        this.liveEvent = singleLiveEvent;
        this.observer = observer;
    }
}
