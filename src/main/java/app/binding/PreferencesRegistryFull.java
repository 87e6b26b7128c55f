/*
 * Builds a b0_2 from PreferencesFullMessage's default instance, adding no state.
 */
package app.binding;

import androidx.datastore.preferences.protobuf.b0_2;

public final class PreferencesRegistryFull
extends b0_2 {
    public PreferencesRegistryFull() {
        super(PreferencesFullMessage.getDefaultInstance());
    }
}
