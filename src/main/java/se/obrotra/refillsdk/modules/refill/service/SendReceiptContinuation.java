/*
 * State object for ReceiptServiceImpl.sendReceipt; invokeSuspend records its argument in result,
 * sets the top bit of label and calls sendReceipt with two nulls and itself.
 */
package se.obrotra.refillsdk.modules.refill.service;

import u6.d_2;
import w6.c_2;

public final class SendReceiptContinuation extends c_2 {
    public ReceiptServiceImpl savedService;
    public Object result;
    public int label;
    public final ReceiptServiceImpl service;

    public SendReceiptContinuation(ReceiptServiceImpl receiptServiceImpl, d_2 continuation) {
        super(continuation);
        this.service = receiptServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.service.sendReceipt(null, null, this);
    }
}
