package app.resource;

import text.Texts;

/**
 * The app's CMS texts (in the app's language).
 */
public final class TextResources {
    public static final TextResources instance = new TextResources();

    private TextResources() {}

    /** The text of the key; empty when there is none. */
    public String getString(String key) {
        return Texts.translate(key);
    }
}
