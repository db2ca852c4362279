/*
 * Holds a country of a title's details, its id and name, read-only.
 */
package com.dravotix.somabin1.models.single_details;

public class Country {

    private String countryId;
    private String name;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }
}
