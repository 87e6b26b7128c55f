package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks that the Java files call with the name first and the value second; each one
 * forwards to kotlin.jvm.internal.Intrinsics, which takes the value first.
 */
public final class NullChecks {
    private NullChecks() {}

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
