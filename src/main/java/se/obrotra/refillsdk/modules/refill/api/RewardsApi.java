/*
 * Declares four read-only Retrofit GET calls for rewards: events, vouchers, the invite and bonus
 * statuses. Each call takes only the nullable session token header and the company ID in the path.
 * Every result is wrapped in RestObject.
 */
package se.obrotra.refillsdk.modules.refill.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import se.obrotra.refillsdk.http.result.RestObject;
import se.obrotra.refillsdk.modules.refill.entity.schema.Event;
import se.obrotra.refillsdk.modules.refill.entity.schema.Invite;
import se.obrotra.refillsdk.modules.refill.entity.schema.Voucher;

/**
 * All four paths use the v1 segment. Bonus statuses come back as a list of plain strings, while
 * events and vouchers are lists of typed objects and the invite is a single object.
 */
public interface RewardsApi {
  /** Returns a list of events. */
  @GET("api/{company}/v1/events")
  @NotNull
  Call<RestObject<List<Event>>> getEvents(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId);

  /** Retrieves a Customer's vouchers. */
  @GET("api/{company}/v1/vouchers")
  @NotNull
  Call<RestObject<List<Voucher>>> getVouchers(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId);

  /** Gets the invite. */
  @GET("api/{company}/v1/invite")
  @NotNull
  Call<RestObject<Invite>> getInvite(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId);

  /** Returns a list of bonus statuses. */
  @GET("api/{company}/v1/bonusstatuses")
  @NotNull
  Call<RestObject<List<String>>> getBonusStatus(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId);
}
