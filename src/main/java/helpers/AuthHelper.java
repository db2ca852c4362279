/*
 * Wraps the login_status preferences file. Its login_status flag gates getUserId and
 * hasSubscription, which return null or false while the flag is false. saveSession writes the id,
 * the name and the flag together, while clearSession removes only the id and the name and leaves
 * the flag as it was. isLoginMandatory and hasSubscription also consult AppDatabaseHelper.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravotix.somabin1.network.model.config.AppConfig;

import app.db.AppDatabaseHelper;

/**
 * The signed-in user's session: the login_status flag that Splash and the More tab write, and the
 * id and name that sign-in stores beside it.
 */
public class AuthHelper {

    /**
     * The file name and the flag key are the same string.
     */
    private static final String PREFS = "login_status";
    private static long expireTime;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean("login_status", false);
    }

    public static String getUserId(Context context) {
        return isLoggedIn(context) ? prefs(context).getString("user_id", null) : null;
    }

    /**
     * Stores who signed in; login_status is written beside it.
     */
    public static void saveSession(Context context, String userId, String name) {
        // commit writes to disk before returning, unlike apply.
        prefs(context).edit().putString("user_id", userId).putString("user_name", name)
                .putBoolean("login_status", true).commit();
    }

    public static void clearSession(Context context) {
        prefs(context).edit().remove("user_id").remove("user_name").commit();
    }

    public static boolean isProfileComplete(Context context) {
        String name = prefs(context).getString("user_name", null);
        // A name of only spaces counts as complete; only a null or empty name fails.
        return name != null && !name.isEmpty();
    }

    public static boolean isLoginMandatory(Context context) {
        AppConfig appConfig = new AppDatabaseHelper(context).getConfiguration().getAppConfig();
        return appConfig != null && appConfig.getMandatoryLogin();
    }

    public static boolean hasSubscription(Context context) {
        // The check short-circuits, so the database is not opened while the user is logged out.
        return isLoggedIn(context) && new AppDatabaseHelper(context).countSubscriptions() > 0;
    }

    public static long getExpireTime() {
        return expireTime;
    }
}
