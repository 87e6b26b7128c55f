package reflection;

/**
 * The base of the app's callbacks that Kotlin code calls as functions (kotlin's Lambda).
 */
public abstract class Lambda extends kotlin.jvm.internal.Lambda {
    public Lambda(int arity) {
        super(arity);
    }
}
