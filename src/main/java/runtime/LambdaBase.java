package runtime;

import kotlin.jvm.internal.Lambda;

/**
 * The base of the app's callbacks that Kotlin code calls as functions (kotlin's Lambda).
 */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
