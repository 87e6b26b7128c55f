/*
 * Checked exception with no added fields, so callers must catch or declare it.
 */
package app.loader;

public final class LoadFailedException extends Exception {
}
