package com.dravotix.somabin1.network.model;

public class Channel {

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
