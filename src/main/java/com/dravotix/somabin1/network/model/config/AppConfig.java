/*
 * Mutable holder of app-level switches and a menu string. The boolean getters are named getX
 * rather than isX, and every flag is false until it is set.
 */
package com.dravotix.somabin1.network.model.config;

public class AppConfig {

    /**
     * Plain text; the class does not parse it.
     */
    private String menu;
    private boolean programGuideEnable;
    /**
     * AuthHelper.isLoginMandatory reads this flag and also treats a missing AppConfig as false, so
     * an absent value never forces login.
     */
    private boolean mandatoryLogin;
    private boolean genreVisible;
    private boolean countryVisible;

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public boolean getProgramGuideEnable() {
        return programGuideEnable;
    }

    public void setProgramGuideEnable(boolean programGuideEnable) {
        this.programGuideEnable = programGuideEnable;
    }

    public boolean getMandatoryLogin() {
        return mandatoryLogin;
    }

    public void setMandatoryLogin(boolean mandatoryLogin) {
        this.mandatoryLogin = mandatoryLogin;
    }

    public boolean getGenreVisible() {
        return genreVisible;
    }

    public void setGenreVisible(boolean genreVisible) {
        this.genreVisible = genreVisible;
    }

    public boolean getCountryVisible() {
        return countryVisible;
    }

    public void setCountryVisible(boolean countryVisible) {
        this.countryVisible = countryVisible;
    }
}
