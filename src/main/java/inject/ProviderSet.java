package inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import providers.Provider;

public final class ProviderSet implements Provider {
    public volatile Set resolved = null;
    public volatile Set pending = Collections.newSetFromMap(new ConcurrentHashMap());

    public ProviderSet(Collection providers) {
        super();
        this.pending.addAll(providers);
    }

    /**
     * Callers must hold the lock and create resolved first. pending is cleared afterwards, and get
     * guards this so it runs once.
     */
    public final synchronized void resolveAll() {
        for (Provider provider : (Set<Provider>) this.pending) {
            this.resolved.add(provider.get());
        }

        this.pending = null;
    }

    /**
     * Every provider is resolved once, by the first call that completes; others wait for it. Later
     * calls return a read-only view of the same set, so equal results collapse into one.
     */
    @Override
    public final Object get() {
        if (this.pending != null) {
            synchronized (this) {
                if (this.pending != null) {
                    this.resolved = Collections.newSetFromMap(new ConcurrentHashMap());
                    this.resolveAll();
                }
            }
        }
        return Collections.unmodifiableSet(this.resolved);
    }
}
