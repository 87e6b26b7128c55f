/*
 * Builds a DelegateLastClassLoader, which searches its own dex path before asking the parent
 * loader for classes.
 */
package app.loader;

import dalvik.system.DelegateLastClassLoader;

/**
 * Creates {@link DelegateLastClassLoader} instances.
 */
public abstract class DelegateLoaderFactory {

    public static void prepare() {}

    public static DelegateLastClassLoader createDelegateLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

}
