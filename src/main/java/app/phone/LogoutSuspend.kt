package app.phone

import app.extensions.authenticationService

/**
 * Suspends until the authentication service finishes logging out.
 */
suspend fun SettingsBottomSheet.logoutSuspend() = authenticationService.logout()
