/*
 * Gson fills this from the api/details response. DetailsActivity shows its title, description,
 * release, quality and poster, and uses tvName in place of title when the type is tv. Every field
 * is a String and is null when the response omits it.
 */
package com.dravotix.somabin1.models.single_details;

/**
 * The details of one movie, series or channel (a channel has tvName).
 */
public class SingleDetails {

    private String title;
    private String description;
    private String posterUrl;
    private String release;
    private String videoQuality;
    private String tvName;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getRelease() {
        return release;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getTvName() {
        return tvName;
    }
}
