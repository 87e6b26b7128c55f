/*
 * Status values a SIM registration lookup can report, each carrying its wire string, which here
 * matches the constant name exactly.
 */
package se.obrotra.refillsdk.modules.simregistration.entity;

public enum SimStatus {
    ALREADY_REGISTERED("ALREADY_REGISTERED"),
    IMMEDIATE_IDENTIFICATION_REQUIRED("IMMEDIATE_IDENTIFICATION_REQUIRED"),
    FUTURE_IDENTIFICATION_REQUIRED("FUTURE_IDENTIFICATION_REQUIRED"),
    INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
    TECHNICAL_ERROR("TECHNICAL_ERROR");

    private final String value;

    SimStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
