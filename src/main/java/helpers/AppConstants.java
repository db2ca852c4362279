package helpers;

import com.dravotix.somabin1.utils.MyAppClass;

/**
 * Values of the payment configuration and the announcement line that the screens read.
 */
public class AppConstants {

    /**
     * showAnnouncement is text, so it starts as the string "false" and has to be compared as a
     * string.
     */
    public static String showAnnouncement = "false";
    public static String announcementMessage = "";
    public static String currency;
    public static String paypalClientId;
    public static String exchangeRate;
    public static String razorpayExchangeRate;

    public String getBaseUrl() {
        return MyAppClass.baseUrl;
    }
}
