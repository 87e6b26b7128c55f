/*
 * Two-step reader for the metrics window. Kind 0 queries the stored last upload time and passes
 * the cursor to a kind 1 copy of itself. That copy builds a MetricsWindow from the stored time and
 * uploadMs.
 */
package app.transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.MetricsWindow;

public final class MetricsStateReader implements DatabaseFunction {
    public final int kind;
    public final long uploadMs;

    public MetricsStateReader(int kind, long uploadMs) {
        this.kind = kind;
        this.uploadMs = uploadMs;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                // The nested reader carries the same uploadMs, so the window pairs the stored time
                // with the value given at construction.
                return (MetricsWindow) EventStore.withCursor(((SQLiteDatabase) input).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new MetricsStateReader(1, this.uploadMs));
            default:
                Cursor cursor = (Cursor) input;
                // Moves to the first row and reads only its first column.
                cursor.moveToNext();
                return new MetricsWindow(cursor.getLong(0), this.uploadMs);
        }
    }
}
