/*
 * Holds the fields of one listed item read-only: there are getters but no setters or constructor,
 * so values arrive from outside the class and unset fields stay null, or false for persian.
 * TvModel, and through it Channel, extend this class.
 */
package com.dravotix.somabin1.network.model;

/**
 * One title of a browse or search result.
 */
public class CommonModel {

    private String videosId;
    private String title;
    private String thumbnailUrl;
    private String release;
    private String imdb_rating;
    /**
     * A String, not a boolean, so callers compare its text rather than test it.
     */
    private String isTvseries;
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

    public String getRelease() {
        return release;
    }

    public String getImdb_rating() {
        return imdb_rating;
    }

    public String getIsTvseries() {
        return isTvseries;
    }

    public boolean isPersian() {
        return persian;
    }
}
