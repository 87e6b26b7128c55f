/*
 * Maps each payment action to a string code from getValue; ORDER's code is "topup", not a form of
 * its constant name.
 */
package se.obrotra.refillsdk.modules.refill.entity.enum_;

public enum PaymentAction {
    ORDER("topup"),
    SUBSCRIPTION("subscription"),
    CARD_REGISTRATION("cardRegistration");

    private final String value;

    PaymentAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
