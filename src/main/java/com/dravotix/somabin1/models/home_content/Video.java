package com.dravotix.somabin1.models.home_content;

import com.dravotix.somabin1.network.model.CommonModel;

/**
 * One title of a list: a movie, or a series where isTvseries is "1".
 */
public class Video extends CommonModel {

    /**
     * Adds quality and a paid flag, both strings, to CommonModel's fields.
     */
    private String videoQuality;
    private String isPaid;

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getIsPaid() {
        return isPaid;
    }
}
