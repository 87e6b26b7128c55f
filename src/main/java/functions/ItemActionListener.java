package functions;

import kotlin.jvm.functions.Function0;

/**
 * An action without arguments (a Kotlin () -> R function).
 */
public interface ItemActionListener extends Function0 {
}
