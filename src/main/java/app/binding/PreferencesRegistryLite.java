/*
 * Builds a b0_2 from PreferencesLiteMessage's default instance, adding no state.
 */
package app.binding;

import androidx.datastore.preferences.protobuf.b0_2;

public final class PreferencesRegistryLite
extends b0_2 {
    public PreferencesRegistryLite() {
        super(PreferencesLiteMessage.getDefaultInstance());
    }
}
