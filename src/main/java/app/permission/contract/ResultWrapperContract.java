package app.permission.contract;

import android.content.Intent;

import resultcontract.ResultContract;

/**
 * Wraps the returned intent and result code into an activity result.
 */
public final class ResultWrapperContract extends ResultContract {
    /**
     * No parsing: any result code, and a null intent, are passed through unchanged.
     */
    @Override
    public final Object parseResult(Intent intent, int i) {
        return new androidx.activity.result.a_2(intent, i);
    }

    protected ResultWrapperContract() {
        super((int) 0);
    }
}
