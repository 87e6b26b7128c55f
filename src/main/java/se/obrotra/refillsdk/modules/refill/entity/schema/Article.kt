/*
 * A serializable product name and reference pair; decoding fails if either is missing.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

@Serializable
data class Article(
  val productName: String,
  val productReference: String
)
