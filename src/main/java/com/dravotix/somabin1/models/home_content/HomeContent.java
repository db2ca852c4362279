/*
 * Gson fills this from the api/home response of HomeContentApi. It has only getters, so nothing
 * changes it after parsing. It bundles the slider, the genre list, random and latest movies and
 * series, popular stars, and the featured genres with their titles. No field has a default, so any
 * of them is null when the response lacks it.
 */
package com.dravotix.somabin1.models.home_content;

import java.util.List;

/**
 * The Home tab's content, as the backend serves it.
 */
public class HomeContent {

    private Slider slider;
    private List<AllGenre> allGenre;
    private List<RandomTvseries> randomTvseries;
    private List<randommovies> randommovies;
    private List<PopularStars> popularStarsList;
    private List<LatestMovie> latestMovies;
    private List<LatestTvseries> latestTvseries;
    private List<FeaturesGenreAndMovie> featuresGenreAndMovie;

    public Slider getSlider() {
        return slider;
    }

    public List<AllGenre> getAllGenre() {
        return allGenre;
    }

    public List<RandomTvseries> getrandomTvseries() {
        return randomTvseries;
    }

    public List<randommovies> getrandommovies() {
        return randommovies;
    }

    public List<PopularStars> getPopularStarsList() {
        return popularStarsList;
    }

    public List<LatestMovie> getLatestMovies() {
        return latestMovies;
    }

    public List<LatestTvseries> getLatestTvseries() {
        return latestTvseries;
    }

    public List<FeaturesGenreAndMovie> getFeaturesGenreAndMovie() {
        return featuresGenreAndMovie;
    }
}
