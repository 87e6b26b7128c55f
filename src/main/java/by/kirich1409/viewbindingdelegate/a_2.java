package by.kirich1409.viewbindingdelegate;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * An activity's view binding, made by the factory from the activity on first read (after
 * setContentView) and kept.
 */
public final class a_2 {
    public final Function1 factory;
    private Object binding;

    public a_2(Function1 factory) {
        this.factory = factory;
    }

    public final Object d_4(Activity thisRef, KProperty property) {
        if (binding == null) {
            binding = factory.invoke(thisRef);
        }
        return binding;
    }
}
