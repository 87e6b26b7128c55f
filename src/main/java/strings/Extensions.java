package strings;

/**
 * Text helpers of the fields.
 */
public final class Extensions {
    private Extensions() {}

    /** The input without spaces, dashes and other separators (digits and '+' kept). */
    public static String normalize(String text) {
        return text.replaceAll("[^0-9+]", "");
    }
}
