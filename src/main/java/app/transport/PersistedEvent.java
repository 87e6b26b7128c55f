/*
 * Immutable record of one stored event: its row id, transport context and event data, with value
 * equality and hashing over all three.
 */
package app.transport;

import runtime.EventData;
import runtime.TransportContext;

public final class PersistedEvent {
    public final EventData event;
    public final long id;
    public final TransportContext transportContext;

    public PersistedEvent(long id, TransportContext transportContext, EventData eventData) {
        this.id = id;
        // Only transportContext is null-checked here; a null one throws NullPointerException at
        // construction.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        this.event = eventData;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            if (this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The long id is folded into an int by XOR of its upper and lower halves, so id 5 gives 5, and
     * each field is then mixed with XOR and multiplication by 1000003.
     */
    public int hashCode() {
        long id = this.id;
        return ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    public String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
