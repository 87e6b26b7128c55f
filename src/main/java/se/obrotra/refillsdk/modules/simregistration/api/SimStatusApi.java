package se.obrotra.refillsdk.modules.simregistration.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import se.obrotra.refillsdk.http.result.RestObject;
import se.obrotra.refillsdk.modules.simregistration.entity.SimRegistrationStatus;

/**
 * The phone number is a path segment, so it is percent-encoded by Retrofit before being sent.
 */
public interface SimStatusApi {
    /**
     * This endpoint is used to determine the simStatus of a MSISDN.
     */
    @GET("status/{phoneNumber}")
    Call<RestObject<SimRegistrationStatus>> getSimRegistrationStatus(
        @Path("phoneNumber") String phoneNumber
    );
}
