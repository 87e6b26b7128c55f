/*
 * Builds a table indexed by AuthStatus ordinal; the values 1 and 2 select the temporary-PIN and
 * terms-update branches in LoginResultHandler, and any slot left at 0 falls to its default route.
 */
package agreement.loader;

import app.refill.AuthStatus;

// Maps AuthStatus ordinals to the case labels used by LoginResultHandler.
public abstract class AuthStatusMapping {
    public static final int[] SWITCH_MAP;

    static {
        // Sized from values() so that every AuthStatus ordinal is a valid index.
        int[] map = new int[AuthStatus.values().length];
        try {
            AuthStatus status = AuthStatus.PASSWORD_UPDATE_REQUIRED;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AuthStatus status = AuthStatus.AGREEMENTS_UPDATED;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }
}
