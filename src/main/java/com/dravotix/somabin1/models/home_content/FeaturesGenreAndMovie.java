/*
 * Holds a featured genre of the Home content: its id, name and description, with the Video titles
 * listed under it. It is read-only after Gson fills it.
 */
package com.dravotix.somabin1.models.home_content;

import java.util.List;

public class FeaturesGenreAndMovie {

    private String genreId;
    private String name;
    private String description;
    private List<Video> videos;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
