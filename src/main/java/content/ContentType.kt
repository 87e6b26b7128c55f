package content

/**
 * The kind of content a screen's recycler shows; passed to processData.
 */
interface ContentType
