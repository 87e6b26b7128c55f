/*
 * State object for CardRegistrationServiceImpl.registerPaymentCard, whose only argument is this
 * object; invokeSuspend sets result and label's top bit before re-entering it.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class RegisterPaymentCardContinuation extends c_2 {
    public CardRegistrationServiceImpl savedService;
    public Object result;
    public int label;
    public final CardRegistrationServiceImpl service;

    public RegisterPaymentCardContinuation(CardRegistrationServiceImpl cardRegistrationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = cardRegistrationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes: label 3 becomes 0x80000003, and a second call leaves it so.
        this.label |= Integer.MIN_VALUE;
        return this.service.registerPaymentCard(this);
    }
}
