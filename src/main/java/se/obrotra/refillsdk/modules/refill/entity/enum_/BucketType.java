/*
 * Enumerates bucket kinds, each carrying a fixed integer code from 0 to 6 that getValue returns.
 */
package se.obrotra.refillsdk.modules.refill.entity.enum_;

public enum BucketType {
    UNKNOWN(0),
    COMBO(1),
    DATA(2),
    SMS(3),
    VOICE(4),
    MMS(5),
    MONEY(6);

    private final int value;

    BucketType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
