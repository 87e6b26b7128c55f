package resources;

/**
 * CMS text sections of the account, profile and PIN screens (a text is looked up by its key; the
 * section only names the screen it belongs to).
 */
public final class TextResources {
    /** Texts of the account (delete account) screens. */
    public static final Object accountTexts = new Object();
    /** Texts of the profile (customer e-mail) screens. */
    public static final Object profileTexts = new Object();
    /** Texts of the PIN screens. */
    public static final Object pinTexts = new Object();

    /**
     * Holds only static sections; the private constructor keeps it from being instantiated.
     */
    private TextResources() {}
}
