/*
 * Builds two shared NumberFormat instances, one plain and one for currency, each created lazily
 * from whatever defaultConfig holds at first use. formatNumber picks one by flag bits, sets its
 * fraction digits on each call and formats the value, so every call reconfigures the cached
 * object. defaultConfig is a mutable static that the application replaces at startup. Its settings
 * reach the cached formatters only if it is set before either lazy value is first read.
 */
package format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NumberFormatting {

    public static final int TWO_DECIMALS = 1 << 0;
    public static final int USE_CURRENCY = 1 << 1;
    public static final int SWEDISH_LOCALE = 1 << 3;


    /**
     * Each formatter is built with no digit limits; formatNumber sets the digits later.
     */
    public static final Lazy numberFormatLazy = LazyKt.lazy(() -> numberFormat(null, null));
    public static final Lazy currencyFormatLazy = LazyKt.lazy(() -> currencyFormat(null, null));

    /**
     * The value 15 gives two decimals, currency and sv-SE until the application replaces it.
     */
    public static FormatConfig defaultConfig = new FormatConfig(null, 15);

    /**
     * Currency symbol and grouping come from defaultConfig's locale. A non-null separator replaces
     * only the monetary decimal separator, which is the one currency output uses. Null digit
     * arguments keep the locale's defaults.
     */
    public static final NumberFormat currencyFormat(Integer minFractionDigits, Integer maxFractionDigits) {
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(defaultConfig.locale);

        if (currencyInstance instanceof DecimalFormat) {
            Character localSeparator = defaultConfig.decimalSeparator;
            if (localSeparator != null) {
                char charValue = localSeparator.charValue();
                DecimalFormat format = (DecimalFormat) currencyInstance;
                DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                symbols.setMonetaryDecimalSeparator(charValue);
                format.setDecimalFormatSymbols(symbols);
            }
        }

        if (minFractionDigits != null) {
            currencyInstance.setMinimumFractionDigits(minFractionDigits);
        }
        if (maxFractionDigits != null) {
            currencyInstance.setMaximumFractionDigits(maxFractionDigits);
        }
        return currencyInstance;
    }

    public static final NumberFormat numberFormat(Integer minFractionDigits, Integer maxFractionDigits) {
        // Unlike currencyFormat, this uses the default locale rather than defaultConfig.locale,
        // and it replaces the plain decimal separator.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        if (numberInstance instanceof DecimalFormat) {
            Character localSeparator = defaultConfig.decimalSeparator;
            if (localSeparator != null) {
                char charValue = localSeparator.charValue();
                DecimalFormat format = (DecimalFormat) numberInstance;
                DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                symbols.setDecimalSeparator(charValue);
                format.setDecimalFormatSymbols(symbols);
            }
        }

        if (minFractionDigits != null) {
            numberInstance.setMinimumFractionDigits(minFractionDigits);
        }
        if (maxFractionDigits != null) {
            numberInstance.setMaximumFractionDigits(maxFractionDigits);
        }
        return numberInstance;
    }

    public static synchronized String formatNumber(Number number, int config) {

        int numberOfDecimals = 0;
        boolean useCurrency = false;

        // Set flag bits take the value from the default config
        if ((config & TWO_DECIMALS) != 0) {
            numberOfDecimals = defaultConfig.numberOfDecimals;
        }
        if ((config & USE_CURRENCY) != 0) {
            useCurrency = defaultConfig.useCurrency;
        }

        try {
            if (useCurrency) {
                // Both branches end with the same digit count, because numberOfDecimals is either
                // 0 or the default. With a default of 2, config 3 gives 2 digits, so 1234.567
                // prints with fraction 57. Config 2 gives 0 digits, so it rounds to 1235. Both
                // outputs carry the currency symbol.
                if (numberOfDecimals != defaultConfig.numberOfDecimals) {
                    getCurrencyFormat().setMinimumFractionDigits(numberOfDecimals);
                    getCurrencyFormat().setMaximumFractionDigits(numberOfDecimals);
                }
                else {
                    getCurrencyFormat().setMinimumFractionDigits(defaultConfig.numberOfDecimals);
                    getCurrencyFormat().setMaximumFractionDigits(defaultConfig.numberOfDecimals);
                }

                // The shared lazy formatter is mutated before use; formatNumber holds the class
                // lock, so concurrent calls do not see each other's digit settings.
                return getCurrencyFormat().format(number);
            }
            else {
                if (numberOfDecimals != defaultConfig.numberOfDecimals) {
                    getNumberFormat().setMinimumFractionDigits(numberOfDecimals);
                    getNumberFormat().setMaximumFractionDigits(numberOfDecimals);
                }
                else {
                    getNumberFormat().setMinimumFractionDigits(defaultConfig.numberOfDecimals);
                    getNumberFormat().setMaximumFractionDigits(defaultConfig.numberOfDecimals);
                }

                return getNumberFormat().format(number);
            }
        }
        catch (Exception e) {
            // Any exception from configuring or formatting is printed and turned into an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The first call of either getter builds the formatter from defaultConfig at that moment;
     * later changes to defaultConfig do not rebuild it.
     */
    public static NumberFormat getCurrencyFormat() {
        return (NumberFormat) currencyFormatLazy.getValue();
    }

    public static NumberFormat getNumberFormat() {
        return (NumberFormat) numberFormatLazy.getValue();
    }
}
