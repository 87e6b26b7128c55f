/*
 * Unbound reference to the dataStore property of DataStores, with NoReceiver as its receiver and
 * flags 0, so it is neither synthetic nor owned by a plain Java class. compute returns the
 * reference itself, so getReflected yields this and resolve ends in ReflectionUnavailableError;
 * invoke therefore always throws.
 */
package reflection;

import errors.ReflectionUnavailableError;

import members.CallableMember;
import kotlin.reflect.KProperty;
import members.Property2;

import storage.DataStores;

public final class DataStorePropertyReference extends PropertyReference implements Property2 {
    public DataStorePropertyReference() {
        super(NoReceiver.INSTANCE, DataStores.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public CallableMember compute() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // resolve() never returns normally without full reflection
        resolve();
        throw null;
    }

    /**
     * If the reflected member were another reference, resolving would be handed to it through the
     * chain of casts.
     */
    public final void resolve() {
        if (!isSynthetic) {
            CallableMember reflected = getReflected();
            if (reflected != this) {
                ((DataStorePropertyReference) ((Property2) ((KProperty) reflected))).resolve();
                return;
            }
            throw new ReflectionUnavailableError();
        }
        throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
    }
}
