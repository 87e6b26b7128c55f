/*
 * Computes a value on demand and keeps it behind a soft reference, so the garbage collector may
 * drop it and a later call computes it again.
 */
package serialization.unsigned;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

public final class SoftCache {
    public volatile SoftReference<Object> cachedValue = new SoftReference<>(null);

    public final synchronized Object getOrCompute(Function0 itemActionListener) {
        Object obj = this.cachedValue.get();
        if (obj != null) {
            return obj;
        }
        // A null result is stored but still reads as absent, so the next call computes again.
        Object invoke = itemActionListener.invoke();
        this.cachedValue = new SoftReference<>(invoke);
        return invoke;
    }
}
