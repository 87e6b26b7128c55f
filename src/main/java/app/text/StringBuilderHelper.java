package app.text;

/**
 * String joins of the log messages.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {}

    /** The text followed by the value ("null" for none), as Kotlin's string templates join them. */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
