/*
 * Holds the last known SIM registration status per phone number, kept in insertion order by
 * default.
 */
package se.obrotra.refillsdk.modules.simregistration.repository;

import java.util.LinkedHashMap;
import java.util.Map;

import se.obrotra.refillsdk.modules.simregistration.entity.SimRegistrationStatus;

public final class SimRegistrationRepository {
    /**
     * The setter swaps in the caller's map and the getter hands out this same map, so outside
     * changes affect lookups; an unknown number yields null.
     */
    private Map<String, SimRegistrationStatus> simRegistrationStatus = new LinkedHashMap<>();

    public final Map<String, SimRegistrationStatus> getSimRegistrationStatus() {
        return simRegistrationStatus;
    }

    public final SimRegistrationStatus getSimRegistrationStatus(String phoneNumber) {
        return simRegistrationStatus.get(phoneNumber);
    }

    public final void setSimRegistrationStatus(Map<String, SimRegistrationStatus> simRegistrationStatus) {
        this.simRegistrationStatus = simRegistrationStatus;
    }
}
