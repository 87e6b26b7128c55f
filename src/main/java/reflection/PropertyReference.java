/*
 * Adds property behavior to CallableReference. Constructor flags are split into bits, and the
 * reflected member is computed once and cached. Equality compares owner, name, signature and
 * receiver with other property references, and defers to the reflected member for other KProperty
 * values.
 */
package reflection;

import checks.NullChecks;

import common.HashCodes;

import members.CallableMember;
import kotlin.reflect.KProperty;

import text.StringBuilders;

public abstract class PropertyReference extends CallableReference implements KProperty {
    public final boolean isSynthetic;

    public PropertyReference(Object receiver, Class ownerClass, String name, String signature, int flags) {
        // Bit 0 of flags sets useJavaClass and bit 1 sets isSynthetic; for example, flags 3 sets
        // both and flags 1 only useJavaClass.
        super(receiver, ownerClass, name, signature, (flags & 1) == 1);
        this.isSynthetic = (flags & 2) == 2;
    }

    public final CallableMember getReflected() {
        // Synthetic references never compute or cache; they stand for themselves.
        if (this.isSynthetic) {
            return this;
        }
        CallableMember cached = this.reflected;
        // The first call stores compute's result, and later calls reuse it.
        if (cached == null) {
            CallableMember computed = compute();
            this.reflected = computed;
            return computed;
        }
        return cached;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) obj;
            return getOwner().equals(propertyReference.getOwner()) && name.equals(propertyReference.name) && signature.equals(propertyReference.signature) && NullChecks.areEqual(this.receiver, propertyReference.receiver);
        }
        if (obj instanceof KProperty) {
            return obj.equals(getReflected());
        }
        return false;
    }

    public final int hashCode() {
        // Built from signature, name and owner, the values equals compares apart from the
        // receiver, so equal references hash alike.
        return signature.hashCode() + HashCodes.combine(name, getOwner().hashCode() * 31, 31);
    }

    public final String toString() {
        CallableMember reflected = getReflected();
        // When full reflection supplies another member, its text is used; otherwise the text is
        // "property", the name and a note that Kotlin reflection is not available.
        if (reflected != this) {
            return reflected.toString();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("property ");
        return StringBuilders.concat(builder, name, " (Kotlin reflection is not available)");
    }
}
