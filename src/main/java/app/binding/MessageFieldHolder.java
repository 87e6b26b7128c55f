/*
 * Builds a single static u0 value at class load from two k2_2 constants and
 * PreferencesNanoMessage's default value.
 */
package app.binding;

import androidx.datastore.preferences.protobuf.k2_2;
import androidx.datastore.preferences.protobuf.u0;

public abstract class MessageFieldHolder {
    public static final u0 messageType;

    static {
        messageType = new u0(k2_2.s, k2_2.MESSAGE, PreferencesNanoMessage.defaultValue());
    }
}
