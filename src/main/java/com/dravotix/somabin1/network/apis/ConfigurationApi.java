/*
 * Fetches the app configuration from api/config, sending the key in the API-KEY header.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.network.model.config.Configuration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ConfigurationApi {

    @GET("api/config")
    Call<Configuration> getConfigurationData(@Header("API-KEY") String key);
}
