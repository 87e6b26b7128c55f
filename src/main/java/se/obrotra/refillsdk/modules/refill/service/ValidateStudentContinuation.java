/*
 * Holds the resumption value, the step label and the saved service of a suspended
 * CustomerServiceImpl.validateStudent call.
 */
package se.obrotra.refillsdk.modules.refill.service;

import runtime.CoroutineCallback;

import suspending.ContinuationBase;

public final class ValidateStudentContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public CustomerServiceImpl spilledService;
    public final CustomerServiceImpl outerService;

    public ValidateStudentContinuation(CustomerServiceImpl customerserviceimpl, CoroutineCallback completion) {
        super(completion);
        outerService = customerserviceimpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= 0x80000000;
        // Re-enters validateStudent with a null first argument and this object as the callback,
        // and returns whatever that call returns.
        return outerService.validateStudent(null, this);
    }
}
