/*
 * Declares the backend's catalogue calls: paged movie lists, optionally narrowed by a country,
 * genre or star id, a paged series list, one title's details, and a report. Each call sends the
 * key in the API-KEY header. The list calls answer Video items, which ItemSeriesActivity maps into
 * CommonModels page by page.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.models.home_content.Video;
import com.dravotix.somabin1.models.single_details.SingleDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MovieApi {

    @GET("api/movies")
    Call<List<Video>> getMovies(@Header("API-KEY") String key, @Query("page") int page);

    /**
     * The id narrows the list and page steps through it, the same way as the genre and star
     * variants.
     */
    @GET("api/movies/country")
    Call<List<Video>> getMovieByCountryId(@Header("API-KEY") String key, @Query("id") String id, @Query("page") int page);

    @GET("api/movies/genre")
    Call<List<Video>> getMovieByGenreId(@Header("API-KEY") String key, @Query("id") String id, @Query("page") int page);

    @GET("api/movies/star")
    Call<List<Video>> getMovieByStarId(@Header("API-KEY") String key, @Query("id") String id, @Query("page") int page);

    @GET("api/tvseries")
    Call<List<Video>> getTvSeries(@Header("API-KEY") String key, @Query("page") int page);

    /** type is movie, tvseries or tv. */
    @GET("api/details")
    Call<SingleDetails> getDetails(@Header("API-KEY") String key, @Query("type") String type, @Query("id") String id);

    /**
     * Sent by POST as a form body with type, id and message fields. Void means only the status of
     * the answer matters; no body is parsed.
     */
    @FormUrlEncoded
    @POST("api/report")
    Call<Void> sendReport(@Header("API-KEY") String key, @Field("type") String type, @Field("id") String id,
                          @Field("message") String message);
}
