package reflection;

import kotlin.jvm.internal.PropertyReference1Impl;

import properties.PropertyRef;

public final class BindingPropertyReference extends PropertyReference1Impl implements PropertyRef, members.Property {
    public BindingPropertyReference(Class ownerClass, String signature) {
        // Flags 0: not synthetic, and the owner is looked up through
        // Reflection.getOrCreateKotlinClass.
        super(ownerClass, "binding", signature, 0);
    }
}
