package runtime;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

/**
 * Kotlin class references for the screens' view models (kotlin.jvm.internal.Reflection).
 */
public final class ReflectionSupport {
    /** The factory kotlin's references are made with. */
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionSupport() {}

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
