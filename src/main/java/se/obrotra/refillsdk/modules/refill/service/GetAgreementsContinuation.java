/*
 * State object for AgreementServiceImpl.getAgreements, whose only argument is this object;
 * invokeSuspend first keeps the passed value in result and sets label's sign bit.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class GetAgreementsContinuation extends c_2 {
    public AgreementServiceImpl savedService;
    public Object result;
    public final AgreementServiceImpl service;
    public int label;

    public GetAgreementsContinuation(AgreementServiceImpl agreementServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = agreementServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Assigning result before the call makes it readable through this object once
        // getAgreements is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.service.getAgreements(this);
    }
}
