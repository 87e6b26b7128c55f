package strings;

/**
 * A CMS text section of the message screens (a text is looked up by its key; the section only
 * names the screens it belongs to).
 */
public final class TextResources {
}
