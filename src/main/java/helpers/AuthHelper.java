package helpers;

/**
 * The signed-in user's session as the app keeps it.
 */
public class AuthHelper {

    private static long expireTime;

    public static long getExpireTime() {
        return expireTime;
    }
}
