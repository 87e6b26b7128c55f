/*
 * Lists the supported languages with their codes and resolves a Locale to one of them.
 */
package se.obrotra.refillsdk.config

import java.util.Locale

enum class LanguageConfig(val value: String) {
    ENGLISH("en"),
    FINNISH("fi"),
    SWEDISH("sv"),
    NORWEGIAN("no"),
    ARABIC("ar"),
    POLISH("pl"),
    DARI("fa-af"),
    FARSI("fa");

    companion object {
        fun getFromLocale(locale: Locale, default: LanguageConfig = ENGLISH): LanguageConfig {
            // Matches only locale.language, so Locale("sv", "SE") gives SWEDISH; a language not in
            // the list returns default.
            return values().firstOrNull { it.value == locale.language } ?: default
        }
    }
}
