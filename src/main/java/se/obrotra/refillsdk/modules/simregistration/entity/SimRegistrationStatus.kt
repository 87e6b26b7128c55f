package se.obrotra.refillsdk.modules.simregistration.entity

/**
 * Representation of a sim registration status.
 *
 * @property state The state of the sim registration.
 * @property simStatus [SimStatus] The processed state of the sim registration from [state].
 */
data class SimRegistrationStatus internal constructor(
    internal val state: String
) {
    /**
     * Matches state exactly against each SimStatus value; an unknown or empty state, or a
     * different letter case, maps to TECHNICAL_ERROR instead of throwing.
     */
    fun getSimStatus(): SimStatus = SimStatus.values().firstOrNull { it.value == state } ?: SimStatus.TECHNICAL_ERROR

    /**
     * Overridden so only the raw state is printed, not the derived status.
     */
    override fun toString(): String {
        return "SimRegistrationStatus(state=$state)"
    }
}
