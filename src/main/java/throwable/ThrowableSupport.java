/*
 * Finds, once when the class loads, Throwable's public addSuppressed method that takes a single
 * Throwable, and keeps it in addSuppressedMethod. getMethods also lists inherited public methods,
 * and the first match ends the scan.
 */
package throwable;

import java.lang.reflect.Method;

import checks.NullChecks;

public abstract class ThrowableSupport {
    public static final Method addSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        NullChecks.checkNotNullExpressionValue("throwableMethods", throwableMethods);
        final int arrayLen = throwableMethods.length;

        Method found = null;

        for (int i = 0; i < arrayLen; i++) {
            Method method = throwableMethods[i];

            if (NullChecks.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                NullChecks.checkNotNullExpressionValue("it.parameterTypes", parameterTypes);

                Class singleParameter;
                // A method with any other parameter count yields null here, which never equals
                // Throwable.class, so it is passed over.
                if (parameterTypes.length == 1) {
                    singleParameter = parameterTypes[0];
                } else {
                    singleParameter = null;
                }

                if (NullChecks.areEqual(singleParameter, Throwable.class)) {
                    found = method;
                    break;
                }
            }
        }

        // Stays null when the scan finds no match.
        addSuppressedMethod = found;

        // Looks up getSuppressed without keeping the result
        int length = throwableMethods.length;
        for (int i = 0; i < length && !NullChecks.areEqual(throwableMethods[i].getName(), "getSuppressed"); ++i) {
        }
    }
}
