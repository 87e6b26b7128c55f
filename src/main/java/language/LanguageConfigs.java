package language;

import se.obrotra.refillsdk.config.LanguageConfig;

/**
 * The languages the app offers, in the order they are offered.
 */
public final class LanguageConfigs {
    private LanguageConfigs() {}

    /**
     * Finnish comes first, so index 0 is the first language offered.
     */
    public static final LanguageConfig[] supported = {
            LanguageConfig.FINNISH, LanguageConfig.SWEDISH, LanguageConfig.ENGLISH
    };
}
