package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

/**
 * A rewards event; isRead is kept locally across refreshes by the repository.
 */
@Serializable
data class Event(
    val id: String,
    var isRead: Boolean = false,
)
