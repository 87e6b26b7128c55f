package localization;

/**
 * The CMS text section of the top-up success screen (a text is looked up by its key; the
 * section only names the screen).
 */
public final class Texts {
    public static final Texts INSTANCE = new Texts();

    /**
     * With the constructor private, INSTANCE stays the only instance, so identity comparison
     * works.
     */
    private Texts() {}
}
