/*
 * Database callback whose behavior is chosen by kind. Kind 0 takes a SQLiteDatabase, empties the
 * dropped-event table and stamps the metrics upload time from the store's clock. Kind 1 and any
 * other kind take a cursor and pass each row to the store as a dropped event, with reason
 * MESSAGE_TOO_OLD or MAX_RETRIES_REACHED respectively. Every path returns null.
 */
package app.transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.EventDropReason;

import records.DroppedEvent;

import time.WallClock;

public final class EventCleanup implements DatabaseFunction {
    public final int kind;
    public final EventStore store;

    public EventCleanup(EventStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                EventStore eventStore = this.store;
                SQLiteDatabase database = (SQLiteDatabase) input;
                eventStore.getClass();
                // The delete runs before the timestamp update, so the emptied table and the new
                // upload time start the next metrics window together.
                database.compileStatement("DELETE FROM log_event_dropped").execute();
                // The cast requires store.clock to be a WallClock; any other clock type throws
                // ClassCastException.
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((WallClock) eventStore.clock).getTime()).execute();
                break;
            case 1:
                EventStore eventStore2 = this.store;
                Cursor cursor = (Cursor) input;
                eventStore2.getClass();
                // Column 0 is read as an int and column 1 as a string, so the query that feeds
                // this cursor must select them in that order; rows are consumed from the cursor's
                // current position to its end.
                while (cursor.moveToNext()) {
                    eventStore2.recordDropped(new DroppedEvent(cursor.getInt(0), cursor.getString(1), EventDropReason.MESSAGE_TOO_OLD));
                }
                break;
            default:
                EventStore eventStore3 = this.store;
                Cursor cursor2 = (Cursor) input;
                eventStore3.getClass();
                while (cursor2.moveToNext()) {
                    eventStore3.recordDropped(new DroppedEvent(cursor2.getInt(0), cursor2.getString(1), EventDropReason.MAX_RETRIES_REACHED));
                }
                break;
        }
        return null;
    }
}
