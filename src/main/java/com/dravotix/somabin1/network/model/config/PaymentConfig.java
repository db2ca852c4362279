/*
 * Keeps the payment settings for several providers side by side: currency, PayPal, Stripe and
 * Razorpay credentials, one enable flag per provider, two exchange rates and an offline payment
 * option. Most fields have a plain getter and setter with no checks. The last four fields have
 * getters only, so none of the class's methods can change them once they are filled.
 */
package com.dravotix.somabin1.network.model.config;

public class PaymentConfig {

    /**
     * The symbol is kept apart from the currency code below, and nothing here keeps the two
     * consistent.
     */
    private String currencySymbol;
    private String currency;
    private String paypalEmail;
    private String paypalClientId;
    private String stripePublishableKey;
    private String stripeSecretKey;
    /**
     * Rates are Strings, so any arithmetic needs parsing first, which fails on empty or
     * non-numeric text.
     */
    private String exchangeRate;
    private String razorpayKeyId;
    private String razorpayKeySecret;
    /**
     * The enable flags are primitives, so each reads false unless set, whatever keys are stored
     * beside it.
     */
    private boolean paypalEnable;
    private boolean stripeEnable;
    private boolean razorpayEnable;
    /**
     * A second rate used only for Razorpay, separate from exchangeRate above; it has no setter.
     */
    private String razorpayExchangeRate;
    private String offlinePaymentTitle;
    private String offlinePaymentInstruction;
    /**
     * False unless set; it is read through isOfflinePaymentEnable, unlike the getX names of the
     * other flags.
     */
    private boolean offlinePaymentEnable;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public void setPaypalEmail(String paypalEmail) {
        this.paypalEmail = paypalEmail;
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public void setPaypalClientId(String paypalClientId) {
        this.paypalClientId = paypalClientId;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public void setStripePublishableKey(String stripePublishableKey) {
        this.stripePublishableKey = stripePublishableKey;
    }

    public String getStripeSecretKey() {
        return stripeSecretKey;
    }

    public void setStripeSecretKey(String stripeSecretKey) {
        this.stripeSecretKey = stripeSecretKey;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getRazorpayKeyId() {
        return razorpayKeyId;
    }

    public void setRazorpayKeyId(String razorpayKeyId) {
        this.razorpayKeyId = razorpayKeyId;
    }

    public String getRazorpayKeySecret() {
        return razorpayKeySecret;
    }

    public void setRazorpayKeySecret(String razorpayKeySecret) {
        this.razorpayKeySecret = razorpayKeySecret;
    }

    public boolean getPaypalEnable() {
        return paypalEnable;
    }

    public void setPaypalEnable(boolean paypalEnable) {
        this.paypalEnable = paypalEnable;
    }

    public boolean getStripeEnable() {
        return stripeEnable;
    }

    public void setStripeEnable(boolean stripeEnable) {
        this.stripeEnable = stripeEnable;
    }

    public boolean getRazorpayEnable() {
        return razorpayEnable;
    }

    public void setRazorpayEnable(boolean razorpayEnable) {
        this.razorpayEnable = razorpayEnable;
    }

    public String getRazorpayExchangeRate() {
        return razorpayExchangeRate;
    }

    public String getOfflinePaymentTitle() {
        return offlinePaymentTitle;
    }

    public String getOfflinePaymentInstruction() {
        return offlinePaymentInstruction;
    }

    public boolean isOfflinePaymentEnable() {
        return offlinePaymentEnable;
    }
}
