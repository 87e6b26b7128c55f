package by.kirich1409.viewbindingdelegate;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * A fragment's view binding, made by the factory from the fragment on first read and made again
 * when the fragment has a new view.
 */
public final class d_2 {
    public final Function1 factory;
    private Object binding;
    private View boundView;

    public d_2(Function1 factory) {
        this.factory = factory;
    }

    public final Object a(Fragment thisRef, KProperty property) {
        View view = thisRef.requireView();
        if (binding == null || boundView != view) {
            binding = factory.invoke(thisRef);
            boundView = view;
        }
        return binding;
    }
}
