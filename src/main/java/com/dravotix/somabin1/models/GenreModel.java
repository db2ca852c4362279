/*
 * Holds one genre row's values for the Home tab: its name, id, description and the CommonModels
 * shown under it. The values are set piece by piece and there is no logic.
 */
package com.dravotix.somabin1.models;

import java.util.List;

/**
 * A genre row of the Home tab with its titles.
 */
public class GenreModel {

    private String name;
    private String id;
    private String description;
    private List<CommonModels> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public List<CommonModels> getList() {
        return list;
    }

    /**
     * The list is stored as passed, not copied, so later changes to it show through here.
     */
    public void setList(List<CommonModels> list) {
        this.list = list;
    }
}
