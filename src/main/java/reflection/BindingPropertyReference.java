/*
 * Property reference to a property named binding; the caller supplies the owner class and getter
 * signature, and flags are 0.
 */
package reflection;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class BindingPropertyReference extends PropertyReference1Impl {
    public BindingPropertyReference(Class ownerClass, String signature) {
        super(ownerClass, "binding", signature, 0);
    }
}
