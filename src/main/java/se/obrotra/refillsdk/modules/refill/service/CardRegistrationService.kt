package se.obrotra.refillsdk.modules.refill.service;

import android.content.Context;

import u6.d_2;

/**
 * Card operations take a completion as their last argument and return an Object.
 */
public interface CardRegistrationService {
    /**
     * Tries to register a payment card with the customer.
     */
    Object registerCard(Context context, d_2 completion);

    Object removeCard(d_2 completion);
}
