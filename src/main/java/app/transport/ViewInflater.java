/*
 * Multi-purpose helper whose kind field, set by the constructors, selects behavior in get and
 * load; its other interface methods ignore kind. It also provides fixed default settings, index
 * bound checks, inflation of a view from a parent, a task callback that only logs, no-op log
 * storage, and a comparison of the values returned by resolveLocalVersion and resolveVersion.
 */
package app.transport;

import analytics.AnalyticsLogger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.loader.LoadResult;
import app.loader.ResourceLoader;
import app.loader.ResourceSelector;

import core.BackoffPolicy;

import helpers.TextBuilderHelper;

import inject.Provider;

import logs.LogStore;

import org.json.JSONObject;

import runtime.ConfigSource;

import settings.FeatureFlags;
import settings.Settings;
import settings.SettingsParser;

import tasks.TaskCallback;
import tasks.TaskResult;

import time.WallClock;

import util.NullChecks;

public final class ViewInflater implements Provider, ResourceLoader, TaskCallback, LogStore, AnalyticsLogger, SettingsParser {
    public static ViewInflater primary;
    public static ViewInflater secondary;
    /**
     * The no-argument constructor leaves 16, which falls to the WallClock branch of get and the
     * last branch of load.
     */
    public int kind = 16;

    public ViewInflater() {
    }

    /**
     * Accepts 0 through size - 1; for size 3, index 3 throws.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(TextBuilderHelper.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Also accepts index equal to size; for size 3, indices 0 through 3 pass.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(TextBuilderHelper.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Ignores source and always returns the same fixed values, expiring one hour (3,600,000 ms)
     * after the current time.
     */
    public static Settings createSettings(ConfigSource source) {
        long expiresAtMillis = System.currentTimeMillis() + 3600000;
        return new Settings(expiresAtMillis, new BackoffPolicy(8, 4), new FeatureFlags(true, false, false), 10.0d, 1.2d, 60);
    }

    public static View inflate2(ViewGroup parent, int layoutRes) {
        NullChecks.checkNotNullParameter("parent", parent);
        // With attachToRoot false, parent supplies only the context and layout parameters; the
        // view is returned without being added to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        NullChecks.checkNotNullExpressionValue("inflate(...)", view);
        return view;
    }

    @Override
    public final void close() {
    }

    @Override
    public final Settings parseSettings(ConfigSource source, JSONObject json) {
        return createSettings(source);
    }

    @Override
    public final Object then(TaskResult task) {
        // A failed task is only logged with its error; both outcomes return null.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getError());
        }
        return null;
    }

    @Override
    public final String readLog() {
        return null;
    }

    @Override
    public final void writeLog(String message, long timestamp) {
    }

    @Override
    public final Object get() {
        // Kind 0 gives a fixed name string, kind 1 the shared default store settings, and any
        // other kind a fresh WallClock on every call.
        switch (this.kind) {
            case 0:
                return "com.google.android.datatransport.events";
            case 1:
                StoreSettings instance = StoreSettings.DEFAULT;
                if (instance != null) {
                    return instance;
                }
                // Reached only when StoreSettings.DEFAULT is null.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                return new WallClock(0);
        }
    }

    @Override
    public final void logEvent(Bundle args) {
        // Level 3 is Log.DEBUG, so the notice appears only when debug logging is enabled for that
        // tag; args is never read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    // The kind chosen at construction decides how the local and remote versions are compared.
    @Override
    public final LoadResult load(Context context, String str, ResourceSelector resourceSelector) {
        int i = this.kind;
        // Kind 3 tries resolveVersion with true first; any nonzero result returns remoteVersion 1
        // at once, leaving status unset.
        if (i == 3) {
            LoadResult result = new LoadResult();
            int resolveVersion = resourceSelector.resolveVersion(context, str, true);
            result.localVersion = resolveVersion;
            if (resolveVersion != 0) {
                result.remoteVersion = 1;
                return result;
            }
            // Only when that first result is 0 is resolveLocalVersion consulted; a nonzero status
            // gives -1, and a zero status leaves remoteVersion at its default.
            result.status = resourceSelector.resolveLocalVersion(context, str);
            if (result.status != 0) {
                result.remoteVersion = -1;
            }
            return result;
        }
        // Kind 4 never calls resolveLocalVersion: remoteVersion is 0 when resolveVersion with
        // false returns 0, and 1 otherwise.
        if (i == 4) {
            LoadResult result2 = new LoadResult();
            int resolveVersion2 = resourceSelector.resolveVersion(context, str, false);
            result2.localVersion = resolveVersion2;
            if (resolveVersion2 == 0) {
                result2.remoteVersion = 0;
                return result2;
            }
            result2.remoteVersion = 1;
            return result2;
        }
        if (i == 5) {
            LoadResult result3 = new LoadResult();
            int resolveLocalVersion = resourceSelector.resolveLocalVersion(context, str);
            result3.status = resolveLocalVersion;
            // The flag passed to resolveVersion is false when status is nonzero and true when it
            // is 0.
            int resolveVersion3 = resolveLocalVersion != 0 ? resourceSelector.resolveVersion(context, str, false) : resourceSelector.resolveVersion(context, str, true);
            result3.localVersion = resolveVersion3;
            int i2 = result3.status;
            if (i2 == 0 && resolveVersion3 == 0) {
                result3.remoteVersion = 0;
            } else if (i2 >= resolveVersion3) {
                result3.remoteVersion = -1;
            } else {
                result3.remoteVersion = 1;
            }
            return result3;
        }
        // Every other kind takes the same steps as kind 5 except for the tie rule below.
        LoadResult result4 = new LoadResult();
        int resolveLocalVersion2 = resourceSelector.resolveLocalVersion(context, str);
        result4.status = resolveLocalVersion2;
        int resolveVersion4 = resolveLocalVersion2 != 0 ? resourceSelector.resolveVersion(context, str, false) : resourceSelector.resolveVersion(context, str, true);
        result4.localVersion = resolveVersion4;
        int i3 = result4.status;
        if (i3 == 0 && resolveVersion4 == 0) {
            result4.remoteVersion = 0;
        } else if (resolveVersion4 < i3) {
            result4.remoteVersion = -1;
        } else {
            result4.remoteVersion = 1;
        }
        return result4;
    }

    /**
     * Stores the given kind unchanged, with no range check.
     */
    public ViewInflater(int i) {
        this.kind = i;
    }

    /**
     * Keeps i only for 13 to 15 and 18 to 29 and maps any other value, including 16 and 17, to 12;
     * i2 is ignored.
     */
    public ViewInflater(int i, int i2) {
        switch (i) {
            case 13:
                this.kind = 13;
                break;
            case 14:
                this.kind = 14;
                break;
            case 15:
                this.kind = 15;
                break;
            default:
                switch (i) {
                    case 18:
                        this.kind = 18;
                        break;
                    case 19:
                        this.kind = 19;
                        break;
                    case 20:
                        this.kind = 20;
                        break;
                    case 21:
                        this.kind = 21;
                        break;
                    case 22:
                        this.kind = 22;
                        break;
                    case 23:
                        this.kind = 23;
                        break;
                    case 24:
                        this.kind = 24;
                        break;
                    case 25:
                        this.kind = 25;
                        break;
                    case 26:
                        this.kind = 26;
                        break;
                    case 27:
                        this.kind = 27;
                        break;
                    case 28:
                        this.kind = 28;
                        break;
                    case 29:
                        this.kind = 29;
                        break;
                    default:
                        this.kind = 12;
                        break;
                }
                break;
        }
    }

    /**
     * The argument is ignored; every instance built this way gets kind 9.
     */
    public ViewInflater(Object obj) {
        this(9);
    }
}
