@file:JvmName("Texts")

package text

import se.obrotra.refillsdk.RefillSdk

/** The CMS text of the key in the app's language; empty when the key is null or has no text. */
fun translate(key: String?): String {
    if (key == null) return ""
    return RefillSdk.instance.contentModule.repository.getString(key) ?: ""
}

/** The text with each placeholder (a key of the map, e.g. MOBILENUMBER) replaced by its value. */
fun String.substitute(values: Map<String, String?>): String {
    var result = this
    for ((placeholder, value) in values) {
        // Placeholders are replaced in the map's order, so a value holding a later placeholder is
        // replaced again; a null value removes the placeholder.
        result = result.replace(placeholder, value ?: "")
    }
    return result
}
