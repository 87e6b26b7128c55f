package se.obrotra.refillsdk.modules.content.config

/**
 * Configuration for the content module. Giving one in SdkConfig turns the module on.
 *
 * @property apiVersion Version of the CMS API the module is built for.
 * @property enabled Enables logging of the content module.
 */
data class ContentConfig(
    val apiVersion: Int = 1,
    val enabled: Boolean = false
)
