/*
 * Retrofit endpoints for signing in and out, registering customers and requesting, changing or
 * checking passwords, each under a company path segment. Every method returns an unexecuted Call
 * that the caller must execute or enqueue. Calls tied to a signed-in customer send the session
 * token in a header.
 */
package se.obrotra.refillsdk.modules.refill.api

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import se.obrotra.refillsdk.http.result.RestObject
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable

internal interface AuthenticationApi {

  @POST("api/{company}/v1/authentications")
  fun login(
    @Path("company") company: String,
    @Body request: RequestBody
  ): Call<RestObject<Customer>>

  /**
   * The token goes both in the header and in the path; the default copies the header value, so
   * callers pass it once but must then name company, since it follows a defaulted parameter.
   */
  @DELETE("api/{company}/v1/session/{sessionToken}")
  fun logout(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("sessionToken") sessionToken2: String = sessionToken,
    @Path("company") company: String
  ): Call<RestObject<String>>

  /**
   * Sends the customer object itself as the body rather than a prebuilt RequestBody.
   */
  @POST("api/{company}/v1/customers")
  fun register(
    @Path("company") company: String,
    @Body customer: CustomerMutable
  ): Call<RestObject<Customer>>

  @POST("api/{company}/v1/passwords/{phoneNumber}")
  fun requestPassword(
    @Path("company") company: String,
    @Path("phoneNumber") phoneNumber: String
  ): Call<RestObject<String>>

  @PUT("api/{company}/v1/customers/{customerId}")
  fun updatePassword(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("company") company: String,
    @Path("customerId") customerId: String,
    @Body request: RequestBody
  ): Call<RestObject<Customer>>

  /**
   * Returns Call<Void>, so no body is parsed and the outcome shows only in the HTTP status.
   */
  @POST("api/{company}/v1/validations/password")
  fun validatePassword(
    @Header("x-obrotra-sessiontoken") sessionToken: String,
    @Path("company") company: String,
    @Body request: RequestBody
  ): Call<Void>
}
