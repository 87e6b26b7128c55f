/*
 * Declares the Retrofit calls to list agreements and to accept one by ID. Both calls put the
 * company ID in the path and pass the session token as a header, which Retrofit leaves out when
 * the token is null.
 */
package se.obrotra.refillsdk.modules.refill.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import se.obrotra.refillsdk.http.result.RestObject;
import se.obrotra.refillsdk.modules.refill.entity.schema.Agreement;

/**
 * Accepting returns Call<Void>, so the outcome is read from the HTTP status alone. The list is
 * wrapped in RestObject.
 */
public interface AgreementApi {
  /** Accept specific agreements. */
  @PUT("api/{company}/v1/agreements/{agreementId}")
  @NotNull
  Call<Void> acceptAgreement(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("agreementId") @NotNull String agreementId);

  /** Get agreements. */
  @GET("api/{company}/v1/agreements")
  @NotNull
  Call<RestObject<List<Agreement>>> getAgreements(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId);
}
