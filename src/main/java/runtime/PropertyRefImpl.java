package runtime;

import kotlin.jvm.internal.PropertyReference1Impl;

import reflection.PropertyRef;

/**
 * The view-binding property of a screen, named by its getter's signature (as
 * reflection.BindingPropertyReference).
 */
public final class PropertyRefImpl extends PropertyReference1Impl implements PropertyRef {
    public PropertyRefImpl(Class ownerClass, String signature) {
        super(ownerClass, "binding", signature, 0);
    }
}
