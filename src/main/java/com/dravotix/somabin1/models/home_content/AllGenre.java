/*
 * Holds a genre from the Home content, with its id, name and image address, read-only after Gson
 * fills it.
 */
package com.dravotix.somabin1.models.home_content;

public class AllGenre {

    private String genreId;
    private String name;
    private String imageUrl;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
