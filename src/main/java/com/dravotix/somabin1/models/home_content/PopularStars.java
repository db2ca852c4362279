/*
 * Holds a popular star of the Home content: its startId, name and image address, read-only after
 * Gson parses it.
 */
package com.dravotix.somabin1.models.home_content;

public class PopularStars {

    private String startId;
    private String starName;
    private String imageUrl;

    public String getStartId() {
        return startId;
    }

    public String getStarName() {
        return starName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
