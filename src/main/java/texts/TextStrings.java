package texts;

/**
 * CMS text sections (a text is looked up by its key; the section only names the screens it
 * belongs to).
 */
public final class TextStrings {
    /** Texts shared by the screens: buttons, validation errors, progress. */
    public static final TextStrings COMMON = new TextStrings();
    /** Texts of the payment-card screens. */
    public static final Object PAYMENT_CARD = new Object();
    /** Texts of the log-in and sign-up screens. */
    public static final Object LOGIN = new Object();
    /** Texts of the settings screen. */
    public static final Object SETTINGS = new Object();
    /** Texts of the temporary PIN screen. */
    public static final Object TEMPORARY_PIN = new Object();
    /** Texts of the card top-up screens. */
    public static final Object CARD_TOP_UP = new Object();
    /** Texts of the saved-card top-up screen. */
    public static final Object SAVED_CARD_TOP_UP = new Object();
    /** Texts of the groups screen. */
    public static final Object GROUPS = new Object();
    /** Texts of the summary screen. */
    public static final Object SUMMARY = new Object();

    /**
     * Only COMMON is an instance of this class; the other sections are distinct plain Objects,
     * told apart only by reference, so their type carries nothing.
     */
    private TextStrings() {}
}
