package runtime;

import android.content.SharedPreferences;

/**
 * Holds the shared preferences file a preferences class reads and writes.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        // Kept as given; nothing is read from the file here.
        this.preferences = preferences;
    }
}
