/*
 * Bundles the host app's credentials, version, company and environment with its locale settings;
 * language defaults to English via Locale.UK, and country defaults to the device locale.
 */
package se.obrotra.refillsdk.config

import java.util.Locale

data class ApplicationConfig(
    val apiKey: String,
    val applicationId: String,
    val applicationVersionName: String,
    val applicationVersionCode: Int,
    val company: String,
    val environment: EnvironmentConfig,
    val language: LanguageConfig = LanguageConfig.getFromLocale(Locale.UK),
    val countryCode: String = Locale.getDefault().country
)
