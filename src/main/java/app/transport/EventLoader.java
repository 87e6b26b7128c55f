/*
 * Database callback with two modes chosen by kind. Kind 0 reports whether any event row exists for
 * the transport context. Any other kind loads up to the configured limit: first events at the
 * context's own priority, then the remaining room filled from other priorities in enum order. It
 * then reads the metadata rows for those ids and rebuilds each event that has any, returning the
 * list.
 */
package app.transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import callbacks.ResultMapper;

import events.EventBuilder;

import helpers.KeyedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

import runtime.TransportContext;

import scheduling.EventPriority;

public final class EventLoader implements DatabaseFunction {
    public final int kind;
    public final EventStore store;
    public final TransportContext transportContext;

    public EventLoader(EventStore store, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.store = store;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                EventStore eventStore = this.store;
                SQLiteDatabase database = (SQLiteDatabase) input;
                eventStore.getClass();
                Long contextId = EventStore.getContextId(database, this.transportContext);
                // A context without an id gives FALSE with no query. Otherwise LIMIT 1 stops at
                // the first match; this query goes through store.getDatabase() rather than the
                // database passed in.
                return contextId == null ? Boolean.FALSE : (Boolean) EventStore.withCursor(this.store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new ResultMapper(10));
            default:
                SQLiteDatabase db = (SQLiteDatabase) input;
                StoreSettings settings = this.store.config;
                // The context's own priority is loaded first, so it gets the full eventLimit
                // before any other priority is asked.
                ArrayList events = this.store.loadEvents(db, this.transportContext, settings.eventLimit);
                EventPriority[] priorities = EventPriority.values();
                int length = priorities.length;
                for (int i = 0; i < length; i++) {
                    EventPriority priority = priorities[i];
                    // The own priority is skipped here because its events are already in the list.
                    if (priority != this.transportContext.priority) {
                        int size = events.size();
                        // For example, with a limit of 100 and 70 events loaded, the next priority
                        // is asked for 30; once the list reaches the limit, remaining drops to 0
                        // or less and the loop stops.
                        int remaining = settings.eventLimit - size;
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(this.store.loadEvents(db, this.transportContext.withPriority(priority), remaining));
                    }
                }
                HashMap map = new HashMap();
                // Builds a clause from the numeric ids, for example event_id IN (4,7,9) for ids 4,
                // 7 and 9, with commas only between entries.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i3 = 0; i3 < events.size(); i3++) {
                    sb.append(((PersistedEvent) events.get(i3)).id);
                    if (i3 < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor cursorQuery = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                // The code below treats map as keyed by event id, with each value a Set of
                // MetadataEntry.
                EventStore.withCursor(cursorQuery, new KeyedCallback(9, map));
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
                    // The long id is boxed to a Long for lookup, so a match needs Long keys in
                    // map.
                    if (map.containsKey(persistedEvent.id)) {
                        EventBuilder builder = persistedEvent.event.toBuilder();
                        Iterator entries = ((Set) map.get(persistedEvent.id)).iterator();
                        while (entries.hasNext()) {
                            MetadataEntry entry = (MetadataEntry) entries.next();
                            builder.addMetadata(entry.name, entry.value);
                        }
                        // Replaces the element in place through the iterator, keeping id and
                        // transport context and swapping in the rebuilt event; events without
                        // metadata stay as loaded.
                        listIterator.set(new PersistedEvent(persistedEvent.id, persistedEvent.transportContext, builder.build()));
                    }
                }
                return events;
        }
    }
}
