/*
 * Validation methods the portal can pre-select; getValue gives the lowercase string sent as the
 * method URL parameter.
 */
package se.obrotra.refillsdk.modules.simregistration.entity;

public enum ValidationMethod {
    BANK_ID_SAME_DEVICE("bankid_samedevice"),
    BANK_ID_OTHER_DEVICE("bankid_otherdevice"),
    PHOTO_ID("photoid");

    private final String value;

    ValidationMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
