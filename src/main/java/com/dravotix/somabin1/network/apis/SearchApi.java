/*
 * Declares the two search calls. Both send the API-KEY header and answer a SearchModel one page at
 * a time. The browse call filters by type, a year range, genre, country and sort, with every
 * filter passed as an int.
 */
package com.dravotix.somabin1.network.apis;

import com.dravotix.somabin1.network.model.SearchModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SearchApi {

    /** The filtered browse; 0 means no filter. */
    @GET("api/browse")
    Call<SearchModel> getSearchpageData(@Header("API-KEY") String key, @Query("type") String type,
                                        @Query("year_to") int yearTo, @Query("year_from") int yearFrom,
                                        @Query("genre_id") int genreId, @Query("country_id") int countryId,
                                        @Query("sort") int sortId, @Query("page") int page);

    /**
     * Free-text search by q. Unlike browse, it has rating and language filters but no year range.
     */
    @GET("api/search")
    Call<SearchModel> getSearchData(@Header("API-KEY") String key, @Query("q") String query, @Query("type") String type,
                                    @Query("rating") int rating, @Query("genre_id") int genreId,
                                    @Query("country_id") int countryId, @Query("language") int language,
                                    @Query("sort") int sort, @Query("page") int page);
}
