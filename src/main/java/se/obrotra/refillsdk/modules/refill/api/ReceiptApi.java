/*
 * Declares one POST that sends a receipt as a raw request body under the company path, with no
 * session-token header, returning a RestObject wrapping a string.
 */
package se.obrotra.refillsdk.modules.refill.api;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import se.obrotra.refillsdk.http.result.RestObject;

public interface ReceiptApi {
  /** Sends a receipt. */
  @POST("api/{company}/receipts")
  @NotNull
  Call<RestObject<String>> sendReceipt(
      @Path("company") @NotNull String companyId, @Body @NotNull RequestBody data);
}
