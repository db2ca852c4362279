/*
 * Fetches the whole Home tab from api/home in one HomeContent, with the API-KEY header.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.models.home_content.HomeContent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface HomeContentApi {

    @GET("api/home")
    Call<HomeContent> getHomeContent(@Header("API-KEY") String key);
}
