/*
 * Builds a b0_2 from PreferencesNanoMessage's default instance, adding no state.
 */
package app.binding;

import androidx.datastore.preferences.protobuf.b0_2;

public final class PreferencesRegistryNano
extends b0_2 {
    public PreferencesRegistryNano() {
        super(PreferencesNanoMessage.getDefaultInstance());
    }
}
