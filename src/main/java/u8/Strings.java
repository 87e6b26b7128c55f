package u8;

/**
 * CMS text section of the saved-card top-up screen.
 */
public final class Strings {
    public static final Strings INSTANCE = new Strings();

    private Strings() {}
}
