package com.dravotix.somabin1.network.model;

/**
 * A live TV channel of a search result.
 */
public class TvModel extends CommonModel {

    /**
     * A channel is keyed by liveTvId and named by tvName, beside the inherited title fields.
     */
    private String liveTvId;
    private String tvName;
    private String posterUrl;

    public String getLiveTvId() {
        return liveTvId;
    }

    public String getTvName() {
        return tvName;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
