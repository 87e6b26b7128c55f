package app.text

/** The text sections of the CMS texts (app.extensions.localized). */
object TextResources {
    /** The texts shared by the screens. */
    @JvmField
    val DEFAULT: Any = Any()
}
