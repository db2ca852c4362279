/*
 * Carries one subscription's plan title, payment time, start date and expiry date, all kept as
 * unparsed strings with getters only; SubscriptionHistory uses this type for its active entries
 * too.
 */
package com.dravotix.somabin1.network.model;

public class InactiveSubscription {

    private String planTitle;
    private String paymentTimestamp;
    private String startDate;
    private String expireDate;

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPaymentTimestamp() {
        return paymentTimestamp;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
