package com.dravotix.somabin1.models;

/**
 * One title of a user's favourites.
 */
public class Movie {

    private String videosId;
    private String title;
    private String thumbnailUrl;
    private String videoQuality;
    private String release;
    private String imdb_rating;
    private String isTvseries;

    public String getVideosId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getRelease() {
        return release;
    }

    public String getImdb_rating() {
        return imdb_rating;
    }

    public String getIsTvseries() {
        return isTvseries;
    }
}
