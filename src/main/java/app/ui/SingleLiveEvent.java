package app.ui;

import android.util.Log;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

import l7.j_2;

import app.event.LiveEventObserver;

public final class SingleLiveEvent extends c0_2 {
    public final AtomicBoolean pending;

    public SingleLiveEvent() {
        this.pending = new AtomicBoolean();
    }

    @Override
    public final void d(v_2 owner, d0_2 observer) {
        // Every observer is wrapped with the same pending flag, so with several observers only the
        // first to run receives each event.
        if ((c > 0)
            && (u6.e_2.C))
            Log.w(j_2.P1(23, "SingleLiveEvent"), "Multiple observers registered but only one will be notified of changes.");

        // The cast requires registered observers to be LiveEventObserver instances; any other type
        // throws ClassCastException.
        super.d(owner, new SingleEventObserver(this, (LiveEventObserver)observer));
    }

    @Override
    public final void f(Object aV) {
        // The flag must be raised before delivery, or the wrapper would drop this value.
        this.pending.set(true);
        super.f(aV);
    }

    // marks the value pending and hands it to the main thread
    public final void setEvent(Object aV) {
        int value;

        this.pending.set(true);
        synchronized (this.a) {
            // A post is scheduled only when no value is already waiting, so rapid calls coalesce
            // and only the latest value is delivered.
            value = this.f == k ? 1 : 0;
            this.f = aV;
        }

        if (value != 0) {
            j.b_2.d1().f1(this.j_3);
        }
    }

}
