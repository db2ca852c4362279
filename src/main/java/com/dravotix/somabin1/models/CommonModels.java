/*
 * A plain holder of one poster item's values, with getters and setters and no logic.
 * ItemSeriesActivity fills one from each Video of the series list, copying id, title, image,
 * release, quality, rating and the isPersian flag, and sets videoType to "tvseries".
 * MovieGridAdapter receives the list of these holders.
 */
package com.dravotix.somabin1.models;

/**
 * One poster item as the lists and the recent table show it.
 */
public class CommonModels {

    /**
     * id and isPersian are public, so they can be set directly as well as through their setters.
     */
    public String id;
    public boolean isPersian;
    private String title;
    private String imageUrl;
    private String videoType;
    private String releaseDate;
    private String quality;
    /**
     * episodeText and seasonText are held as given; nothing here checks their form.
     */
    private String episodeText;
    private String seasonText;
    /**
     * isPaid is kept as a String exactly as given, not converted to a boolean.
     */
    private String isPaid;
    /**
     * The rating is a String and is stored unparsed.
     */
    private String imdb_rating;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getEpisodeText() {
        return episodeText;
    }

    public void setEpisodeText(String episodeText) {
        this.episodeText = episodeText;
    }

    public String getSeasonText() {
        return seasonText;
    }

    public void setSeasonText(String seasonText) {
        this.seasonText = seasonText;
    }

    public boolean isPersian() {
        return isPersian;
    }

    public void setPersian(boolean persian) {
        isPersian = persian;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getImdb_rating() {
        return imdb_rating;
    }

    public void setImdb_rating(String imdb_rating) {
        this.imdb_rating = imdb_rating;
    }
}
