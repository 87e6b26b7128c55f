package se.obrotra.refillsdk.common.preferencemanager

import android.content.SharedPreferences
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Reads and writes one module's preferences file: plain strings and longs, and objects and lists
 * as kotlinx JSON. A value that cannot be encoded or decoded is reported to errorListener and
 * treated as absent. cachedLists is an in-memory map the repositories may use to skip decoding.
 */
class SharedPreferencesManager @JvmOverloads constructor(
    private val sharedPreferences: SharedPreferences,
    val json: Json = Json { ignoreUnknownKeys = true },
    val errorListener: ((Exception) -> Unit)?
) {
    val cachedLists: MutableMap<String, Any?> = mutableMapOf()

    fun getString(key: String, defaultValue: String? = null): String? = sharedPreferences.getString(key, defaultValue)

    // apply writes to disk in the background, but getString sees the new value at once; a null
    // value removes the key.
    fun setString(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()

    // A key that holds a value of another type throws a ClassCastException.
    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    fun setLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    // Inline and reified so the serializer of T is found where it is called; that is why json and
    // errorListener must stay public.
    inline fun <reified T> getObject(key: String): T? {
        val string = getString(key) ?: return null
        return try {
            // A stored string whose shape no longer matches T is reported and read as absent.
            json.decodeFromString<T>(string)
        } catch (e: Exception) {
            errorListener?.invoke(e)
            null
        }
    }

    /**
     * A null value, or one that cannot be encoded, removes the stored string.
     */
    inline fun <reified T> setObject(key: String, value: T?) {
        val string = try {
            // Encoding is skipped for null, so null is never handed to the serializer.
            if (value == null) null else json.encodeToString<T>(value)
        } catch (e: Exception) {
            errorListener?.invoke(e)
            null
        }
        // A null string removes the key through putString.
        setString(key, string)
    }

    inline fun <reified T> getList(key: String): List<T>? = getObject<List<T>>(key)

    inline fun <reified T> setList(key: String, value: List<T>?) = setObject(key, value)

    /**
     * Clears the whole preferences file; the in-memory map is left to the repository.
     */
    fun clearData() = sharedPreferences.edit().clear().apply()
}
