package app.phone

import app.extensions.authenticationService
import kotlin.coroutines.Continuation

/**
 * Suspends until the authentication service finishes logging out.
 */
suspend fun SettingsBottomSheet.logoutSuspend() = authenticationService.logout()

/** The logout as the call block the Java listeners launch (Extensions.launch). */
class LogoutSuspend(
    private val sheet: SettingsBottomSheet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = sheet.logoutSuspend()
}
