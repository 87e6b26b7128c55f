package format;

/**
 * A phone number (MSISDN) as the lists and fields show it.
 */
public final class MsisdnFormatter {
    private MsisdnFormatter() {}

    /** The number as stored (the backend keeps the national form, e.g. 0401234567). */
    public static String formatMsisdn(String msisdn) {
        // The input is returned unchanged, so null stays null.
        return msisdn;
    }
}
