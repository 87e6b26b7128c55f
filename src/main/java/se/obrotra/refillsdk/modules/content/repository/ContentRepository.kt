/*
 * Stores the content module's texts and medias, plus the language, tags and timestamp of the last
 * fetch for each, through a shared preferences manager. List values are decoded from JSON once and
 * then kept in the manager's cachedLists map, under the same key as the stored string, so later
 * reads skip decoding. Setters are internal, so only code inside the module writes here, while the
 * lookups by id or name scan the full lists. clearData resets each value through its setter before
 * clearing the manager itself.
 */
package se.obrotra.refillsdk.modules.content.repository

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import se.obrotra.refillsdk.common.preferencemanager.SharedPreferencesManager
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text

/**
 * Every getter and setter goes straight to preferenceManager; the repository keeps no state of its
 * own.
 */
class ContentRepository(private val preferenceManager: SharedPreferencesManager) {

    companion object {
        const val FILE_KEY = "se.obrotra.refillsdk.content.repository.SAVED_PREFERENCES"
        /**
         * Each key names both the stored JSON string and its cachedLists entry, so the two stay
         * paired.
         */
        private const val PREF_TEXTS = "pref_texts"
        private const val PREF_MEDIAS = "pref_medias"
        private const val PREF_LANGUAGE_TEXTS = "pref_language_texts"
        private const val PREF_LANGUAGE_MEDIAS = "pref_language_medias"
        private const val PREF_TAGS_TEXTS = "pref_tags_texts"
        private const val PREF_TAGS_MEDIAS = "pref_tags_medias"
        private const val PREF_STATE_TEXTS = "pref_state_texts"
        private const val PREF_STATE_MEDIAS = "pref_state_medias"
    }

    // Lists are read from the in-memory cache first, then decoded from the stored JSON.
    var texts: List<Text>
        get() {
            // containsKey is used instead of a null check, so an entry cached as null still counts
            // as a hit and yields an empty list without touching storage.
            val list: List<Text>? = if (preferenceManager.cachedLists.containsKey(PREF_TEXTS)) {
                preferenceManager.cachedLists[PREF_TEXTS] as List<Text>?
            } else {
                val string = preferenceManager.getString(PREF_TEXTS, null)
                if (string != null) {
                    try {
                        preferenceManager.json.decodeFromString(ListSerializer(Text.serializer()), string)
                            .also { preferenceManager.cachedLists[PREF_TEXTS] = it }
                    } catch (e: Exception) {
                        // A decode failure goes to errorListener, if one is set, and nothing is
                        // cached, so every later read decodes the stored string again and fails
                        // the same way.
                        preferenceManager.errorListener?.invoke(e)
                        null
                    }
                } else {
                    null
                }
            }
            // Absent, unreadable and null entries all come out as an empty list, so callers cannot
            // tell them from a stored empty list.
            return list ?: emptyList()
        }
        internal set(value) {
            // The cache is updated before encoding, so if encoding throws, reads in this process
            // still see the new list while setString receives null.
            preferenceManager.cachedLists[PREF_TEXTS] = value
            val string = try {
                preferenceManager.json.encodeToString(ListSerializer(Text.serializer()), value)
            } catch (e: Exception) {
                preferenceManager.errorListener?.invoke(e)
                null
            }
            preferenceManager.setString(PREF_TEXTS, string)
        }

    /**
     * Same read and write path as texts, keyed by PREF_MEDIAS and decoded with the Media
     * serializer.
     */
    var medias: List<Media>
        get() {
            val list: List<Media>? = if (preferenceManager.cachedLists.containsKey(PREF_MEDIAS)) {
                preferenceManager.cachedLists[PREF_MEDIAS] as List<Media>?
            } else {
                val string = preferenceManager.getString(PREF_MEDIAS, null)
                if (string != null) {
                    try {
                        preferenceManager.json.decodeFromString(ListSerializer(Media.serializer()), string)
                            .also { preferenceManager.cachedLists[PREF_MEDIAS] = it }
                    } catch (e: Exception) {
                        preferenceManager.errorListener?.invoke(e)
                        null
                    }
                } else {
                    null
                }
            }
            return list ?: emptyList()
        }
        internal set(value) {
            preferenceManager.cachedLists[PREF_MEDIAS] = value
            val string = try {
                preferenceManager.json.encodeToString(ListSerializer(Media.serializer()), value)
            } catch (e: Exception) {
                preferenceManager.errorListener?.invoke(e)
                null
            }
            preferenceManager.setString(PREF_MEDIAS, string)
        }

    /**
     * Language of the last successful text fetch, which ContentServiceImpl compares with the
     * requested one; it bypasses the list cache.
     */
    var textsCurrentLanguage: String?
        get() = preferenceManager.getString(PREF_LANGUAGE_TEXTS)
        internal set(value) = preferenceManager.setString(PREF_LANGUAGE_TEXTS, value)

    var mediasCurrentLanguage: String?
        get() = preferenceManager.getString(PREF_LANGUAGE_MEDIAS)
        internal set(value) = preferenceManager.setString(PREF_LANGUAGE_MEDIAS, value)

    var textsCurrentTags: List<String>?
        get() {
            // Unlike texts, a missing or unreadable value returns null rather than an empty list,
            // because null tags is a real request state that the service compares with ==.
            if (preferenceManager.cachedLists.containsKey(PREF_TAGS_TEXTS)) {
                return preferenceManager.cachedLists[PREF_TAGS_TEXTS] as List<String>?
            }
            val string = preferenceManager.getString(PREF_TAGS_TEXTS, null) ?: return null
            return try {
                preferenceManager.json.decodeFromString(ListSerializer(String.serializer()), string)
                    .also { preferenceManager.cachedLists[PREF_TAGS_TEXTS] = it }
            } catch (e: Exception) {
                preferenceManager.errorListener?.invoke(e)
                null
            }
        }
        internal set(value) {
            // A null value drops the cache entry instead of caching null, so the next read goes
            // back to storage.
            if (value != null) {
                preferenceManager.cachedLists[PREF_TAGS_TEXTS] = value
            } else {
                preferenceManager.cachedLists.remove(PREF_TAGS_TEXTS)
            }
            var string: String? = null
            if (value != null) {
                try {
                    string = preferenceManager.json.encodeToString(ListSerializer(String.serializer()), value)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            preferenceManager.setString(PREF_TAGS_TEXTS, string)
        }

    /**
     * Same logic as textsCurrentTags, under PREF_TAGS_MEDIAS.
     */
    var mediasCurrentTags: List<String>?
        get() {
            if (preferenceManager.cachedLists.containsKey(PREF_TAGS_MEDIAS)) {
                return preferenceManager.cachedLists[PREF_TAGS_MEDIAS] as List<String>?
            }
            val string = preferenceManager.getString(PREF_TAGS_MEDIAS, null) ?: return null
            return try {
                preferenceManager.json.decodeFromString(ListSerializer(String.serializer()), string)
                    .also { preferenceManager.cachedLists[PREF_TAGS_MEDIAS] = it }
            } catch (e: Exception) {
                preferenceManager.errorListener?.invoke(e)
                null
            }
        }
        internal set(value) {
            if (value != null) {
                preferenceManager.cachedLists[PREF_TAGS_MEDIAS] = value
            } else {
                preferenceManager.cachedLists.remove(PREF_TAGS_MEDIAS)
            }
            var string: String? = null
            if (value != null) {
                try {
                    string = preferenceManager.json.encodeToString(ListSerializer(String.serializer()), value)
                } catch (e: Exception) {
                    preferenceManager.errorListener?.invoke(e)
                }
            }
            preferenceManager.setString(PREF_TAGS_MEDIAS, string)
        }

    /**
     * Epoch milliseconds of the last successful fetch; 0 when unset or cleared, so a Daily or
     * Weekly check sees the whole current time as the age and fetches again.
     */
    internal var textsState: Long
        get() = preferenceManager.getLong(PREF_STATE_TEXTS, 0L)
        set(value) = preferenceManager.setLong(PREF_STATE_TEXTS, value)

    internal var mediasState: Long
        get() = preferenceManager.getLong(PREF_STATE_MEDIAS, 0L)
        set(value) = preferenceManager.setLong(PREF_STATE_MEDIAS, value)

    /**
     * Every value is reset through its setter, updating both cache and storage, before
     * preferenceManager.clearData runs.
     */
    fun clearData() {
        texts = emptyList()
        textsCurrentLanguage = null
        textsCurrentTags = null
        textsState = 0

        medias = emptyList()
        mediasCurrentLanguage = null
        mediasCurrentTags = null
        mediasState = 0

        preferenceManager.clearData()
    }

    /**
     * Returns null when no text has this id.
     */
    fun getString(id: String): String? {
        return getText(id)?.message
    }

    /**
     * Linear search over the whole list; the first Text with a matching id wins, and null means no
     * match, including when nothing is stored.
     */
    fun getText(id: String): Text? {
        return this.texts.find { it.id == id }
    }

    fun getUrl(name: String): String? {
        return getMedia(name)?.url
    }

    /**
     * Matches on name, not id; the first match wins.
     */
    fun getMedia(name: String): Media? {
        return medias.find { it.name == name }
    }
}
