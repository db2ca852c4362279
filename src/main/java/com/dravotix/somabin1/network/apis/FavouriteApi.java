/*
 * Reads one page of a user's favourites from api/favourites as Movie items, by user_id and page,
 * with the API-KEY header.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.models.Movie;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface FavouriteApi {

    @GET("api/favourites")
    Call<List<Movie>> getFavoriteList(@Header("API-KEY") String key, @Query("user_id") String userId, @Query("page") int page);
}
