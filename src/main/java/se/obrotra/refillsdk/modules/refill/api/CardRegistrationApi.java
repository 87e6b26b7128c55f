/*
 * Declares the Retrofit calls to register a payment card and to delete the cards of a customer.
 * Both calls are scoped by company in the path and pass the nullable session token as a header.
 */
package se.obrotra.refillsdk.modules.refill.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import se.obrotra.refillsdk.http.result.RestObject;
import se.obrotra.refillsdk.modules.refill.entity.schema.CardRegistrationResponse;

/**
 * Registration sends no body, only the token and company. Deletion puts the customer ID in the
 * path and returns Call<Void>, so only the HTTP status tells success.
 */
public interface CardRegistrationApi {
  /** Remove payment cards connected to a customer. */
  @DELETE("api/{company}/cardregistration/{customerId}")
  @NotNull
  Call<Void> deletePaymentCard(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("customerId") @NotNull String customerId);

  /** Register payment cards. */
  @POST("api/{company}/cardregistration")
  @NotNull
  Call<RestObject<CardRegistrationResponse>> registerPaymentCard(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId);
}
