/*
 * Declares the Retrofit calls to add, read, update and delete a phone, to list a customer's phones
 * and to look up a number's type. Each call sends the nullable session token as a header and the
 * company ID in the path. Every response is wrapped in RestObject.
 */
package se.obrotra.refillsdk.modules.refill.api;

import okhttp3.RequestBody;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import se.obrotra.refillsdk.http.result.RestObject;
import se.obrotra.refillsdk.modules.refill.entity.schema.Phone;
import se.obrotra.refillsdk.modules.refill.entity.schema.PhoneNumberType;

/**
 * addPhone and updatePhone send a raw RequestBody exactly as given, so the caller builds the
 * payload format. getPhoneNumberType is the only v2 call and takes the phone number as a required
 * query parameter. getPhonesForCustomer selects phones by a customerId query parameter rather than
 * a path. deletePhone returns its payload as a string.
 */
public interface PhoneApi {
  /** Add a phone number. */
  @POST("api/{company}/v1/phones")
  @NotNull
  Call<RestObject<Phone>> addPhone(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Body @NotNull RequestBody request);

  /** Deletes a given phone number. */
  @DELETE("api/{company}/v1/phones/{phoneId}")
  @NotNull
  Call<RestObject<String>> deletePhone(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("phoneId") @NotNull String phoneId);

  /** Get details for a given phone number. */
  @GET("api/{company}/v1/phones/{phoneId}")
  @NotNull
  Call<RestObject<Phone>> getPhone(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("phoneId") @NotNull String phoneId);

  /** Get phone number type. */
  @GET("api/{company}/v2/mobileinformation")
  @NotNull
  Call<RestObject<PhoneNumberType>> getPhoneNumberType(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Query("phoneNumber") @NotNull String phoneNumber);

  /** Get a list of phones for a given customer. */
  @GET("api/{company}/v1/phones")
  @NotNull
  Call<RestObject<List<Phone>>> getPhonesForCustomer(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Query("customerId") @NotNull String customerId);

  /** Updates a given phone number. */
  @PUT("api/{company}/v1/phones/{phoneId}")
  @NotNull
  Call<RestObject<Phone>> updatePhone(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("phoneId") @NotNull String phoneId,
      @Body @NotNull RequestBody request);
}
