package app.callback;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback (a Kotlin (T) -> R function).
 */
public interface CalendarCallback extends Function1 {
}
