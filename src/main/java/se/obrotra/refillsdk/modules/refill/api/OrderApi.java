/*
 * Declares the Retrofit calls to create, fetch, list and look up the status of orders, and to
 * place an order for a top-up reward. Every call passes the nullable session token as a header and
 * the company ID in the path, and wraps its result in RestObject. None of these paths carries a
 * version segment.
 */
package se.obrotra.refillsdk.modules.refill.api;

import okhttp3.RequestBody;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import se.obrotra.refillsdk.http.result.RestObject;
import se.obrotra.refillsdk.modules.refill.entity.schema.Order;
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderRequest;
import se.obrotra.refillsdk.modules.refill.entity.schema.OrderStatus;
import se.obrotra.refillsdk.modules.refill.entity.schema.RewardOrderStatus;

/**
 * createOrder and getOrders share the path api/{company}/orders and differ only by POST versus
 * GET. In getOrders, a null phoneNumber drops that query parameter, but pageSize and
 * includeFailedOrders are primitives, so they are always sent; for example, 20 and false give
 * pageSize=20&includeFailedOrders=false. performRewardOrder takes the reward ID as an int in the
 * path and sends a raw RequestBody unchanged, without a converter.
 */
public interface OrderApi {
  /** Create an order. */
  @POST("api/{company}/orders")
  @NotNull
  Call<RestObject<OrderStatus>> createOrder(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Body @NotNull OrderRequest order);

  /** Get details for a given order. */
  @GET("api/{company}/orders/{refillOrderId}")
  @NotNull
  Call<RestObject<Order>> getOrder(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("refillOrderId") @NotNull String refillOrderId);

  /** Return order status for given payment order ID. */
  @GET("api/{company}/orders/status/{paymentOrderId}")
  @NotNull
  Call<RestObject<OrderStatus>> getOrderStatus(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("paymentOrderId") @NotNull String paymentOrderId);

  /** Returns a list of orders that match the given search criterion. */
  @GET("api/{company}/orders")
  @NotNull
  Call<RestObject<List<Order>>> getOrders(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Query("phoneNumber") @Nullable String phoneNumber,
      @Query("pageSize") int pageSize,
      @Query("includeFailedOrders") boolean includeFailedOrders);

  /** Performs an Order for a given TopUp Reward ID. */
  @PUT("api/{company}/orders/topuprewards/{topupRewardId}")
  @NotNull
  Call<RestObject<RewardOrderStatus>> performRewardOrder(
      @Header("x-obrotra-sessiontoken") @Nullable String sessionToken,
      @Path("company") @NotNull String companyId,
      @Path("topupRewardId") int topUpRewardId,
      @Body @NotNull RequestBody payload);
}
