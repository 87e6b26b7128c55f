/*
 * State object for CardRegistrationServiceImpl.removeCard; invokeSuspend saves its argument in
 * result, sets label's sign bit and calls removeCard with this object alone.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class RemoveCardContinuation extends c_2 {
    public CardRegistrationServiceImpl savedService;
    public Object result;
    public final CardRegistrationServiceImpl service;
    public int label;

    public RemoveCardContinuation(CardRegistrationServiceImpl cardRegistrationServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = cardRegistrationServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 2 becomes 0x80000002; the low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.service.removeCard(this);
    }
}
