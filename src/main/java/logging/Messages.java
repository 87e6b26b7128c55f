package logging;

/**
 * Log texts: a tag joined with a developer message.
 */
public final class Messages {
    private Messages() {}

    /** The prefix followed by the message; a null message prints as "null". */
    public static String join(String prefix, String message) {
        // No separator is added, so any spacing must be part of prefix.
        return prefix + message;
    }
}
