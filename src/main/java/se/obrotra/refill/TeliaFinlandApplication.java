/*
 * Android application entry point. On creation it builds the dimension and language-preference
 * helpers, starts the refill SDK with settings read from string resources, and then installs the
 * app-wide number format config. The language passed to the SDK comes from the saved preference,
 * else the device language, else English. Reading it requires appPreferences, so onCreate must
 * assign that field before initSdk runs.
 */
package se.obrotra.refill;

import android.app.Application;
import android.content.Context;

import common.ApplicationHooks;

import se.obrotra.refillsdk.modules.product.config.ProductConfig;

import fi.cyvalor.refill.android.R;

import format.FormatConfig;
import format.NumberFormatting;

import java.util.Locale;

import language.LanguageConfigs;
import language.Locales;

import se.obrotra.refillsdk.modules.refill.config.RefillConfig;

import app.topup.LanguagePreferences;

import se.obrotra.refillsdk.modules.content.config.ContentConfig;

import se.obrotra.refillsdk.RefillSdk;
import se.obrotra.refillsdk.config.ApplicationConfig;
import se.obrotra.refillsdk.config.EnvironmentConfig;
import se.obrotra.refillsdk.config.LanguageConfig;
import se.obrotra.refillsdk.config.SdkConfig;

import app.ui.LazyDimens;

import runtime.NullChecks;

public final class TeliaFinlandApplication extends Application implements ApplicationHooks {

    public LanguagePreferences appPreferences;
    public LazyDimens dimens;

    /**
     * With no saved choice and a device language of "fi", this returns the first supported config
     * whose getValue() equals "fi". A language with no match, such as "xx", gives ENGLISH.
     */
    public final LanguageConfig resolveLanguageConfig() {
        LanguagePreferences appPreferences = this.appPreferences;
        LanguageConfig languageConfig = null;

        if (appPreferences != null) {
            LanguageConfig savedLanguage = appPreferences.getSelectedLanguage();

            if (savedLanguage == null) {
                Locale locale = Locale.getDefault();

                for (LanguageConfig config : LanguageConfigs.supported) {
                    if (NullChecks.areEqual(config.getValue(), locale.getLanguage())) {
                        languageConfig = config;
                        break;
                    }
                }
                if (languageConfig == null) {
                    return LanguageConfig.ENGLISH;
                }
                return languageConfig;

            }
            return savedLanguage;
        }
        // Reached only while the field is unset, before onCreate assigns it. The helper is
        // expected to throw, and the throw below makes the method end on every path.
        NullChecks.throwUninitialized("appPreferences");
        throw null;

    }

    public final void initSdk() {
        // string from strings.xml
        String apiKey = this.getString(R.string.sdk_api_key);
        String companyName = this.getString(R.string.company_name);

        EnvironmentConfig environment;
        // The environment is the first of test, staging and production whose resource string reads
        // "production". If none does, startup fails with IllegalStateException.
        if (NullChecks.areEqual("production", this.getString(R.string.environment_test))) {
            environment = EnvironmentConfig.TEST;
        } else if (NullChecks.areEqual("production", this.getString(R.string.environment_staging))) {
            environment = EnvironmentConfig.STAGING;
        } else if (NullChecks.areEqual("production", this.getString(R.string.environment_production))) {
            environment = EnvironmentConfig.PRODUCTION;
        } else {
            throw new IllegalStateException("Must be a valid environment");
        }

        LanguageConfig language = resolveLanguageConfig();
        String country = this.getString(R.string.country_code);

        // Package name, version name and version code are passed as fixed literals.
        ApplicationConfig appConfig = new ApplicationConfig(apiKey,
                "com.example.topup",
                "4.3.6",
                40306001,
                companyName,
                environment,
                language,
                country
        );

        ContentConfig contentConfig = new ContentConfig();

        ProductConfig productConfig = new ProductConfig();

        // string from strings.xml
        String portal = this.getString(R.string.payment_portal_callback);

        RefillConfig refillConfig = new RefillConfig(portal);

        SdkConfig sdkConfig = new SdkConfig(appConfig, refillConfig, contentConfig, productConfig, null);

        Context context = this.getApplicationContext();

        // Prefers the application context when one is returned, otherwise falls back to the
        // context already obtained.
        Context sdkContext = context;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            sdkContext = applicationContext;
        }
        RefillSdk.init(sdkContext, sdkConfig);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.dimens = new LazyDimens(this);
        this.appPreferences = new LanguagePreferences(this);
        this.initSdk();

        NullChecks.debugLogging = false;

        // Set after initSdk. Flags 7 mean two decimals and currency in Locales.appLocale. It
        // affects NumberFormatting's lazy formatters only if they have not yet been read.
        NumberFormatting.defaultConfig = new FormatConfig(Locales.appLocale, 7);
    }
}
