/*
 * Posts a request for a title to api/request as a form with name, email, movie name and message.
 * The answer body is ignored (Void).
 */
package com.dravotix.somabin1.network.apis;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MovieRequestApi {

    @FormUrlEncoded
    @POST("api/request")
    Call<Void> submitRequest(@Header("API-KEY") String key, @Field("name") String name, @Field("email") String email,
                             @Field("movie_name") String movieName, @Field("message") String message);
}
