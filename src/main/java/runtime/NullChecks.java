package runtime;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import kotlinx.coroutines.CoroutineScope;

/**
 * The null checks that the Java files call with the name first and the value second; each one
 * forwards to kotlin.jvm.internal.Intrinsics, which takes the value first.
 */
public final class NullChecks {
    /**
     * Holds only static members; not instantiated.
     */
    private NullChecks() {}

    public static boolean areEqual(Object first, Object second) {
        // True when both are null, or when first equals second.
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        // Throws an UninitializedPropertyAccessException naming the property; it never returns
        // normally.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Debug logging of the app (developer messages); the Application class turns it off. */
    public static boolean debugLogging;

    public static void checkNotNullParameter(String name, Object value) {
        // The order is swapped for Intrinsics, which takes the value first; a null value throws a
        // NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** An expression's value must not be null (the name, then the value). */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        // A null value throws a NullPointerException naming the expression.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** The lifecycle-bound coroutine scope of an activity or fragment. */
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** The view model's coroutine scope (cancelled when it is cleared). */
    public static CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The fragment's view model of the class, made on first read (the fragment-ktx viewModels). */
    public static ViewModelLazy viewModels(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        // extrasProducer and factoryProducer change places because createViewModelLazy takes the
        // extras before the factory.
        return (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    /** The value must not be null (the name, then the value). */
    public static void checkNotNull(String name, Object value) {
        // A null value throws a NullPointerException with the name as its message.
        Intrinsics.checkNotNull(value, name);
    }
}
