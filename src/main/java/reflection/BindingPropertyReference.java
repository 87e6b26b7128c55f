package reflection;

import errors.ReflectionUnavailableError;

import members.CallableMember;
import members.Property;
import members.Property1;

public final class BindingPropertyReference extends PropertyReference implements Property1 {
    public BindingPropertyReference(Class ownerClass, String signature) {
        // Flags 0: not synthetic, and the owner is looked up through
        // Reflection.getOrCreateKotlinClass.
        super(NoReceiver.INSTANCE, ownerClass, "binding", signature, 0);
    }

    @Override
    public CallableMember compute() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public Object invoke(Object target) {
        // resolve() never returns normally without full reflection
        resolve();
        throw null;
    }

    public final void resolve() {
        if (!isSynthetic) {
            CallableMember reflected = getReflected();
            // compute() returns this, so unless another member replaces it,
            // ReflectionUnavailableError is thrown.
            if (reflected != this) {
                ((BindingPropertyReference) ((Property1) ((Property) reflected))).resolve();
                return;
            }
            throw new ReflectionUnavailableError();
        }
        throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
    }
}
