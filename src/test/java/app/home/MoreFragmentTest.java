/*
 * Drives the More tab of MainActivity against the test server of the Backend rule. It covers the
 * signed-in header and days left, the subscribe link, sign-out, each signed-out row and where it
 * leads, the update check, the subtitle and contact panels, the notification switch and cache
 * clearing. signIn goes through the sign-up screen and then launch, which runs the Splash until it
 * starts MainActivity; the tab itself is opened with MoviesFragmentTest.tab. Outcomes are read
 * from views, started intents, toasts, dialogs, shared preferences, AuthHelper and the database
 * helper.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.nextStartedActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.SplashScreenActivity;
import com.dravotix.somabin1.browse.ItemRecentActivity;
import com.dravotix.somabin1.browse.RequestContentActivity;
import com.dravotix.somabin1.browse.TermsActivity;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.profile.FirebaseSignUpActivityTest;
import com.dravotix.somabin1.profile.ProfileActivity;
import com.dravotix.somabin1.utils.MyAppClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.config.Constants;
import app.db.AppDatabaseHelper;
import helpers.AuthHelper;
import helpers.PrefsStore;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * The rule exposes the test server, whose subscriptions and catalogue these tests set before
     * the app asks for them.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The Robolectric application, used for string resources, shared preferences and the cache
     * directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Signs u1 in as a user does: the sign-up screen, then the Splash that it returns to. */
    private void signIn() {
        FirebaseSignUpActivity signUp = Robolectric.buildActivity(FirebaseSignUpActivity.class).setup().get();
        FirebaseSignUpActivityTest.fill(signUp, "ali@example.com", "secret", "Ali Rahimi");
        // Sign-up is expected to hand control back to the Splash. launch then runs the Splash so
        // it continues to the main screen.
        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        launch();
    }

    /** Starts the app from the Splash, as the launcher does, up to the main screen. */
    private static void launch() {
        // Only the Splash is built here, and the assertion checks that it started MainActivity.
        // The tab helper then builds its own MainActivity.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    private static String text(View more, int id) {
        return ((TextView) more.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper first, so that a dialog shown from posted work exists. It then returns
     * the latest dialog cast to AlertDialog, or null if none was shown.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signedInShowsTheUserAndTheDaysLeft() {
        // Gives u1 a subscription ending 30 days from today, so the days-left line starts with 30.
        // The subscribe URL asserted below shows that sign-up produced the user id u1.
        backend.server.setSubscription("u1", "Gold", java.time.LocalDate.now().plusDays(30).toString());
        signIn();
        View more = MoviesFragmentTest.tab(R.id.nav_more, MoreFragment.class);
        assertEquals("Ali Rahimi", text(more, R.id.userNameTv));
        assertEquals("ali@example.com", text(more, R.id.userEmailTv));
        assertEquals("30 روز از اشتراک شما باقی مانده", text(more, R.id.user_sub));

        more.findViewById(R.id.subscribeBtn).performClick();
        Intent subscribe = nextStartedActivity();
        // The subscribe button opens the server's subscribe page with the signed-in user's id as
        // its query.
        assertEquals(backend.server.baseUrl() + "page/subscribe?user_id=u1", subscribe.getDataString());

        // A fresh launch through the Splash still shows name and email, so they are read from
        // stored data and not from the sign-up screen.
        launch();
        more = MoviesFragmentTest.tab(R.id.nav_more, MoreFragment.class);
        assertEquals("Ali Rahimi", text(more, R.id.userNameTv));
        assertEquals("ali@example.com", text(more, R.id.userEmailTv));

        more.findViewById(R.id.signOutBtn).performClick();
        // Confirming the sign-out dialog returns to the Splash. It clears the login flag and user
        // id and deletes the stored user row.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SplashScreenActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(AuthHelper.isLoggedIn(app));
        assertNull(AuthHelper.getUserId(app));
        assertEquals(0, new AppDatabaseHelper(app).countUsers());

        // a new process: only what the Splash's subscription check sets in memory is gone
        Constants.expireDate = null;
        // Clears the dialog record, so the null check after launch sees only dialogs from this
        // launch; none is expected for a signed-out start.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        more = MoviesFragmentTest.tab(R.id.nav_more, MoreFragment.class);
        // Once signed out, the subscription line shows the ended text and the name field shows the
        // login prompt.
        assertEquals("اشتراک شما به پایان رسیده", text(more, R.id.user_sub));
        assertEquals(app.getString(R.string.login_now), text(more, R.id.userNameTv));
    }

    @Test
    public void freeUserIsToldTheSubscriptionEnded() throws Exception {
        // No subscription is set on the server for this user, so the tab shows the ended text.
        signIn();
        View more = MoviesFragmentTest.tab(R.id.nav_more, MoreFragment.class);
        assertEquals("اشتراک شما به پایان رسیده", text(more, R.id.user_sub));
        more.findViewById(R.id.subscribeBtn).performClick();
        // Fetches the page behind the opened subscribe URL directly from the test server and
        // checks that it carries the expected notice text.
        String page = new String(new URL(nextStartedActivity().getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("در دسترس نیست"));
    }

    @Test
    public void signedOutRows() throws Exception {
        // Only the configuration is stored and nobody signs in, so every row below is tried signed
        // out.
        Backend.storeConfiguration();
        View more = MoviesFragmentTest.tab(R.id.nav_more, MoreFragment.class);
        assertEquals(app.getString(R.string.login_now), text(more, R.id.userNameTv));
        assertEquals(app.getString(R.string.signin), text(more, R.id.signOutBtn));
        more.findViewById(R.id.userIcon).performClick();
        assertEquals(FirebaseSignUpActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.profilebtn).performClick();
        // ProfileActivity is built from the started intent. With nobody signed in, it finishes at
        // once and starts sign-up.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, nextStartedActivity()).setup().get();
        assertTrue(profile.isFinishing());
        assertEquals(FirebaseSignUpActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.myListBtn).performClick();
        // The favourites and subscribe rows show login toasts instead of opening screens.
        // idleUntil waits for the toast text because the toast may be posted.
        idleUntil(() -> app.getString(R.string.please_login_first_to_see_favorite_list).equals(ShadowToast.getTextOfLatestToast()));
        more.findViewById(R.id.subscribeBtn).performClick();
        idleUntil(() -> app.getString(R.string.please_login_first).equals(ShadowToast.getTextOfLatestToast()));

        // Watched, request and terms open their screens without a login.
        more.findViewById(R.id.watchedBtn).performClick();
        assertEquals(ItemRecentActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.requestBtn).performClick();
        assertEquals(RequestContentActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.tv_term).performClick();
        assertEquals(TermsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.share_layout).performClick();
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share is wrapped in a chooser. The wrapped intent's text ends with the site page URL
        // built from the base URL.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(MyAppClass.baseUrl + "page/site"));
        more.findViewById(R.id.redSite).performClick();
        assertEquals(MyAppClass.baseUrl + "page/site", nextStartedActivity().getDataString());
        more.findViewById(R.id.chTG).performClick();
        assertEquals(MyAppClass.baseUrl + "page/telegram-channel", nextStartedActivity().getDataString());

        // With the catalogue as served, the check shows the no-update message. After versionCode
        // is set to 90 in the served config, a second check shows a dialog with a negative button,
        // and the test waits for that button's label.
        more.findViewById(R.id.update_check).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.getString(R.string.app_no_update_desc), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        backend.server.catalogue.getAsJsonObject("config").getAsJsonObject("apkUpdateInfo").addProperty("versionCode", "90");
        more.findViewById(R.id.update_check).performClick();
        idleUntil(() -> dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString().equals("بعدا"));

        // the tab is left before the answer arrives
        more.findViewById(R.id.update_check).performClick();
        // Removes the fragment right after the request is sent. The sleep and idle let the answer
        // arrive with no view, and the test passes if that throws nothing.
        Fragment tab = FragmentManager.findFragment(more);
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsPanelsNotificationsAndCache() throws Exception {
        Backend.storeConfiguration();
        // Text size starts at 20, and two plus presses and one minus leave 21, so each press moves
        // the size by one.
        new PrefsStore(app).putInt("TXT_SIZE", 20);
        View more = MoviesFragmentTest.tab(R.id.nav_more, MoreFragment.class);
        androidx.appcompat.widget.SwitchCompat notify = more.findViewById(R.id.notify_switch);
        // Unchecking writes false under status in the push preferences. The read defaults to true,
        // so false proves the write happened.
        notify.setChecked(false);
        assertFalse(app.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("status", true));

        more.findViewById(R.id.subtitleBtn).performClick();
        assertEquals(View.VISIBLE, more.findViewById(R.id.sub_lay).getVisibility());
        more.findViewById(R.id.size_plus).performClick();
        more.findViewById(R.id.size_plus).performClick();
        more.findViewById(R.id.size_neg).performClick();
        assertEquals(21, new PrefsStore(app).get("TXT_SIZE"));
        more.findViewById(R.id.txt_color_spinner).performClick();
        // Choosing item 4 of the text-colour list applies red to the preview and saves it. Item 6
        // of the background list saves blue together with code 6.
        dialog().getListView().performItemClick(null, 4, 4);
        assertEquals(Color.RED, ((TextView) more.findViewById(R.id.subtitle_text_text1)).getCurrentTextColor());
        assertEquals(Color.RED, new PrefsStore(app).get("TXT_COLOR"));
        more.findViewById(R.id.bg_color_spinner).performClick();
        dialog().getListView().performItemClick(null, 6, 6);
        assertEquals(Color.BLUE, new PrefsStore(app).get("BG_COLOR"));
        assertEquals(6, new PrefsStore(app).get("BG_COLOR_CODE"));
        more.findViewById(R.id.close_sub).performClick();
        // Idling 500 ms lets the closing run to its end before the panels are checked as GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, more.findViewById(R.id.sub_lay).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.bg_lay).getVisibility());

        more.findViewById(R.id.callusBtn).performClick();
        assertEquals(View.VISIBLE, more.findViewById(R.id.call_lay).getVisibility());
        more.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, more.findViewById(R.id.call_lay).getVisibility());

        // Creates an empty file in the cache directory. Confirming the clear-cache dialog and
        // idling must delete it.
        File cached = new File(app.getCacheDir(), "poster.png");
        assertTrue(cached.createNewFile());
        more.findViewById(R.id.clearcachBtn).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
    }
}
