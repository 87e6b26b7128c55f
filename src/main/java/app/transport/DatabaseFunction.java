/*
 * One-method callback from an untyped input, such as a database or cursor, to an untyped result.
 */
package app.transport;

public interface DatabaseFunction {
    Object apply(Object input);
}
