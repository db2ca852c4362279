/*
 * Plain holder for advertising settings, with one getter and one setter per field and no checks,
 * so any value may be null or empty. Identifiers for several ad networks are kept side by side,
 * and nothing in the class picks one of them.
 */
package com.dravotix.somabin1.network.model.config;

public class AdsConfig {

    /**
     * A String rather than a boolean, so the class gives it no on/off meaning; whoever reads it
     * compares the text.
     */
    private String adsEnable;
    /**
     * Free text; nothing here links it to the id fields below.
     */
    private String mobileAdsNetwork;
    /**
     * The admob fields are an app id plus one unit id each for banner and interstitial ads.
     */
    private String admobAppId;
    private String admobBannerAdsId;
    private String admobInterstitialAdsId;
    /**
     * The fan fields hold one placement id per ad format: banner, native and interstitial.
     */
    private String fanBannerAdsPlacementId;
    private String fanNativeAdsPlacementId;
    private String fanInterstitialAdsPlacementId;
    /**
     * Only one startapp value is kept, an app id, with no per-format ids.
     */
    private String startappAppId;

    public String getAdsEnable() {
        return adsEnable;
    }

    public void setAdsEnable(String adsEnable) {
        this.adsEnable = adsEnable;
    }

    public String getMobileAdsNetwork() {
        return mobileAdsNetwork;
    }

    public void setMobileAdsNetwork(String mobileAdsNetwork) {
        this.mobileAdsNetwork = mobileAdsNetwork;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getAdmobBannerAdsId() {
        return admobBannerAdsId;
    }

    public void setAdmobBannerAdsId(String admobBannerAdsId) {
        this.admobBannerAdsId = admobBannerAdsId;
    }

    public String getAdmobInterstitialAdsId() {
        return admobInterstitialAdsId;
    }

    public void setAdmobInterstitialAdsId(String admobInterstitialAdsId) {
        this.admobInterstitialAdsId = admobInterstitialAdsId;
    }

    public String getFanBannerAdsPlacementId() {
        return fanBannerAdsPlacementId;
    }

    public void setFanBannerAdsPlacementId(String fanBannerAdsPlacementId) {
        this.fanBannerAdsPlacementId = fanBannerAdsPlacementId;
    }

    public String getFanNativeAdsPlacementId() {
        return fanNativeAdsPlacementId;
    }

    public void setFanNativeAdsPlacementId(String fanNativeAdsPlacementId) {
        this.fanNativeAdsPlacementId = fanNativeAdsPlacementId;
    }

    public String getFanInterstitialAdsPlacementId() {
        return fanInterstitialAdsPlacementId;
    }

    public void setFanInterstitialAdsPlacementId(String fanInterstitialAdsPlacementId) {
        this.fanInterstitialAdsPlacementId = fanInterstitialAdsPlacementId;
    }

    public String getStartappAppId() {
        return startappAppId;
    }

    public void setStartappAppId(String startappAppId) {
        this.startappAppId = startappAppId;
    }
}
