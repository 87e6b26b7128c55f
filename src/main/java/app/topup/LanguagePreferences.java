/*
 * Reads and writes a single string preference, the selected language code, and maps it back to an
 * entry of the supported language list by comparing each entry's value.
 */
package app.topup;

import android.content.Context;
import android.content.SharedPreferences;

import language.LanguageConfigs;

import runtime.PreferenceStore;

import se.obrotra.refillsdk.config.LanguageConfig;

import runtime.NullChecks;

/**
 * Keeps the chosen UI language as its code in a private shared preferences file.
 */
public final class LanguagePreferences {
    public final PreferenceStore prefs;

    public LanguagePreferences(Context context) {
        NullChecks.checkNotNullParameter("context", context);
        // MODE_PRIVATE limits the file to this app; every instance built from any Context opens
        // the same named file.
        SharedPreferences sp = context.getSharedPreferences("se.obrotra.teliafinland.APP_PREFERENCES", Context.MODE_PRIVATE);
        NullChecks.checkNotNullExpressionValue("getSharedPreferences(...)", sp);
        prefs = new PreferenceStore(sp);
    }

    public final LanguageConfig getSelectedLanguage() {
        PreferenceStore ps = prefs;
        // A missing key is turned into a non-null code before the search, so the comparison below
        // never receives null from here.
        String code = ps.preferences.getString("PREF_SELECTED_LANGUAGE_CODE", null);
        if (code == null) {
            code = "";
        }
        // Linear scan in array order: the first entry whose value equals the stored code wins, and
        // null comes back when none matches, including for a code written by an older supported
        // list.
        LanguageConfig[] configs = LanguageConfigs.supported;
        int i = 0;
        while (true) {
            if (i >= configs.length) {
                return null;
            }
            LanguageConfig config = configs[i];
            if (NullChecks.areEqual(config.getValue(), code)) {
                return config;
            }
            i = i + 1;
        }
    }

    public final void setSelectedLanguage(LanguageConfig language) {
        // A null language writes a null value, and apply commits in the background, so a later
        // read takes the missing-key path.
        String value = language != null ? language.getValue() : null;
        PreferenceStore ps = prefs;
        ps.preferences.edit().putString("PREF_SELECTED_LANGUAGE_CODE", value).apply();
    }
}
