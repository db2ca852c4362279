/*
 * Bundles the whole start-up configuration: app switches, ads, payment, update info and the genre,
 * country and TV category lists. Only id and the three settings objects have setters; the lists
 * and ApkUpdateInfo are read-only here. AuthHelper reaches AppConfig through
 * AppDatabaseHelper.getConfiguration and checks it for null.
 */
package com.dravotix.somabin1.network.model.config;

import com.dravotix.somabin1.models.single_details.Country;
import com.dravotix.somabin1.models.single_details.Genre;
import java.util.List;

/**
 * The app configuration the backend serves at start-up; one row in the configurations table.
 */
public class Configuration {

    /**
     * The row key; within the class, only setId assigns it.
     */
    private int id;
    private AppConfig appConfig;
    private AdsConfig adsConfig;
    private PaymentConfig paymentConfig;
    private List<Genre> genre;
    private List<Country> country;
    /**
     * A raw List, so its element type is unchecked and callers must cast each entry.
     */
    private List tvCategory;
    private ApkUpdateInfo apkUpdateInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public void setPaymentConfig(PaymentConfig paymentConfig) {
        this.paymentConfig = paymentConfig;
    }

    public List<Genre> getGenre() {
        return genre;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List getTvCategory() {
        return tvCategory;
    }

    public ApkUpdateInfo getApkUpdateInfo() {
        return apkUpdateInfo;
    }
}
