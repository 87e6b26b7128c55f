package se.obrotra.refillsdk.modules.content.config

import se.obrotra.refillsdk.config.CompanyConfig
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig
import se.obrotra.refillsdk.modules.content.service.ContentCachingMethod

/**
 * The configuration for the content module.
 *
 * @property language The default language of the fetched texts and medias.
 * @property company The company to fetch content for; it also gives the CMS host prefix.
 * @property environment The environment to fetch content for.
 * @property apiVersion Version of the CMS API, from [ContentConfig].
 * @property enableLog Enables logging of the content module.
 * @property cachingMethod How long fetched texts and medias are reused before they are fetched again.
 */
data class ContentModuleConfig internal constructor(
    val language: LanguageConfig,
    val company: CompanyConfig,
    val environment: EnvironmentConfig,
    val apiVersion: Int,
    val enableLog: Boolean = false,
    val cachingMethod: ContentCachingMethod = ContentCachingMethod.Daily
)
