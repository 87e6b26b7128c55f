package se.obrotra.refillsdk.modules.refill.service

import android.content.Context

/**
 * Card operations take a completion as their last argument and return an Object.
 */
interface CardRegistrationService {
    /**
     * Tries to register a payment card with the customer.
     */
    suspend fun registerCard(context: Context): Any

    /**
     * Removes the customer's registered card; callers cast the Any result as for registerCard.
     */
    suspend fun removeCard(): Any
}
