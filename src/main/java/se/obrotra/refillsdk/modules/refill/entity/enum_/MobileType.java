package se.obrotra.refillsdk.modules.refill.entity.enum_;

/**
 * The type of mobile connection associated with the phone. 0=Unknown, 1=phone, 2=Broadband, 3=other
 */
public enum MobileType {
    /**
     * UNKNOWN holds code zero; the codes run 0 to 3 as listed in the type comment.
     */
    UNKNOWN(0),
    /** The connection is a phone. */
    PHONE(1),
    /** The connection is broadband. */
    BROADBAND(2),
    OTHER(3);

    private final int value;

    MobileType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
