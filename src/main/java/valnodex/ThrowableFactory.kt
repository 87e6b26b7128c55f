package valnodex

import kotlin.jvm.functions.Function1
import reflection.ArityLambda
import java.lang.reflect.Constructor

/**
 * Creates a new throwable of the constructor's type from a cause.
 * [kind] selects the constructor shape: 0 (message, cause), 1 (message),
 * 2 (cause), otherwise no arguments. The cause is attached with initCause
 * where the constructor does not take it.
 */
internal class ThrowableFactory(
    @JvmField val constructor: Constructor<*>,
    @JvmField val kind: Int,
) : ArityLambda(1), Function1<Throwable, Throwable> {
    /**
     * Only the shape named by kind is tried. If the constructor does not match it, newInstance
     * throws rather than falling back to another shape.
     */
    override fun invoke(e: Throwable): Throwable = when (kind) {
        0 -> constructor.newInstance(e.message, e) as Throwable
        1 -> (constructor.newInstance(e.message) as Throwable).also { it.initCause(e) }
        2 -> constructor.newInstance(e) as Throwable
        else -> (constructor.newInstance() as Throwable).also { it.initCause(e) }
    }
}
