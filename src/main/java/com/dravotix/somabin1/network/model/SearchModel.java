package com.dravotix.somabin1.network.model;

import java.util.List;

/**
 * A browse or search result: each list is present, maybe empty.
 */
public class SearchModel {

    private List<CommonModel> movie;
    private List<CommonModel> tvseries;
    /**
     * Channels are TvModel, which extends CommonModel, so they also carry the title fields.
     */
    private List<TvModel> tvChannels;

    public List<CommonModel> getMovie() {
        return movie;
    }

    public List<CommonModel> getTvseries() {
        return tvseries;
    }

    public List<TvModel> getTvChannels() {
        return tvChannels;
    }
}
