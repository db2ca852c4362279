/*
 * Holds the status, package title, text expiry date, a numeric expiry time and user_valid_id. Gson
 * fills it from the status call, or it is set through its setters.
 */
package com.dravotix.somabin1.network.model;

/**
 * The subscription status of a user on this device, as the backend answers and subscription_table keeps it.
 */
public class ActiveStatus {

    private String status;
    private String packageTitle;
    private String expireDate;
    /**
     * expireTime is set apart from expireDate, and nothing here keeps the two in agreement.
     */
    private long expireTime;
    /**
     * There is no setter, so code can only read this value once Gson has filled it.
     */
    private String user_valid_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getuser_valid_id() {
        return user_valid_id;
    }
}
