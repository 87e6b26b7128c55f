/*
 * Provider whose value may arrive later. While value is UNINITIALIZED, each waiter is chained onto
 * the waiters field; once value is set, addWaiter calls the waiter at once with it. get forwards
 * to whatever provider value holds at that moment.
 */
package inject;

import handlers.IndexedCallback;
import providers.Deferred;
import providers.DeferredHandler;
import providers.Provider;

public final class DeferredProvider implements Provider, Deferred {
    public static final IndexedCallback EMPTY_HANDLER = new IndexedCallback(19);
    // Marks a value that is not available yet
    public static final PlaceholderProvider UNINITIALIZED = new PlaceholderProvider(1);
    public DeferredHandler waiters;
    public volatile Provider value;

    public DeferredProvider(IndexedCallback callbackFactory, Provider value) {
        super();
        this.waiters = callbackFactory;
        this.value = value;
    }

    @Override
    public final void addWaiter(DeferredHandler waiter) {
        Provider current = this.value;
        Provider resolved = null;

        // A volatile read without the lock handles a value that is already set.
        if (current != UNINITIALIZED) {
            waiter.handle(current);
            return;
        }

        // The check is repeated under the lock because value may have been set since the first
        // read. The waiter is still called outside the lock.
        synchronized (this) {
            Provider provider = this.value;
            if (provider != UNINITIALIZED) {
                resolved = provider;
                current = provider;
            } else {
                DeferredHandler prev = this.waiters;
                // Wraps the previous chain and the new waiter into one handler, kind 4.
                this.waiters = new androidx.fragment.app.f_2(prev, 4, waiter);
            }
        }

        if (resolved != null) {
            waiter.handle(current);
        }
    }

    @Override
    public final Object get() {
        return this.value.get();
    }
}
