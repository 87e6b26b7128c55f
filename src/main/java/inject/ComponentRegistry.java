/*
 * Registry that keeps a concurrent map of entries for each class. registerDefaults adds
 * DefaultHandler.INSTANCE, keyed by blankAdapter, into the map for CompositeEncoderImpl, and
 * creates that map first if needed.
 */
package inject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.profile.ViewUtils;
import encoding.CompositeEncoderImpl;
import events.EventPublisher;
import events.EventSubscriber;
import v4.DefaultHandler;

public final class ComponentRegistry implements EventSubscriber, EventPublisher {
    public final HashMap bindings = new HashMap();
    public ArrayDeque pending = new ArrayDeque();

    public final void registerDefaults() {
        DefaultHandler value = DefaultHandler.INSTANCE;
        ViewUtils adapter = ViewUtils.blankAdapter;

        // The lock makes the check, the create and the put one step, so two threads can't each
        // create a map for the same class.
        synchronized (this) {
            if (!bindings.containsKey(CompositeEncoderImpl.class)) {
                bindings.put(CompositeEncoderImpl.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap)bindings.get(CompositeEncoderImpl.class)).put(adapter, value);
        }
    }
}
