package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;

/**
 * setEventRead is the only method here that returns nothing and takes no completion.
 */
public interface RewardsService {
    Object getEvents(d_2 completion);
    Object getBonusStatuses(d_2 completion);
    Object getVouchers(d_2 completion);
    void setEventRead(String eventId, boolean read);
    Object getInvite(d_2 completion);
}
