/*
 * Pairs each payment method with a string code from getValue; only PAYMENT_CARD's code, "CARD",
 * differs from its constant name.
 */
package se.obrotra.refillsdk.modules.refill.entity.enum_;

public enum PaymentMethod {
    PAYMENT_CARD("CARD"),
    SWISH("SWISH"),
    VIPPS("VIPPS");

    private final String value;

    PaymentMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
