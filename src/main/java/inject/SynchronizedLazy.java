/*
 * Provider that calls its wrapped provider only once, on the first get. It uses double-checked
 * locking on the volatile value, caches the result and then drops the provider.
 */
package inject;

import providers.Provider;

public final class SynchronizedLazy implements Provider {
    /**
     * A private sentinel, so a null result still counts as computed and is cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile Provider provider;

    public SynchronizedLazy(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object value = this.value;
        Object IMPL = UNINITIALIZED;

        if (value == IMPL) {
            synchronized (this) {
                value = this.value;
                if (value == IMPL) {
                    value = this.provider.get();
                    this.value = value;
                    // Dropping the provider releases it; later calls only read the cached value.
                    this.provider = null;
                }
            }
        }

        return value;
    }
}
