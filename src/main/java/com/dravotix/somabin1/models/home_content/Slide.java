/*
 * Holds one slide of the Home slider: its title, description and image link, plus an action given
 * as a type, an id and a url. All of these are strings and can only be read.
 */
package com.dravotix.somabin1.models.home_content;

public class Slide {

    private String title;
    private String description;
    private String imageLink;
    private String actionType;
    private String actionId;
    private String actionUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
