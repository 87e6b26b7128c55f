package se.obrotra.refillsdk.modules.refill.entity.enum_;

/**
 * Defines the customers ability to use their balance at the moment.
 */
public enum BalanceStatus {
    /**
     * Numeric codes are fixed per constant and read through getValue, so reordering constants
     * leaves the mapping unchanged.
     */
    UNKNOWN(0),
    /** The customer has access to their balance. */
    ALLOWED(1),
    /** The customer does not have access to their balance. */
    NOT_ALLOWED(2),
    /** The balance service is unavailable at the moment. */
    UNAVAILABLE(3);

    private final int value;

    BalanceStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
