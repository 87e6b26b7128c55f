/*
 * Serializable text with a required id, an optional message and optional tags, plus lookups that
 * return the first matching tag.
 */
package se.obrotra.refillsdk.modules.content.entity

import kotlinx.serialization.Serializable

@Serializable
data class Text(
    var id: String,
    var message: String? = null,
    var tags: List<Tag>? = null,
) {
    fun getTagWithId(id: String): Tag? {
        // Returns null when the tag list is null or nothing matches; with duplicate ids the
        // earliest tag wins.
        tags?.forEach { tag ->
            if (tag.id == id) return tag
        }

        return null
    }

    fun getTagWithName(name: String): Tag? {
        tags?.forEach { tag ->
            if (tag.name == name) return tag
        }

        return null
    }
}
