package views;

/**
 * CMS text sections of the shared answers (yes, no) and of the bonus info screen.
 */
public final class ViewUtils {
    /** Texts shared by the screens (yes, no). */
    public static final Object defaults = new Object();
    /** Texts of the bonus info screen. */
    public static final Object labels = new Object();
    /** Texts shared by every screen (the generic error). */
    public static final Object genericTexts = new Object();

    /**
     * Not instantiated; the three sections are distinct plain Objects.
     */
    private ViewUtils() {}
}
