/*
 * Holds the process-wide ReflectionFactory, chosen once at class load, and creates owner class
 * references.
 */
package reflection;

public abstract class Reflection {
    public static final ReflectionFactory factory;

    static {
        // Uses the full reflection implementation when it is on the classpath, else the basic factory.
        ReflectionFactory found = null;
        try {
            ReflectionFactory loaded = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            found = loaded;
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        if (found == null) {
            found = new ReflectionFactory();
        }
        factory = found;
    }

    public static OwnerClassReference getOrCreateKotlinClass(Class jClass) {
        factory.getClass();
        // Builds a new OwnerClassReference on every call; none is cached.
        return new OwnerClassReference(jClass);
    }
}
