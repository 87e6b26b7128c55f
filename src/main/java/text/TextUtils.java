package text;

import kotlin.text.StringsKt;

/**
 * Kotlin's text functions (kotlin.text.StringsKt) as the Java screens call them; mask marks the
 * arguments left at their defaults (bit 2 the start index: from the end for lastIndexOf, bit 4
 * ignoreCase: false).
 */
public final class TextUtils {
    private TextUtils() {}

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        // The match is case-sensitive; ignoreCase is always false here.
        return StringsKt.contains(text, other, false);
    }

    public static int lastIndexOf(CharSequence text, char c, int startIndex, int mask) {
        // With bit 2 set the search starts at the text's last index and startIndex is not read;
        // case is compared exactly.
        return StringsKt.lastIndexOf(text, c, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        // Bit 2 starts at 0; bit 4 forces ignoreCase to false, e.g. mask 4 with ignoreCase true
        // compares case exactly.
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }
}
