package e7;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * The view-binding property of a screen, named by its getter's signature (as
 * reflection.BindingPropertyReference).
 */
public final class PropertyReference extends PropertyReference1Impl {
    public PropertyReference(Class ownerClass, String signature) {
        super(ownerClass, "binding", signature, 0);
    }
}
