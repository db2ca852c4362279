package app.config;

import java.util.Calendar;

/**
 * Values the app sets at start-up (from the configuration, the subscription and the server address)
 * and reads on its screens.
 */
public class Constants {

    /** The year filters list MIN_YEAR up to, not including, MAX_YEAR. */
    public static final int MIN_YEAR = 1950;
    /**
     * This is evaluated once, when the class loads, so it stays at that year plus one until the
     * process restarts.
     */
    public static final int MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /** When the account is bound to another device: warn in a dialog (true) or by a message. */
    public static boolean showDeviceWarningDialog = true;
    /** The subscription's expiry as the backend gives it, year-month-day. */
    public static String expireDate;

    /**
     * These keep Java defaults until start-up sets them: null for the strings and false for the
     * flag.
     */
    public static String offlinePaymentTitle;
    public static String offlinePaymentInstruction;
    public static boolean offlinePaymentEnabled;
    public static String stripePublishableKey;
    public static String stripeSecretKey;

    /** Pages of the backend, set from the server address by MyAppClass. */
    public static String subscribeBaseUrl;
    public static String UPGRADE_URL;
    public static String redSiteUrl;
    public static String redTelegramUrl;
    public static String channelTelegramUrl;
}
