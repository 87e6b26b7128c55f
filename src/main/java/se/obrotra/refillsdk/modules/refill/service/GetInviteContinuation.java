/*
 * State object for RewardsServiceImpl.getInvite; invokeSuspend stores its argument, marks label
 * with the sign bit and re-enters getInvite, passing this object.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class GetInviteContinuation extends c_2 {
    public RewardsServiceImpl savedService;
    public Object result;
    public int label;
    public final RewardsServiceImpl service;

    public GetInviteContinuation(RewardsServiceImpl rewardsServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = rewardsServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR is idempotent: a label already holding the bit stays the same.
        this.label |= Integer.MIN_VALUE;
        return this.service.getInvite(this);
    }
}
