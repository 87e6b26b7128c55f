package app.ui;

import androidx.lifecycle.d0_2;

import app.event.LiveEventObserver;

public final class SingleEventObserver implements d0_2 {
    public final SingleLiveEvent liveEvent;

    public final d0_2 observer;

    @Override
    public final void a(Object aV) {
        // Only the first delivery after a value is set passes through; clearing the flag
        // atomically keeps a later or concurrent delivery from repeating the same event.
        if (this.liveEvent.pending.compareAndSet(true, false))
            this.observer.a(aV);
    }

    public SingleEventObserver(SingleLiveEvent singleLiveEvent, LiveEventObserver observer) {
        this.liveEvent = singleLiveEvent;
        this.observer = observer;
    }
}
