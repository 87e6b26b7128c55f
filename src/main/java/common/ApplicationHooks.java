package common;

/**
 * Marks the app's Application class; it declares no members of its own.
 */
public interface ApplicationHooks {
}
