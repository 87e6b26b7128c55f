/*
 * Unchecked exception carrying a message and a reflective cause.
 */
package inject;

public final class ReflectiveLookupException extends RuntimeException {
    public ReflectiveLookupException(String msg, ReflectiveOperationException cause) {
        super(msg, cause);
    }
}
