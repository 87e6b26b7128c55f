package lazyinit;

import androidx.fragment.app.Fragment;

import app.topup.TopUpData;

import app.topup.TopUpArguments;

import kotlin.jvm.functions.Function0;

/**
 * A value a screen reads from its arguments on first use; kind selects it.
 */
public final class FragmentValueInitializer implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;

    public FragmentValueInitializer(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // 14: the completed order of the top-up (SuccessfulTopUpFragment), or null.
        TopUpData data = TopUpArguments.topUpData(fragment);
        // Arguments without top-up data give null rather than an exception, so readers must handle
        // null.
        return data != null ? data.successfulOrder : null;
    }
}
