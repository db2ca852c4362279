/*
 * Two user calls, both sending API-KEY and answering a User: a read by id, and a sign-in posted as
 * a form with the Firebase uid, email and name.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.network.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserDataApi {

    /**
     * The user id travels as the query value named id.
     */
    @GET("api/user")
    Call<User> getUserData(@Header("API-KEY") String key, @Query("id") String userId);

    /** Finds or creates the user of a Firebase account. */
    @FormUrlEncoded
    @POST("api/user/signin")
    Call<User> signIn(@Header("API-KEY") String key, @Field("uid") String uid, @Field("email") String email,
                      @Field("name") String name);
}
