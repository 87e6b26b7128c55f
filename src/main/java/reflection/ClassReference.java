/*
 * Wraps a Java Class as a declaration container. Equality and hash code follow the wrapped class,
 * so two wrappers of one class are equal and hash alike.
 */
package reflection;

import checks.NullChecks;

public final class ClassReference implements DeclarationContainer {
    public final Class jClass;

    public ClassReference(Class jClass) {
        NullChecks.checkNotNull("jClass", jClass);
        this.jClass = jClass;
    }

    @Override
    public Class getJavaClass() {
        return this.jClass;
    }

    public boolean equals(Object obj) {
        if ((obj instanceof ClassReference) && NullChecks.areEqual(this.jClass, ((ClassReference) obj).jClass)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        // The text marks that only the Java class is known.
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
