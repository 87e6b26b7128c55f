package se.obrotra.refillsdk.modules.simregistration.service

import android.content.Context

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.simregistration.entity.SimRegistrationStatus
import se.obrotra.refillsdk.modules.simregistration.entity.ValidationMethod

/**
 * Service to handle sim registration for a given phone number.
 */
interface SimRegistrationService {

    /**
     * Register a Phone number in the browser.
     *
     * @param phoneNumber Phone number to register, must be of valid format.
     * @param method Register method to be used in the portal, if none is set the default for the company is used.
     * @return Result<SimRegistrationStatus> Success with the SimRegistrationStatus once the portal returns and Failure on error.
     */
    suspend fun registerPhoneNumber(
        context: Context,
        phoneNumber: String,
        method: ValidationMethod? = null
    ): Result<SimRegistrationStatus>

    /**
     * Get status for a phone number. Use the provided company.
     *
     * @param phoneNumber Phone number get the status for, must be of valid format.
     * @return Result<SimRegistrationStatus> Success with SimRegistrationStatus on success and Failure on error.
     */
    suspend fun getSimRegistrationStatus(phoneNumber: String): Result<SimRegistrationStatus>
}
