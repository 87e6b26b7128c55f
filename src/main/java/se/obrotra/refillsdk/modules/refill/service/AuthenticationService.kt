/*
 * Declares the authentication operations as suspend functions returning Any;
 * AuthenticationServiceImpl returns Result values from them, and logout defaults forceLogout to
 * false.
 */
package se.obrotra.refillsdk.modules.refill.service

import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable

internal interface AuthenticationService {
    suspend fun login(username: String, password: String): Any
    suspend fun logout(forceLogout: Boolean = false): Any
    suspend fun register(customerMutable: CustomerMutable): Any
    suspend fun requestPassword(username: String, email: String): Any
    suspend fun updatePassword(currentPassword: String, password: String): Any
    suspend fun validatePassword(password: String): Any
}
