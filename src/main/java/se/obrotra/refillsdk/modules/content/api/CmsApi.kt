/*
 * Declares Retrofit GET endpoints that fetch media and text lists for a given language, company
 * and environment, each wrapped in a RestObject envelope and returned as an unexecuted Call.
 */
package se.obrotra.refillsdk.modules.content.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.content.entity.Media
import se.obrotra.refillsdk.modules.content.entity.Text

internal interface CmsApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so tags is sent only when given;
     * device defaults to Android.
     */
    @GET("api/v1/medias")
    fun getMedias(
            @Query("language") language: String,
            @Query("company") company: String,
            @Query("environment") environment: String,
            @Query("tags") tags: String? = null,
            @Query("device") device: String? = "Android"
    ): Call<RestObject<List<Media>>>

    @GET("api/v1/texts")
    fun getTexts(
            @Query("language") language: String,
            @Query("company") company: String,
            @Query("environment") environment: String,
            @Query("tags") tags: String? = null,
            @Query("device") device: String? = "Android"
    ): Call<RestObject<List<Text>>>
}
