/*
 * Immutable set of number-formatting settings decoded from NumberFormatting bit flags, compared
 * and hashed field by field so configs with equal settings are equal.
 */
package format;

import java.util.Locale;

import runtime.NullChecks;

public final class FormatConfig {
    public final int numberOfDecimals;
    public final boolean useCurrency;
    public final Character decimalSeparator;
    public final Locale locale;

    /**
     * Flag value 15 sets bits 1, 2 and 8, giving two decimals, currency on, and sv-SE in place of
     * the locale argument. Flag value 7 sets bits 1, 2 and 4; bit 4 is not read here, so the
     * passed locale is kept.
     */
    public FormatConfig(Locale locale, int config) {

        boolean useCurrency = false;
        Locale inputLocale = locale;

        if ((config & NumberFormatting.USE_CURRENCY) != 0) {
            useCurrency = true;
        }

        if ((config & NumberFormatting.SWEDISH_LOCALE) != 0) {
            inputLocale = new Locale("sv", "SE");
        }

        this.numberOfDecimals = (config & NumberFormatting.TWO_DECIMALS) != 0 ? 2 : 0;
        this.useCurrency = useCurrency;
        // The separator is not taken from the flags, so every instance built here has null, and
        // the formatters keep their locale's own separator.
        this.decimalSeparator = null;
        this.locale = inputLocale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FormatConfig)) {
            return false;
        } else {
            FormatConfig config = (FormatConfig) o;
            if (this.numberOfDecimals != config.numberOfDecimals) {
                return false;
            } else if (this.useCurrency != config.useCurrency) {
                return false;
            } else if (!NullChecks.areEqual(this.decimalSeparator, config.decimalSeparator)) {
                return false;
            } else {
                return NullChecks.areEqual(this.locale, config.locale);
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.locale.hashCode() + (((((this.numberOfDecimals * 31) + (this.useCurrency ? 1 : 0)) * 31) + (this.decimalSeparator == null ? 0 : this.decimalSeparator.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "DefaultConfig(numberOfDecimals=" + this.numberOfDecimals + ", useCurrency=" + this.useCurrency + ", decimalSeparator=" + this.decimalSeparator + ", locale=" + this.locale + ")";
    }
}
