/*
 * Turns a Date into text with SimpleDateFormat, where bit flags can replace the caller's pattern
 * with an ISO date and swap the root locale for the device default. A null date or any formatting
 * exception yields an empty string.
 */
package format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatting {

    public static final int ISO_FORMAT = 1 << 0;
    public static final int LOCALIZED_FORMAT = 1 << 1;

    public static String formatDate(Date date, String pattern, int flags) {

        String formatString = pattern;
        Locale formatLocale = Locale.ROOT;

        // ISO_FORMAT overrides the pattern argument, so flags 3 give yyyy-MM-dd in the default
        // locale.
        if ((flags & ISO_FORMAT) != 0) {
            formatString = "yyyy-MM-dd";
        }

        if ((flags & LOCALIZED_FORMAT) != 0) {
            // Without LOCALIZED_FORMAT the locale-neutral root locale is kept.
            formatLocale = Locale.getDefault();
        }

        if (date != null) {
            try {
                return new SimpleDateFormat(formatString, formatLocale).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }
}
