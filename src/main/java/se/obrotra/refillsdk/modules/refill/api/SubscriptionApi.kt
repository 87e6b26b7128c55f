/*
 * Retrofit endpoints to create, read, update and delete subscriptions under a company path
 * segment. Anonymous subscriptions are addressed by tokenId and send no session header. Account
 * subscriptions are addressed by subscriptionId and need the session token header. Every method
 * returns an unexecuted Call.
 */
package se.obrotra.refillsdk.modules.refill.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.Subscription
import se.obrotra.refillsdk.modules.refill.entity.schema.SubscriptionRequest

internal interface SubscriptionApi {

  /**
   * The company path defaults to the body's own company field. The body is declared first so the
   * default can read it.
   */
  @POST("api/{company}/subscriptions/anonymous")
  fun createAnonymousSubscription(
    @Body request: SubscriptionRequest,
    @Path("company") company: String = request.company
  ): Call<RestObject<Subscription>>

  @POST("api/{company}/subscriptions")
  fun createSubscription(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("company") company: String,
    @Body request: SubscriptionRequest
  ): Call<RestObject<Subscription>>

  /**
   * Unlike the account delete below, this one expects a wrapped Boolean in the response.
   */
  @DELETE("api/{company}/subscriptions/anonymous/{tokenId}")
  fun deleteAnonymousSubscription(
    @Path("company") company: String,
    @Path("tokenId") tokenId: String
  ): Call<RestObject<Boolean>>

  /**
   * Returns Call<Void>, so success is judged only from the HTTP status.
   */
  @DELETE("api/{company}/subscriptions/{subscriptionId}")
  fun deleteSubscription(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("company") company: String,
    @Path("subscriptionId") subscriptionId: String
  ): Call<Void>

  @GET("api/{company}/subscriptions/anonymous/{tokenId}")
  fun getAnonymousSubscription(
    @Path("company") company: String,
    @Path("tokenId") tokenId: String
  ): Call<RestObject<Subscription>>

  @GET("api/{company}/subscriptions/{subscriptionId}")
  fun getSubscription(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("company") company: String,
    @Path("subscriptionId") subscriptionId: String
  ): Call<RestObject<Subscription>>

  /**
   * A null phoneId leaves the query parameter out, which lists subscriptions without that filter.
   */
  @GET("api/{company}/subscriptions")
  fun getSubscriptions(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("company") company: String,
    @Query("phoneId") phoneId: String?
  ): Call<RestObject<List<Subscription>>>

  /**
   * The session token and subscriptionId pick the record; the request body carries the new values.
   */
  @PUT("api/{company}/subscriptions/{subscriptionId}")
  fun updateSubscription(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("company") company: String,
    @Path("subscriptionId") subscriptionId: String,
    @Body request: SubscriptionRequest
  ): Call<RestObject<Subscription>>
}
