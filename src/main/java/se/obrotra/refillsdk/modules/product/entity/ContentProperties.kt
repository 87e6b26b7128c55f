/*
 * Holds one product's content settings as an immutable value with read-only properties and no
 * behaviour of its own, compared and copied by value.
 */
package se.obrotra.refillsdk.modules.product.entity

/**
 * No parameter has a default, so every caller passes all fields, and the five Boolean flags are
 * the only non-nullable ones; equals, hashCode, toString, copy and componentN cover every property
 * in order, so reordering parameters breaks positional calls; actualAmount is a Float while
 * originalAmount is a Double, so comparing them needs a conversion.
 */
data class ContentProperties(
    val action1TextKey: String?,
    val action2TextKey: String?,
    val actualAmount: Float?,
    val allowScheduled: Boolean,
    val autoBonus: Boolean,
    val autoRefill: Boolean,
    val backgroundLargeMediaKey: String?,
    val backgroundMediaKey: String?,
    val backgroundSmallMediaKey: String?,
    val callsAmountTextKey: String?,
    val campaign: String?,
    val campaignInfoTextKey: String?,
    val company: String?,
    val code: String?,
    val campaignInfoShortTextKey: String?,
    val campaignTextKey: String?,
    val currency: String?,
    val category: String?,
    val dataAmountTextKey: String?,
    val descriptionTextKey: String?,
    val display: String?,
    val extra1MediaKey: String?,
    val extra2MediaKey: String?,
    val extra1TextKey: String?,
    val extra2TextKey: String?,
    val extra3TextKey: String?,
    val extra4TextKey: String?,
    val graphics: String?,
    val default: String?,
    val iconMediaKey: String?,
    val layout: String?,
    val name: String?,
    val originalAmount: Double?,
    val originalDataAmountTextKey: String?,
    val pfmCategory: String?,
    val smsAmountTextKey: String?,
    val studentOffer: Boolean,
    val summaryTextKey: String?,
    val targetGroup: String?,
    val thumbnail: String?,
    val timeAmountTextKey: String?,
    val titleTextKey: String?,
    val validateSecurityNumber: Boolean,
    val pointsAmount: Int?,
    val pointsEarned: Int?,
    val pointsAdjustedAmount: Double?,
    val rangeMin: Int?,
    val rangeMax: Int?
)
