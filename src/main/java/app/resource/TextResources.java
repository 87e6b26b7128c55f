package app.resource;

/**
 * The CMS text section of the phone rows (a text is looked up by its key; the section only names
 * the rows).
 */
public final class TextResources {
    /**
     * This is the one instance. The private constructor keeps any other from being made.
     */
    public static final TextResources instance = new TextResources();

    private TextResources() {}
}
