package com.dravotix.somabin1.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dravotix.somabin1.R;

import app.config.Constants;

/**
 * The application: holds the server address and API key, from the preferences file "url" (as a
 * change_url push writes them) or else from the string resources.
 */
public class MyAppClass extends Application {

    public static String baseUrl;
    public static String apiKey;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for getContext, which returns null until this line runs.
        context = getApplicationContext();
        loadServerSettings(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Reads the server address and key, and points the backend pages that the app opens at it.
     */
    public static void loadServerSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("url", Context.MODE_PRIVATE);
        // A stored value wins. The string resources give the default when the "url" preferences
        // hold none.
        baseUrl = prefs.getString("url", context.getString(R.string.server_url));
        apiKey = prefs.getString("API_KEY", context.getString(R.string.api_key));
        // Each page URL joins the base and the page as they are, so the separating slash must come
        // from one of the two strings. Call this method again after the preferences change to
        // rebuild the URLs.
        Constants.subscribeBaseUrl = baseUrl + context.getString(R.string.subscribe_page);
        Constants.UPGRADE_URL = baseUrl + context.getString(R.string.upgrade_page);
        Constants.redSiteUrl = baseUrl + context.getString(R.string.site_page);
        Constants.redTelegramUrl = baseUrl + context.getString(R.string.telegram_page);
        Constants.channelTelegramUrl = baseUrl + context.getString(R.string.telegram_channel_page);
    }
}
