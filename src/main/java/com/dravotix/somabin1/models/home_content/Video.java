package com.dravotix.somabin1.models.home_content;

/**
 * One title of a list: a movie, or a series where isTvseries is "1".
 */
public class Video {

    private String videosId;
    private String title;
    private String thumbnailUrl;
    private String videoQuality;
    private String release;
    private String imdb_rating;
    private String isTvseries;
    private String isPaid;
    private boolean persian;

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

    public String getIsPaid() {
        return isPaid;
    }

    public boolean isPersian() {
        return persian;
    }
}
