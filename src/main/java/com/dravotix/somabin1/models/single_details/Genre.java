/*
 * Holds a genre of a title's details, its id and name, read-only.
 */
package com.dravotix.somabin1.models.single_details;

public class Genre {

    private String genreId;
    private String name;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }
}
