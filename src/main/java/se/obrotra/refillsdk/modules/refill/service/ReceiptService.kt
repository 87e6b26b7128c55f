package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;

/**
 * Sends the receipt of the given order to the given email address.
 */
public interface ReceiptService {
    Object sendReceipt(String orderId, String email, d_2 completion);
}
