/*
 * Drives the sign-up and profile screens against the in-process backend that the Backend rule
 * starts for each test, then checks what reached the server, the session kept by AuthHelper and
 * the local database. Sign-up goes through fill, which types into the three fields and presses the
 * button. Results that arrive later are awaited with idleUntil or nextStartedActivity, which idle
 * the main looper for up to ten seconds.
 */
package com.dravotix.somabin1.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.nextStartedActivity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.SplashScreenActivity;
import com.dravotix.somabin1.utils.MyAppClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.db.AppDatabaseHelper;
import helpers.AuthHelper;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class FirebaseSignUpActivityTest {

    /**
     * Each test gets a new server on a free port, with the app's url preference pointed at it, so
     * users added by one test do not show up in the next.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    public static void fill(FirebaseSignUpActivity activity, String email, String password, String name) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        // The click comes only after all three fields are set, so the screen validates exactly
        // these values.
        activity.findViewById(R.id.signup_btn).performClick();
    }

    @Test
    public void signUpStoresTheUserAndReturnsToSplash() {
        FirebaseSignUpActivity activity = Robolectric.buildActivity(FirebaseSignUpActivity.class).setup().get();
        fill(activity, "", "secret", "Neda");
        assertNotNull(((EditText) activity.findViewById(R.id.email)).getError());
        // This is checked at once, without waiting: an empty email is refused on the screen, and
        // the server still lists its two starting users.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, backend.server.catalogue.getAsJsonArray("users").size());

        fill(activity, "neda@example.com", "secret", "Neda");
        // Sign-up ends only after a network call, so this polls the application's started
        // activities and skips permission requests, instead of reading the activity's shadow once.
        Intent next = nextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested as a single bit, since other flags may be set alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(3, backend.server.catalogue.getAsJsonArray("users").size());
        assertTrue(AuthHelper.isLoggedIn(app));
        assertTrue(AuthHelper.isProfileComplete(app));
        AppDatabaseHelper db = new AppDatabaseHelper(app);
        assertEquals("neda@example.com", db.getUser().getEmail());
        assertEquals(db.getUser().getUserId(), AuthHelper.getUserId(app));
    }

    @Test
    public void backendFailureShowsErrorAndStays() {
        // Requests now carry a key other than the one the server was started with, and the test
        // expects sign-up to fail.
        MyAppClass.apiKey = "wrong";
        FirebaseSignUpActivity activity = Robolectric.buildActivity(FirebaseSignUpActivity.class).setup().get();
        fill(activity, "reza@example.com", "pw", "Reza");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.something_went_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!AuthHelper.isLoggedIn(app));
    }

    @Test
    public void profileShowsTheSignedInUser() {
        // Only an id and a name are saved, and the email asserted below is not among them, so the
        // screen has to get it for u2.
        AuthHelper.saveSession(app, "u2", "Sara Hosseini");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("Sara Hosseini", name.getText().toString());
        assertEquals("sara@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
    }
}
