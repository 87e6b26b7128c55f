/*
 * Holds two integer values from DimenSource, each computed on its first small() or large() call
 * and reused after that, so creating the object does no lookup. Note that small() reads second and
 * large() reads first.
 */
package app.ui;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.throttle.DimenSource;

public final class LazyDimens {
    public LazyDimens(Context aContext) {
        super();

        this.first = LazyKt.lazy(new DimenSource(aContext, 9));
        this.second = LazyKt.lazy(new DimenSource(aContext, 2));
    }

    public final Lazy first;
    public final Lazy second;

    /** The small spacing. */
    public final int small() {
        return ((Number)second.getValue()).intValue();
    }

    /** The large spacing (between list rows). */
    public final int large() {
        return ((Number)first.getValue()).intValue();
    }
}
