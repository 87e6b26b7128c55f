/*
 * State object for AgreementServiceImpl.approveAgreements that also exposes a public Iterator and
 * a current Agreement; invokeSuspend saves its argument to result, flags label and calls
 * approveAgreements again with a null list and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import java.util.Iterator;

import u6.d_2;
import w6.c_2;

import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement;

public final class ApproveAgreementsContinuation extends c_2 {
    public AgreementServiceImpl savedService;
    public Iterator iterator;
    public Agreement agreement;
    public Object result;
    public int label;
    public final AgreementServiceImpl service;

    public ApproveAgreementsContinuation(AgreementServiceImpl agreementServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = agreementServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE leaves an already negative label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.service.approveAgreements(null, this);
    }
}
