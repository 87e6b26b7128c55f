/*
 * Declares the content fetches for medias, texts or both, each optionally filtered by language and
 * tags and answering with an untyped Result.
 */
package se.obrotra.refillsdk.modules.content.service

import se.obrotra.refillsdk.http.result.Result

interface ContentService {
    suspend fun getAll(
        language: String? = null,
        tags: List<String>? = null
    ): Result<*>

    suspend fun getMedias(
        language: String? = null,
        tags: List<String>? = null
    ): Result<*>

    suspend fun getTexts(
        language: String? = null,
        tags: List<String>? = null
    ): Result<*>
}
