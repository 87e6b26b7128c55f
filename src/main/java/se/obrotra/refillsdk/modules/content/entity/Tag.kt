/*
 * Serializable tag with an optional id and name, both null by default.
 */
package se.obrotra.refillsdk.modules.content.entity

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    var id: String? = null,
    var name: String? = null
)
