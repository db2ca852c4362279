/*
 * Holds one download record: a row id, a work id, the download id, the file name, sizes and status
 * kept as strings, the url and an app-close status. It implements Serializable so the whole object
 * can travel as an Intent extra. Every field must therefore stay serializable; all are String or
 * int.
 */
package com.dravotix.somabin1.models;

import java.io.Serializable;

/**
 * One row of the download table; handed to the notification receiver as the "work" extra.
 */
public class Work implements Serializable {

    private int id;
    private String workId;
    /**
     * downloadId is an int, apart from the String workId and the int row id.
     */
    private int downloadId;
    private String fileName;
    private String totalSize;
    private String downloadSize;
    private String downloadStatus;
    private String url;
    private String appCloseStatus;

    public void setId(int id) {
        this.id = id;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppCloseStatus(String appCloseStatus) {
        this.appCloseStatus = appCloseStatus;
    }
}
