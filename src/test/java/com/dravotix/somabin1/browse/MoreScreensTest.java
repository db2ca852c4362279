/*
 * Robolectric tests for the wish list, the content request form, the subscription screen, the live
 * TV list and the blocked screen, each run against the Backend rule's server. Tests set the
 * signed-in state with AuthHelper and seed the local database directly, then change
 * MyAppClass.apiKey, MyAppClass.baseUrl or connectivity partway through to force refused, failed
 * or offline paths. Results are read from views, toasts, started intents, the server's recorded
 * requests and the analytics log.
 */
package com.dravotix.somabin1.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.clickItem;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.nextStartedActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.model.ActiveStatus;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.payment.SubscriptionActivity;
import com.dravotix.somabin1.utils.MyAppClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.db.AppDatabaseHelper;
import helpers.AuthHelper;
import testsupport.Backend;

/** The screens the More tab opens, and those reachable by their intents only. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Application context used for string lookups, the session and the database.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void favouritesOfTheSignedInUserOnly() {
        ItemWishListActivity signedOut = Robolectric.buildActivity(ItemWishListActivity.class).setup().get();
        // With no session, the screen shows the login prompt in tv_noitem.
        assertEquals(app.getString(R.string.please_login_first_to_see_favorite_list),
                ((TextView) signedOut.findViewById(R.id.tv_noitem)).getText().toString());

        AuthHelper.saveSession(app, "u1", "Ali Rahimi");
        RecyclerView list = Robolectric.buildActivity(ItemWishListActivity.class).setup().get().findViewById(R.id.recyclerView);
        // With a session for u1, the server returns three favourites.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        // a refused request stops the spinners and shows the notice
        MyAppClass.apiKey = "wrong";
        ItemWishListActivity refused = Robolectric.buildActivity(ItemWishListActivity.class).setup().get();
        idleUntil(() -> refused.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void requestFormSendsFourFieldsOrMarksThemAll() {
        RequestContentActivity form = Robolectric.buildActivity(RequestContentActivity.class).setup().get();
        // An empty send marks every field with request_empty_field and toasts request_error_toast,
        // and the server records nothing.
        form.findViewById(R.id.sendButton).performClick();
        for (int id : new int[]{R.id.nameEditText, R.id.emailEditText, R.id.movieNameEditText, R.id.messageEditText}) {
            assertEquals(app.getString(R.string.request_empty_field), ((EditText) form.findViewById(id)).getError().toString());
        }
        idleUntil(() -> app.getString(R.string.request_error_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.server.requests.isEmpty());

        ((EditText) form.findViewById(R.id.nameEditText)).setText("Ali");
        ((EditText) form.findViewById(R.id.emailEditText)).setText("ali@example.com");
        ((EditText) form.findViewById(R.id.movieNameEditText)).setText("Heat");
        ((EditText) form.findViewById(R.id.messageEditText)).setText("with subtitles");
        // With all four fields filled, the request is sent and the server records movie_name and
        // message as typed.
        form.findViewById(R.id.sendButton).performClick();
        idleUntil(() -> app.getString(R.string.request_submitted_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Heat", backend.server.requests.get(0).get("movie_name"));
        assertEquals("with subtitles", backend.server.requests.get(0).get("message"));
    }

    @Test
    public void subscriptionScreenShowsThePlanHistoryAndUpgrade() {
        AuthHelper.saveSession(app, "u1", "Ali Rahimi");
        AppDatabaseHelper db = new AppDatabaseHelper(app);
        User user = new User();
        user.setName("Ali Rahimi");
        // The user and a Free plan with an expiry date are written to the local database, which
        // the screen reads for its header.
        db.insertUser(user);
        ActiveStatus status = new ActiveStatus();
        status.setPackageTitle("Free");
        status.setExpireDate("2024-03-20");
        db.insertSubscription(status);

        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Free is shown in the screen's own wording, and the expiry is converted from the stored
        // date string rather than shown as stored.
        assertEquals("بدون اشتراک", ((TextView) screen.findViewById(R.id.active_active_plan)).getText().toString());
        assertEquals("۱۴۰۳/۱/۱", ((TextView) screen.findViewById(R.id.active_expire_date)).getText().toString());
        RecyclerView history = screen.findViewById(R.id.inactive_sub_rv);
        // The history adapter is attached only after the fetch, so the wait checks for null before
        // counting its single entry.
        idleUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_current_sub_layout).getVisibility());
        screen.findViewById(R.id.upgrade_bt).performClick();
        // Upgrade opens page/subscribe carrying the session's user id.
        assertEquals(backend.server.baseUrl() + "page/subscribe?user_id=u1", nextStartedActivity().getDataString());

        // a paid plan is listed as active
        backend.server.setSubscription("u1", "Gold", java.time.LocalDate.now().plusDays(30).toString());
        SubscriptionActivity paid = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RecyclerView paidHistory = paid.findViewById(R.id.inactive_sub_rv);
        idleUntil(() -> paidHistory.getAdapter() != null);
        assertEquals(View.GONE, paid.findViewById(R.id.no_current_sub_layout).getVisibility());

        // a refused request shows the content and stops the spinner
        MyAppClass.apiKey = "wrong";
        SubscriptionActivity refused = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        idleUntil(() -> refused.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.swipe_layout).getVisibility());

        // opened offline it shows the notice, back online the content, and after a failed request the notice
        MyAppClass.apiKey = backend.server.apiKey();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SubscriptionActivity> offline = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        View notice = offline.get().findViewById(R.id.coordinator_lyt);
        assertEquals(View.VISIBLE, notice.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Running the lifecycle back through restart and resume makes the screen check the network
        // again and fetch.
        offline.pause().stop().restart().start().resume();
        idleUntil(() -> notice.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, offline.get().findViewById(R.id.sub_root_layout).getVisibility());
        // Loopback port 1 is an address where the connection fails, so the next fetch errors and
        // the notice returns.
        MyAppClass.baseUrl = "http://127.0.0.1:1/";
        offline.pause().stop().restart().start().resume();
        idleUntil(() -> notice.getVisibility() == View.VISIBLE);
    }

    @Test
    public void liveTvListsFeaturedChannels() {
        Intent intent = new Intent(app, ItemTVActivity.class).putExtra("title", "TV");
        RecyclerView list = Robolectric.buildActivity(ItemTVActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
        // Three featured channels load; tapping the second opens details with vType "tv" and id
        // "2".
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        clickItem(list, 1, R.id.lyt_parent);
        Intent details = nextStartedActivity();
        assertEquals("tv", details.getStringExtra("vType"));
        assertEquals("2", details.getStringExtra("id"));
    }

    @Test
    public void blockedScreenLogsItsEvent() {
        Robolectric.buildActivity(ForbiddenActivity.class).setup();
        // The first log under the FirebaseAnalytics tag is expected to carry the
        // adblocker_activity event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("adblocker_activity"));
    }
}
