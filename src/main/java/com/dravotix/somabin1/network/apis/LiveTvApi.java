/*
 * Pages through the featured TV channels at api/tv/featured. Each call takes the API-KEY header
 * and a page number.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.network.model.Channel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface LiveTvApi {

    @GET("api/tv/featured")
    Call<List<Channel>> getFeaturedTV(@Header("API-KEY") String key, @Query("page") int page);
}
