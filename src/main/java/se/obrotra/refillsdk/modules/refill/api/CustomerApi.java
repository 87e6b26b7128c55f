/*
 * Declares the Retrofit calls to read, update and delete a customer and to validate a student.
 * Every path begins with the company ID. All calls except student validation send the nullable
 * session token as a header, and every result is wrapped in RestObject.
 */
package se.obrotra.refillsdk.modules.refill.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import se.obrotra.refillsdk.http.result.RestObject;
import se.obrotra.refillsdk.modules.refill.entity.schema.Customer;
import se.obrotra.refillsdk.modules.refill.entity.schema.CustomerMutable;
import se.obrotra.refillsdk.modules.refill.entity.schema.ValidateStudentStatus;

/**
 * getCustomer uses the v3 path while the other calls use v1. validateStudent sends no
 * session-token header and puts the person number straight into the path. updateCustomer sends a
 * CustomerMutable body, which the Retrofit converter serialises, and returns the updated Customer.
 * deleteCustomer returns its payload as a string.
 */
public interface CustomerApi {
  /** Deletes a given customer. */
  @DELETE("api/{company}/v1/customers/{customerId}")
  @NotNull
  Call<RestObject<String>> deleteCustomer(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("customerId") @NotNull String customerId);

  /** Get details for a given customer. */
  @GET("api/{company}/v3/customers/{customerId}")
  @NotNull
  Call<RestObject<Customer>> getCustomer(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("customerId") @NotNull String customerId);

  /** Validate specified student and return the student status. */
  @GET("api/{company}/v1/students/{personNumber}")
  @NotNull
  Call<RestObject<ValidateStudentStatus>> validateStudent(
      @Path("company") @NotNull String companyId,
      @Path("personNumber") @NotNull String personNumber);

  /** Updates details for a given customer. */
  @PUT("api/{company}/v1/customers/{customerId}")
  @NotNull
  Call<RestObject<Customer>> updateCustomer(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("customerId") @NotNull String customerId,
      @Body @NotNull CustomerMutable data);
}
