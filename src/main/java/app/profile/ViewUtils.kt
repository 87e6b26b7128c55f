/*
 * Provides overridable default hooks and static reflection helpers shared through a companion
 * object. For template rendering, findPropertyAccessor picks a fetcher for a name on a context
 * object: first a built-in fetcher for maps, and for lists, iterators and arrays when the name
 * starts with a digit; then reflective lookup of methods and fields, walked up the class chain and
 * through the implemented interfaces. Two View helpers reach hidden members by reflection, each
 * looked up on first use and cached in companion fields shared by all instances. The other members
 * turn a saved Bundle into a SavedStateHandle, build screen transitions, log profile installer
 * results and resolve host names.
 */
package app.profile

import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.UnknownHostException
import logging.Logger
import com.google.android.material.transition.MaterialSharedAxis as AxisTransition
import com.samskivert.mustache.DefaultCollector
import com.samskivert.mustache.Mustache.VariableFetcher
import okhttp3.internal.platform.Platform
import androidx.transition.Slide

// Bundles several small default implementations: template property lookup, view reflection
// helpers, profile installer logging and host lookup.
open class ViewUtils() : DefaultCollector() {
    companion object {
        /**
         * Cached result of the setFrame lookup; it stays null when the lookup failed, and
         * setFrameLookupDone stops any retry.
         */
        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var setFrameLookupDone = false

        /**
         * Cached mViewFlags field, or null when absent; viewFlagsLookupDone records that the
         * lookup already ran, so it is tried at most once.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsLookupDone = false

        /**
         * Separate instances of this class, each with the default behaviour of the open methods.
         */
        @JvmField
        val defaultAdapter: ViewUtils = ViewUtils()

        @JvmField
        val alternateAdapter: ViewUtils = ViewUtils()

        @JvmField
        val fallbackAdapter: ViewUtils = ViewUtils()

        @JvmField
        val noopAdapter: ViewUtils = ViewUtils()

        init {
            CUSTOM_FETCHER
        }

        /**
         * Companion aliases for the collector's built-in fetchers, so the static arrayAccessorFor
         * and findPropertyAccessor can return them.
         */
        @JvmField
        val mapResolver: VariableFetcher = MAP_FETCHER

        @JvmField
        val listResolver: VariableFetcher = LIST_FETCHER

        @JvmField
        val iteratorResolver: VariableFetcher = ITER_FETCHER

        @JvmField
        val objectArrayAccessor: VariableFetcher = OBJECT_ARRAY_HELPER

        @JvmField
        val booleanArrayAccessor: VariableFetcher = BOOLEAN_ARRAY_HELPER

        @JvmField
        val byteArrayAccessor: VariableFetcher = BYTE_ARRAY_HELPER

        @JvmField
        val charArrayAccessor: VariableFetcher = CHAR_ARRAY_HELPER

        @JvmField
        val shortArrayAccessor: VariableFetcher = SHORT_ARRAY_HELPER

        @JvmField
        val intArrayAccessor: VariableFetcher = INT_ARRAY_HELPER

        @JvmField
        val longArrayAccessor: VariableFetcher = LONG_ARRAY_HELPER

        @JvmField
        val floatArrayAccessor: VariableFetcher = FLOAT_ARRAY_HELPER

        @JvmField
        val doubleArrayAccessor: VariableFetcher = DOUBLE_ARRAY_HELPER

        @JvmField
        val unusedAdapter: ViewUtils = ViewUtils()

        @JvmField
        val spareAdapter: ViewUtils = ViewUtils()

        @JvmField
        val idleAdapter: ViewUtils = ViewUtils()

        @JvmField
        val extraAdapter: ViewUtils = ViewUtils()

        @JvmField
        val dummyAdapter: ViewUtils = ViewUtils()

        @JvmField
        val sentinelAdapter: ViewUtils = ViewUtils()

        @JvmField
        val nullAdapter: ViewUtils = ViewUtils()

        @JvmField
        val blankAdapter: ViewUtils = ViewUtils()

        @JvmField
        val reserveAdapter: ViewUtils = ViewUtils()

        @JvmField
        val backupAdapter: ViewUtils = ViewUtils()

        @JvmField
        val standbyAdapter: ViewUtils = ViewUtils()

        @JvmField
        val auxiliaryAdapter: ViewUtils = ViewUtils()

        /**
         * Adds the interfaces of cls, and recursively their super-interfaces, depth first; the
         * LinkedHashSet keeps first-seen order and drops repeats, so a shared super-interface is
         * searched only once. With includeSelf false only the interfaces are added, never cls
         * itself.
         */
        @JvmStatic
        fun collectInterfaces(
            set: LinkedHashSet<Class<*>>,
            cls: Class<*>,
            includeSelf: Boolean
        ) {
            if (includeSelf) {
                set.add(cls)
            }
            val interfaces = cls.interfaces
            for (iface in interfaces) {
                collectInterfaces(set, iface, true)
            }
        }

        /**
         * Matches the runtime array type; Array<*> covers every array of references, while each
         * primitive array type gets its own accessor, and a non-array gives null.
         */
        @JvmStatic
        fun arrayAccessorFor(o: Any): VariableFetcher? {
            return when (o) {
                is Array<*> -> objectArrayAccessor
                is BooleanArray -> booleanArrayAccessor
                is ByteArray -> byteArrayAccessor
                is CharArray -> charArrayAccessor
                is ShortArray -> ViewUtils.shortArrayAccessor
                is IntArray -> ViewUtils.intArrayAccessor
                is LongArray -> ViewUtils.longArrayAccessor
                is FloatArray -> ViewUtils.floatArrayAccessor
                is DoubleArray -> ViewUtils.doubleArrayAccessor
                else -> null
            }
        }

        /**
         * Builds a handle from the restored keys and values, or from the default arguments when
         * there is no restored state.
         */
        @JvmStatic
        fun restoreState(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // With no restored state, the default arguments are copied key by key into a fresh
            // handle; with neither bundle the handle starts empty.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val linkedHashMap = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        linkedHashMap.put(key, defaultState.get(key))
                    }
                    SavedStateHandle(linkedHashMap)
                }
            }
            // Restored state is stored as two parallel lists, where the key at index i belongs to
            // the value at index i.
            val keys =
                restoredState.getParcelableArrayList<android.os.Parcelable>("keys")
            val values =
                restoredState.getParcelableArrayList<android.os.Parcelable>("values")
            // Both lists must be present and of equal length; for example 3 keys with 2 values
            // fall through to the exception below.
            if (!(keys == null || values == null || keys.size != values.size)) {
                val linkedHashMap = LinkedHashMap<String, Any?>()
                for (i in keys.indices) {
                    val key = keys[i]
                    // The cast throws ClassCastException if a stored key is not a String.
                    linkedHashMap.put(key as String, values[i])
                }
                return SavedStateHandle(linkedHashMap)
            }
            throw IllegalStateException("Invalid bundle passed as restored state")
        }

        /**
         * Looks for a declared field of any visibility, making it accessible; on any failure it
         * retries on the superclass and stops with null at Object or at a class with no
         * superclass.
         */
        @JvmStatic
        fun findDeclaredField(
            cls: Class<*>,
            name: String
        ): Field? {
            return try {
                val declaredField = cls.getDeclaredField(name)
                if (!declaredField.isAccessible) {
                    declaredField.isAccessible = true
                }
                declaredField
            } catch (e: Exception) {
                val superclass = cls.superclass
                if (superclass != Any::class.java && superclass != null) {
                    findDeclaredField(cls.superclass, name)
                } else {
                    null
                }
            }
        }

        // Looks for a non-void method called name, then getName, then a boolean isName.
        @JvmStatic
        fun findAccessor(
            cls: Class<*>,
            name: String
        ): Method? {
            try {
                val declaredMethod = cls.getDeclaredMethod(name)
                if (declaredMethod.returnType != java.lang.Void.TYPE) {
                    if (!declaredMethod.isAccessible) {
                        declaredMethod.isAccessible = true
                    }
                    return declaredMethod
                }
            } catch (e: Exception) {
            }
            // For name "title" this gives "Title", so the next tries are getTitle() and then
            // isTitle(); an empty name throws here.
            val capitalized = Character.toUpperCase(name[0]).toString() + name.substring(1)
            try {
                val declaredMethod = cls.getDeclaredMethod("get$capitalized")
                if (declaredMethod.returnType != java.lang.Void.TYPE) {
                    if (!declaredMethod.isAccessible) {
                        declaredMethod.isAccessible = true
                    }
                    return declaredMethod
                }
            } catch (e: Exception) {
            }
            try {
                val declaredMethod = cls.getDeclaredMethod("is$capitalized")
                // The is-prefixed form is kept only for boolean or java.lang.Boolean results,
                // whereas the first two forms accept any non-void type. Only methods declared on
                // cls itself are seen, so callers walk the superclasses.
                if (declaredMethod.returnType == Boolean::class.javaPrimitiveType
                    || declaredMethod.returnType == Boolean::class.javaObjectType
                ) {
                    if (!declaredMethod.isAccessible) {
                        declaredMethod.isAccessible = true
                    }
                    return declaredMethod
                }
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * Shared-axis transition on axis 2 that plays for 600 ms with a strongly decelerating
         * curve; forward picks the direction.
         */
        @JvmStatic
        fun createDecelerateTransition(forward: Boolean): AxisTransition {
            val transition: AxisTransition = AxisTransition(2, forward)
            transition.duration = 600L
            transition.interpolator = DecelerateInterpolator(3.0f)
            return transition
        }

        /**
         * Slide transition from the given edge, 450 ms, with the same deceleration as the
         * shared-axis transition.
         */
        @JvmStatic
        fun slideFrom(edge: Int): Slide {
            val transition: Slide = Slide()
            transition.slideEdge = edge
            transition.duration = 450L
            transition.interpolator = DecelerateInterpolator(3.0f)
            return transition
        }

        // The names the screens use for the text sections above
        @JvmField
        val INSTANCE: ViewUtils = nullAdapter

        /**
         * INSTANCE and GENERAL_SECTION refer to the same object as nullAdapter, and TERMS_SECTION
         * to defaultAdapter.
         */
        @JvmField
        val GENERAL_SECTION: ViewUtils = nullAdapter

        @JvmField
        val TERMS_SECTION: ViewUtils = defaultAdapter
    }

    open fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    open fun onReset() {}

    /**
     * The base version always throws, so only an overriding subclass returns a value.
     */
    open fun provideValue(): Any? {
        throw IllegalStateException()
    }

    // Tries, in order, a method on the class chain, a declared field, then a method declared on
    // one of the implemented interfaces.
    open fun findPropertyAccessor(name: String, o: Any): VariableFetcher? {
        // A map always gets the map fetcher, whatever the name. Otherwise a leading digit, as in
        // "2" on a List, picks the index-based fetcher for lists, iterators or arrays. An empty
        // name throws StringIndexOutOfBoundsException.
        val fetcher: VariableFetcher?
        if (o is Map<*, *>) {
            fetcher = mapResolver
        } else {
            val first = name[0]
            fetcher = if (first in '0'..'9') {
                if (o is List<*>) {
                    listResolver
                } else if (o is Iterator<*>) {
                    iteratorResolver
                } else if (o.javaClass.isArray) {
                    arrayAccessorFor(o)
                } else {
                    null
                }
            } else {
                null
            }
        }
        if (fetcher != null) {
            return fetcher
        }
        // Method lookup walks from the runtime class up to, but not into, Object, and the closest
        // class with a match wins.
        val cls: Class<*> = o.javaClass
        var current: Class<*>? = cls
        var accessor: Method? = null
        while (current != null && current != Any::class.java) {
            accessor = findAccessor(current, name)
            if (accessor != null) {
                break
            }
            current = current.superclass
        }
        if (accessor != null) {
            // The fetcher invokes the method on whatever context it is later given, so that
            // context has to be of a compatible class.
            return VariableFetcher { ctx, _ -> accessor.invoke(ctx) }
        }
        // Fields come only after methods on the whole class chain, so getTitle() on a superclass
        // beats a title field on the class itself.
        val field = findDeclaredField(cls, name)
        if (field != null) {
            return VariableFetcher { ctx, _ -> field.get(ctx) }
        }
        // Interfaces of every class in the chain are gathered in order, and the first interface
        // declaring a matching accessor wins; a call through it dispatches to the implementation.
        val set = LinkedHashSet<Class<*>>()
        var ancestor: Class<*>? = cls
        while (ancestor != null && ancestor != Any::class.java) {
            collectInterfaces(set, ancestor, false)
            ancestor = ancestor.superclass
        }
        for (c: Class<*> in set) {
            val interfaceAccessor = findAccessor(c, name)
            if (interfaceAccessor != null) {
                return VariableFetcher { ctx, _ -> interfaceAccessor.invoke(ctx) }
            }
        }
        return null
    }

    open fun wrapInputConnection(inputConnection: InputConnection, editorInfo: EditorInfo?): InputConnection? {
        return inputConnection
    }

    open fun wrapKeyListener(keyListener: KeyListener): KeyListener? {
        return keyListener
    }

    open fun shouldHideSpannable(spannable: Spannable): Boolean {
        return false
    }

    open fun logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes map to fixed result names; any other code, such as 9, logs an empty message.
     */
    open fun logResultCode(code: Int, data: Any?) {
        val message =
            if (code == 1) "RESULT_INSTALL_SUCCESS"
            else if (code == 2) "RESULT_ALREADY_INSTALLED"
            else if (code == 3) "RESULT_UNSUPPORTED_ART_VERSION"
            else if (code == 4) "RESULT_NOT_WRITABLE"
            else if (code == 5) "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            else if (code == 6) "RESULT_BASELINE_PROFILE_NOT_FOUND"
            else if (code == 7) "RESULT_IO_EXCEPTION"
            else if (code == 8) "RESULT_PARSE_EXCEPTION"
            else if (code == 10) "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            else if (code == 11) "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else ""
        // Codes 6, 7 and 8 are logged as errors with data as the throwable, so data must then be a
        // Throwable or null, or the cast fails.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
    }

    // Replaces the visibility bits of the hidden mViewFlags field, looked up once.
    open fun setViewVisibility(view: View?, visibility: Int) {
        // Reflection is attempted only on the first call; a missing field is logged once and later
        // calls do nothing.
        if (!viewFlagsLookupDone) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsLookupDone = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Bits in mask 12 are cleared and visibility ORed in: flags 0b1101 with visibility
                // 4 become 0b0001 or 0b0100, giving 0b0101.
                field.setInt(view, field.getInt(view) and 12.inv() or visibility)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    open fun setAnimationEnabled(enabled: Boolean) {}

    // Calls the hidden View.setFrame through reflection, looked up once.
    open fun setViewFrame(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Looks up the four-int setFrame once; if absent, the failure is logged and later calls
        // return without effect.
        if (!setFrameLookupDone) {
            try {
                val intType = Int::class.javaPrimitiveType
                val declaredMethod = View::class.java.getDeclaredMethod(
                    "setFrame",
                    intType,
                    intType,
                    intType,
                    intType
                )
                setFrameMethod = declaredMethod
                declaredMethod.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameLookupDone = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                // An access failure is silently ignored, but an exception thrown inside setFrame
                // surfaces as a RuntimeException wrapping its cause.
                method.invoke(view, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Iterables give a fresh iterator, an iterator is returned as is, arrays go to the inherited
     * toIterator, and anything else gives null.
     */
    open fun iteratorOf(o: Any): Iterator<*>? {
        return if (o is Iterable<*>) o.iterator()
        else if (o is Iterator<*>) o
        else if (o.javaClass.isArray) {
            val arrayAccessorFor = arrayAccessorFor(o)
            toIterator(o)
        } else {
            null
        }
    }

    open fun logMessage(message: String) {
        Platform.get().log(message, Platform.INFO, null)
    }

    /**
     * Returns the addresses in the order getAllByName gives them; a NullPointerException from the
     * lookup is turned into UnknownHostException with the original as its cause, so callers need
     * handle only the latter.
     */
    open fun resolveHostAddresses(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            return allByName.toList()
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of " + hostname)
                .apply { initCause(e) }
        }
    }

}
