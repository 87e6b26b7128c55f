package app.loader;

/**
 * Result of a {@link ResourceLoader#load} call.
 */
public final class LoadResult {

    /**
     * All fields start at zero until load fills them.
     */
    public int status = 0;

    public int localVersion = 0;

    public int remoteVersion = 0;

}
