package build;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Facts of this build the about screen shows.
 */
public final class BuildInfo {
    /** The date of this build; fixed here like the version name and code the about screen shows. */
    public static final Date BUILD_DATE = new GregorianCalendar(2026, 11, 12).getTime();

    /**
     * Holds only the static build date; it is never instantiated.
     */
    private BuildInfo() {}
}
