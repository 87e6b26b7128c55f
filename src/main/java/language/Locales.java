package language;

import java.util.Locale;

/**
 * The locale the app formats numbers and amounts with: Finnish, in Finland (the country the SDK
 * is configured for).
 */
public final class Locales {
    private Locales() {}

    /**
     * This locale is fixed and does not follow the device's language setting.
     */
    public static final Locale appLocale = new Locale("fi", "FI");
}
