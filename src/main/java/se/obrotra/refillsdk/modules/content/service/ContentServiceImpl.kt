/*
 * Fetches medias and texts from the CMS API into ContentRepository, skipping the call when the
 * stored copy matches the request and is still fresh under the configured caching method. On a
 * miss it calls the API with the resolved language, the config's company and environment, and the
 * joined tags. Success replaces the stored list with its language, tags and timestamp; failure is
 * logged and returned, leaving stored data untouched. getAll runs the media fetch, then the text
 * fetch.
 */
package se.obrotra.refillsdk.modules.content.service

import android.util.Log

import se.obrotra.refillsdk.modules.content.config.ContentModuleConfig

import logging.Logger

import se.obrotra.refillsdk.http.result.Result
import se.obrotra.refillsdk.http.result.getResult
import se.obrotra.refillsdk.modules.content.api.CmsApi
import se.obrotra.refillsdk.modules.content.repository.ContentRepository

internal class ContentServiceImpl(
    private val repository: ContentRepository,
    private val api: CmsApi,
    private val config: ContentModuleConfig
) : ContentService {
    companion object {
        const val TAGS_SEPARATOR = ","
        const val TAG = "ContentModule"
    }

    /**
     * True means refetch. 86400000 ms is 24 hours and 604800000 is 7 days; with Daily, data saved
     * 25 hours ago is 90000000 ms old and is refetched, while the strict > keeps data exactly 24
     * hours old.
     */
    private fun shouldFetchAllDataBasedOnState(state: Long) = when (config.cachingMethod) {
            ContentCachingMethod.None -> true
            ContentCachingMethod.Daily -> System.currentTimeMillis() - state > 86400000
            ContentCachingMethod.Weekly -> System.currentTimeMillis() - state > 604800000
    }

    override suspend fun getAll(
        language: String?,
        tags: List<String>?
    ): Result<*> {
        val mediasResult = getMedias(language, tags)
        // Medias come first; if they fail, texts are never requested and the media failure is
        // returned.
        if (mediasResult is Result.Failure) return mediasResult
        val textsResult = getTexts(language, tags)
        if (textsResult is Result.Failure) return textsResult
        // The success body is a fixed message, not the lists, which stay readable from the
        // repository.
        return Result.Success("Medias and texts fetched")
    }

    override suspend fun getMedias(
        language: String?,
        tags: List<String>?
    ): Result<*> {
        val runtimeLanguage = language ?: config.language.value
        // All four checks must pass to skip the call. Tags compare by list equality, so [a, b]
        // against [b, a], or null against an empty list, counts as different and triggers a fetch.
        if (
            runtimeLanguage == repository.mediasCurrentLanguage &&
            tags == repository.mediasCurrentTags &&
            repository.medias.isNotEmpty() &&
            !shouldFetchAllDataBasedOnState(repository.mediasState)
        ) {
            if (config.enableLog) Log.v(
                TAG,
                "Neither Language or data state for medias changed, " +
                    "Call was omitted. See [ContentCachingMethod] if you wish to change this behaviour."
            )
            return Result.Success(repository.medias)
        }
        // Tags go as one comma-joined string, so [news, promo] becomes news,promo; null tags send
        // null.
        val result = api.getMedias(
            runtimeLanguage,
            config.company.value,
            config.environment.value,
            tags?.joinToString(separator = TAGS_SEPARATOR)
        ).getResult()
        return when (result) {
            is Result.Success -> {
                val mediaList = result.body.data
                // All four values the cache check reads are replaced here, so a repeat call with
                // the same language and tags can be served from storage.
                repository.medias = mediaList
                repository.mediasCurrentLanguage = runtimeLanguage
                repository.mediasCurrentTags = tags
                repository.mediasState = System.currentTimeMillis()
                Result.Success(body = mediaList)
            }
            is Result.Failure -> {
                if (config.enableLog) Logger.w("Unable to fetch medias from backend: ", result.errorMessage, TAG)
                result
            }
        }
    }

    override suspend fun getTexts(
        language: String?,
        tags: List<String>?
    ): Result<*> {
        val runtimeLanguage = language ?: config.language.value
        // Same skip rule as getMedias, applied to the repository's text fields.
        if (
            runtimeLanguage == repository.textsCurrentLanguage &&
            tags == repository.textsCurrentTags &&
            repository.texts.isNotEmpty() &&
            !shouldFetchAllDataBasedOnState(repository.textsState)
        ) {
            if (config.enableLog) Log.v(
                TAG,
                "Neither Language or data state for texts changed, " +
                    "Call was omitted. See [ContentCachingMethod] if you wish to change this behaviour."
            )
            return Result.Success(repository.texts)
        }
        val result = api.getTexts(
            runtimeLanguage,
            config.company.value,
            config.environment.value,
            tags?.joinToString(separator = TAGS_SEPARATOR)
        ).getResult()
        return when (result) {
            is Result.Success -> {
                val textList = result.body.data
                repository.texts = textList
                repository.textsCurrentLanguage = runtimeLanguage
                repository.textsCurrentTags = tags
                repository.textsState = System.currentTimeMillis()
                Result.Success(body = textList)
            }
            is Result.Failure -> {
                if (config.enableLog) Logger.w("Unable to fetch texts from backend: ", result.errorMessage, TAG)
                result
            }
        }
    }
}
