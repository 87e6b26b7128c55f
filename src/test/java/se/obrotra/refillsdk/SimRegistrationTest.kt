/*
 * Registers a number through the SIM registration module inside withPortal, with
 * IdentificationPortalStandIn answering the identification portal. setUp passes a SIM scheme to
 * AppSdk.init and sets the portal to answer not identified, so the cancelled case needs no setup
 * of its own.
 */
package se.obrotra.refillsdk

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.obrotra.refillsdk.http.result.ErrorType
import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.modules.simregistration.entity.SimRegistrationStatus
import se.obrotra.refillsdk.modules.simregistration.entity.SimStatus
import standin.IdentificationPortalStandIn

/** SIM registration through RefillSdk's SIM module and the identification portal stand-in. */
@RunWith(RobolectricTestRunner::class)
class SimRegistrationTest {
    private val number = "0701234567" // IMMEDIATE_IDENTIFICATION_REQUIRED in the seed data

    @Before
    fun setUp() {
        // Without a scheme AppSdk.init builds no SimRegistrationConfig.
        AppSdk.init(simScheme = "refillsim")
        IdentificationPortalStandIn.answerIdentified(false)
    }

    @Test
    fun identifiedNumberComesBackRegistered() {
        IdentificationPortalStandIn.answerIdentified(true)
        val status = withPortal(IdentificationPortalStandIn::answer) {
            RefillSdk.instance.simRegistrationModule.service.registerPhoneNumber(it, number)
        } as Result.Success<SimRegistrationStatus>
        // Once identified, the number reads as already registered.
        assertEquals(SimStatus.ALREADY_REGISTERED, status.body.getSimStatus())
    }

    @Test
    fun identificationCancelled() {
        val failure = withPortal(IdentificationPortalStandIn::answer) {
            RefillSdk.instance.simRegistrationModule.service.registerPhoneNumber(it, number)
        } as Result.Failure
        assertEquals(ErrorType.CANCELLED_BY_USER, failure.errorType)
    }
}
