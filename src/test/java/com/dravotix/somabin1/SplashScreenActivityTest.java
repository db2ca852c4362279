/*
 * Robolectric tests start SplashScreenActivity against the Backend rule's server and check where
 * it sends the user. A normal start goes to MainActivity. A higher versionCode in the catalogue's
 * config brings up an update dialog, and an offline or refused fetch shows a retry button. A
 * signed-in session whose Android ID changes gets a device warning, and mandatory login opens
 * FirebaseSignUpActivity. Before building the activity, each test edits the server catalogue,
 * connectivity, the static API key or secure settings. It reads the outcome through
 * nextStartedActivity, the shadow dialogs and AppDatabaseHelper.
 */
package com.dravotix.somabin1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.nextStartedActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.utils.MyAppClass;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.db.AppDatabaseHelper;
import helpers.AppState;
import helpers.AuthHelper;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Application context used for the database helper, the session helper and secure settings.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private void setDeviceId(String id) {
        // Writes ANDROID_ID into Robolectric's secure settings, which is the value the signed-in
        // device check compares between starts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void signedOutStartStoresConfigurationAndOpensMain() {
        // setup drives create, start and resume, and a signed-out start then moves straight on to
        // MainActivity.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The fetched configuration is stored as exactly one row, and AppState receives five
        // genres and four countries, with the first genre's name matching the catalogue's first
        // entry.
        assertEquals(1, new AppDatabaseHelper(app).countConfigurations());
        assertEquals(5, AppState.genres.size());
        assertEquals("اکشن", AppState.genres.get(0).getName());
        assertEquals(4, AppState.countries.size());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // versionCode is stored as a string in apkUpdateInfo; raising it makes the splash treat
        // the server's build as newer and offer the update.
        backend.server.catalogue.getAsJsonObject("config").getAsJsonObject("apkUpdateInfo").addProperty("versionCode", "80");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button declines the update, and the start carries on to MainActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Resetting clears the latest dialog, so the second wait can only succeed on the dialog
        // from the new start.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button instead opens an ACTION_VIEW intent for the server's page/apk
        // address.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent apk = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals(backend.server.baseUrl() + "page/apk", apk.getDataString());
    }

    @Test
    public void noNetworkOrFailedFetchShowsRetry() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected NetworkInfo is kept so the retry below can restore it.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Offline, the splash fetches nothing and shows both the retry button and its text.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry_txt).getVisibility());

        // retry with the network back but a key the backend refuses: the fetch fails
        shadowOf(manager).setActiveNetworkInfo(connected);
        String key = MyAppClass.apiKey;
        MyAppClass.apiKey = "wrong";
        splash.findViewById(R.id.retry).performClick();
        // Retry hides itself at once while the fetch runs and comes back when the fetch fails; the
        // refused fetch stores no configuration.
        assertEquals(View.GONE, splash.findViewById(R.id.retry).getVisibility());
        idleUntil(() -> splash.findViewById(R.id.retry).getVisibility() == View.VISIBLE);
        assertEquals(0, new AppDatabaseHelper(app).countConfigurations());

        MyAppClass.apiKey = key;
        // With the key restored, the same retry button completes the start.
        splash.findViewById(R.id.retry).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInDeviceCheck() {
        // A stored session plus device dev1 lets the start finish, saving one subscription titled
        // Free and keeping the user signed in.
        AuthHelper.saveSession(app, "u1", "Ali Rahimi");
        setDeviceId("dev1");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        AppDatabaseHelper db = new AppDatabaseHelper(app);
        assertEquals(1, db.countSubscriptions());
        assertEquals("Free", db.getSubscription().getPackageTitle());
        assertTrue(AuthHelper.isLoggedIn(app));

        // A different device id fails the check, and the session is already cleared while the
        // warning is still showing.
        setDeviceId("dev2");
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The warning is an androidx AlertDialog, which ShadowAlertDialog does not track, so the
        // wait goes through ShadowDialog instead.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog warning = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(AuthHelper.isLoggedIn(app));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // signed out: the next start checks no device and warns no more
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Because the session was cleared, this start skips the device check: no dialog appears
        // and there is no user id.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(AuthHelper.getUserId(app));
    }

    @Test
    public void mandatoryLoginOpensSignUp() {
        JsonObject appConfig = backend.server.catalogue.getAsJsonObject("config").getAsJsonObject("appConfig");
        // Setting mandatoryLogin in appConfig sends a signed-out start to sign-up instead of
        // MainActivity.
        appConfig.addProperty("mandatoryLogin", true);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(FirebaseSignUpActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
