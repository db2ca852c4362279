/*
 * Read-only description of an offered build: its version code and name, its notes, its download
 * address and whether it may be skipped. There are no setters, so unset values stay null or false.
 */
package com.dravotix.somabin1.network.model.config;

/**
 * The newest APK the backend offers.
 */
public class ApkUpdateInfo {

    /**
     * Kept as a String, so comparing it with an integer version code needs parsing first.
     */
    private String versionCode;
    private String versionName;
    private String whatsNew;
    private String apkUrl;
    private boolean skipable;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isSkipable() {
        return skipable;
    }
}
