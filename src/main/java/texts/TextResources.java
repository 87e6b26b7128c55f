package texts;

/**
 * CMS text sections of the forgotten-PIN, receipt e-mail, account and auto top-up screens (a text
 * is looked up by its key; the section only names the screens it belongs to).
 */
public final class TextResources {
    /** Texts of the forgotten-PIN screen. */
    public static final Object FORGOT_PIN = new Object();
    /** Texts of the receipt e-mail screen. */
    public static final Object RECEIPT = new Object();
    /** Texts of the delete-account screen. */
    public static final Object ACCOUNT = new Object();
    /** Texts of the auto top-up screens. */
    public static final Object instance = new Object();

    /**
     * Not instantiated; each section is a distinct plain Object, so sections are told apart only
     * by reference.
     */
    private TextResources() {}
}
