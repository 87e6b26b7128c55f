package texts;

/**
 * CMS text sections (a text is looked up by its key; the section only names the screens it
 * belongs to).
 */
public final class TextStrings {
    /** Texts shared by the screens: buttons, validation errors, progress. */
    public static final TextStrings COMMON = new TextStrings();

    private TextStrings() {}
}
