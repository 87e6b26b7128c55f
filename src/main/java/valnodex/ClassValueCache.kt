package valnodex

import serialization.unsigned.SoftCache

/**
 * Per-class cache value: kind 0 computes an exception constructor for the class,
 * any other kind yields an empty [SoftCache].
 */
internal class ClassValueCache(@JvmField val kind: Int) : ClassValue<Any>() {
    override fun computeValue(type: Class<*>): Any = when (kind) {
        // The cast is unchecked, so kind 0 must only ever be used for Throwable subclasses.
        0 -> ExceptionConstructors.createConstructor(type as Class<out Throwable>)
        else -> SoftCache()
    }
}
