package se.obrotra.refillsdk.modules.content

import android.content.Context
import android.content.SharedPreferences

import app.coroutine.ApiClient

import preferences.PreferenceKeyProvider

import content.ContentModuleConfig

import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.modules.content.api.CmsApi
import se.obrotra.refillsdk.modules.content.repository.ContentRepository
import se.obrotra.refillsdk.modules.content.service.ContentService
import se.obrotra.refillsdk.modules.content.service.ContentServiceImpl

/**
 * ContentModule class constructor.
 *
 * Each argument is checked for null before any field is set, so a null fails here instead of on
 * later use. The config and api are checked but not stored; only the repository and service stay
 * in this module.
 *
 * @param applicationContext required for accessing storage.
 * @param contentConfig required for config access.
 * @param contentApi required for accessing REST API.
 * @param repository instance of [ContentRepository] for persistent storage.
 * @param service instance of [ContentService].
 */
class ContentModule internal constructor(
    applicationContext: Context,
    contentConfig: ContentModuleConfig,
    contentApi: CmsApi = ApiClient.createRetrofit(
        "https://"
            + contentConfig.company.getBaseUrlPrefix()
            + ".topupvendor.example/Cms/")
        .create(CmsApi::class.java),
    val repository: ContentRepository = createDefaultRepository(applicationContext, contentConfig),
    // The default service is built last, after the api and repository are resolved, so
    // ContentServiceImpl gets the same instances the module stores rather than the placeholders
    // passed in.
    val service: ContentService = ContentServiceImpl(repository, contentApi, contentConfig)
) {
    private companion object {
        /**
         * Builds the repository on its own private preferences file, so content data never shares
         * keys with the refill module's file.
         */
        fun createDefaultRepository(
            context: Context, contentConfig: ContentModuleConfig): ContentRepository {
            // A null preferences result fails here, before it is wrapped in a manager.
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(
                    "se.obrotra.refillsdk.content.repository.SAVED_PREFERENCES", 0)
            return ContentRepository(
                SharedPreferencesManager(
                    sharedPreferences,
                    errorListener = PreferenceKeyProvider(3, contentConfig)))
        }
    }
}
