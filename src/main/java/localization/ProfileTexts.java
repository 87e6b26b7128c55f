package localization;

/**
 * The CMS text sections of the profile screens (a text is looked up by its key; the section only
 * names the screen).
 */
public final class ProfileTexts {
    /** The receipt e-mail screen. */
    public static final ProfileTexts EMAIL = new ProfileTexts();

    /**
     * With the constructor private, EMAIL stays the only instance, so identity comparison works.
     */
    private ProfileTexts() {}
}
