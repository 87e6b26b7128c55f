package app.ui;

import android.content.Context;

import r6.l_2;

import app.throttle.DimenSource;

public final class LazyDimens {
    public LazyDimens(Context aContext) {
        super();

        // Each value is built on first use from its DimenSource, not when this object is
        // constructed.
        this.first = new l_2(new DimenSource(aContext, 9));
        this.second = new l_2(new DimenSource(aContext, 2));
    }

    public final l_2 first;
    public final l_2 second;

    public final int getSecondValue() {
        // The lazy value is stored as a boxed Number and narrowed to int here.
        return ((Number)second.getValue()).intValue();
    }

    public final int getFirstValue() {
        return ((Number)first.getValue()).intValue();
    }
}
