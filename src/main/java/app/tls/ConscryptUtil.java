/*
 * Version checks for Conscrypt. isSupported compares the running version against 2.1 field by
 * field, major first, then minor, then patch. isConscryptSupported returns the cached
 * ConscryptAvailability.available flag.
 */
package app.tls;

import org.conscrypt.Conscrypt;

public abstract class ConscryptUtil {

    // True when the Conscrypt version is 2.1.0 or newer.
    public static boolean isSupported()
    {
        Conscrypt.Version version = Conscrypt.version();
        // Example: 3.0.0 passes at the major check, and 2.0.5 fails at the minor check.
        if (version.major() != 2) {
            return version.major() > 2;
        }
        if (version.minor() != 1) {
            return version.minor() > 1;
        }
        return version.patch() >= 0;
    }

    public static boolean isConscryptSupported()
    {
        return ConscryptAvailability.available;
    }
}
