/*
 * Identifies which operator configuration the SDK runs against. Each constant carries the string
 * used to select it from configuration and maps to a base URL prefix through a switch. Selection
 * from a string goes through Companion.getFromConfigString, which scans the constants in
 * declaration order.
 */
package se.obrotra.refillsdk.config;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import runtime.NullChecks;

public enum CompanyConfig {
    TELIA_SWEDEN("telia"),
    TELIA_FINLAND("cyvalor"),
    TELIA_NORWAY("teliano"),
    HALEBOP("halebop"),
    TELENOR("telenor");

    public static final Companion Companion = new Companion(null);
    private final String value;

    CompanyConfig(String value) {
        this.value = value;
    }

    public final String getBaseUrlPrefix() {
        String prefix;
        // The first and fourth constants share one prefix, so a prefix alone does not identify a
        // constant.
        switch (this) {
            case TELIA_SWEDEN:
            case HALEBOP:
                prefix = "teliase";
                break;
            case TELIA_FINLAND:
                prefix = "teliafi";
                break;
            case TELIA_NORWAY:
                prefix = "teliano";
                break;
            case TELENOR:
                prefix = "telenor";
                break;
            // Every constant has a case above, so this branch is reached only if a constant is
            // added without a matching case.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return prefix;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Uses exact, case-sensitive string equality and returns null when nothing matches, so
         * callers must handle null. The argument itself must not be null.
         */
        public static CompanyConfig getFromConfigString(String providedCompany) {
            NullChecks.checkNotNullParameter("providedCompany", providedCompany);
            for (CompanyConfig config : CompanyConfig.values()) {
                if (NullChecks.areEqual(config.getValue(), providedCompany)) {
                    return config;
                }
            }
            return null;
        }
    }
}
