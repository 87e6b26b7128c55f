package by.kirich1409.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's view binding as a Kotlin delegate: bind makes it from the fragment's view, on
 * first read and again for each new view (d_2).
 */
fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> {
    val delegate = d_2 { fragment -> bind((fragment as Fragment).requireView()) }
    @Suppress("UNCHECKED_CAST")
    return ReadOnlyProperty { thisRef: Fragment, property: KProperty<*> -> delegate.a(thisRef, property) as T }
}
