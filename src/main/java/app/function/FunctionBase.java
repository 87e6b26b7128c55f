package app.function;

import kotlin.jvm.internal.Lambda;

/**
 * The base of the app's callbacks that Kotlin code calls as functions (kotlin's Lambda).
 */
public abstract class FunctionBase extends Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
