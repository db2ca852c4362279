/*
 * Two read calls on a user's subscription, each with the API-KEY header: the current status for a
 * user on a device, and the user's past subscriptions.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.network.model.ActiveStatus;
import com.dravotix.somabin1.network.model.SubscriptionHistory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SubscriptionApi {

    /**
     * Needs the device id as well as the user id, both sent as query values.
     */
    @GET("api/subscription/status")
    Call<ActiveStatus> getActiveStatusid(@Header("API-KEY") String key, @Query("user_id") String userId,
                                         @Query("device_id") String deviceId);

    @GET("api/subscription/history")
    Call<SubscriptionHistory> getSubscriptionHistory(@Header("API-KEY") String key, @Query("user_id") String userId);
}
