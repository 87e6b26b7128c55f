package se.obrotra.refillsdk.modules.content.service

/**
 * How long fetched texts and medias are reused: None fetches on every call, Daily and Weekly
 * reuse them for 24 hours and 7 days while language and tags are unchanged.
 */
enum class ContentCachingMethod {
    /**
     * The declaration order sets each constant's ordinal; adding one anywhere but the end shifts
     * the ordinals of the others.
     */
    None,
    Daily,
    Weekly
}
