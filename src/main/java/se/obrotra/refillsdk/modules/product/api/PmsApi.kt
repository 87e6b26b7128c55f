/*
 * Declares the Retrofit call that fetches a company's catalogs as a RestObject list.
 */
package se.obrotra.refillsdk.modules.product.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.product.entity.Catalog

internal interface PmsApi {

    /**
     * Retrofit omits null query values, so either filter can be left out.
     */
    @GET("api/{company}/v1/catalogs")
    fun getCatalogs(
        @Path("company") company: String,
        @Query("mobileNumber") mobileNumber: String? = null,
        @Query("customerId") customerId: String? = null
    ): Call<RestObject<List<Catalog>>>
}
