/*
 * A serializable media item whose tags can be looked up by id or name.
 */
package se.obrotra.refillsdk.modules.content.entity

import kotlinx.serialization.Serializable

@Serializable
data class Media(
        var id: String,
        var contentType: String? = null,
        var name: String? = null,
        var url: String? = null,
        var tags: List<Tag>? = null,
        var size: Int? = null) {

    /**
     * Yields null if tags is null or nothing matches; the first match wins.
     */
    fun getTagWithId(id: String): Tag? {
        return tags?.firstOrNull { it.id == id }
    }

    fun getTagWithName(name: String): Tag? {
        return tags?.firstOrNull { it.name == name }
    }
}
