/*
 * Exposes standardPredicate as a reusable three-argument function object, so code expecting a
 * TriFunction can apply the standard response mapping.
 */
package se.obrotra.refillsdk.http.result;

import bridge.FunctionPointer;

import functions.TriFunction;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Function reference to {@link ResultPredicateKt#standardPredicate}.
 */
public final class StandardPredicateAdapter extends FunctionPointer implements TriFunction {
    public static final StandardPredicateAdapter INSTANCE = new StandardPredicateAdapter();

    @Override
    public final Object invoke(Object call, Object response, Object throwable) {
        // Arguments are cast without checks, so a non-null argument of the wrong type throws
        // ClassCastException, while nulls pass through.
        return ResultPredicateKt.standardPredicate((Call) call, (Response) response, (Throwable) throwable);
    }

    public StandardPredicateAdapter() {
        // Passes the arity, owner class, name and JVM signature that describe standardPredicate.
        // The signature string must match that method's parameter and return types.
        super(3, ResultPredicateKt.class, "standardPredicate",
                "standardPredicate(Lretrofit2/Call;Lretrofit2/Response;Ljava/lang/Throwable;)Lse/obrotra/refillsdk/http/result/Result;",
                1);
    }
}
