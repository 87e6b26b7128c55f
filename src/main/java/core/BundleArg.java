package core;

import kotlin.Pair;

/**
 * A fragment argument: its key and value (app.loader.FragmentArgs puts them in the arguments).
 */
public final class BundleArg {
    public final String key;
    public final Object value;

    public BundleArg(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Pair<String, Object> toPair() {
        return new Pair<>(key, value);
    }
}
