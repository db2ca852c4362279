/*
 * Drives the home fragment inside a real MainActivity against the test server of the Backend rule.
 * It checks the rows the fragment fills, that refresh replaces rather than appends, the error and
 * no-network notices, the screens its items open, and the login rule on slides. setUp stores the
 * configuration before each test, home() builds the activity, and idleUntil waits until the
 * asynchronous loads have filled the adapters. Started screens are read back with
 * nextStartedActivity and checked by class name and extras.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.clickItem;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.nextStartedActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.browse.ItemMovieActivity;
import com.dravotix.somabin1.browse.ItemSeriesActivity;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.utils.MyAppClass;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The rule exposes the test server; the mandatory-login test edits the server's catalogue JSON
     * before the app reads it.
     */
    @Rule
    public final Backend backend = new Backend();


    @Before
    public void setUp() throws Exception {
        // Stores the configuration before MainActivity starts. The mandatory-login test clears it
        // and stores it again after editing the catalogue, so the app picks up the changed flag.
        Backend.storeConfiguration();
    }

    /**
     * Starts MainActivity through setup and returns the view of the first attached HomeFragment.
     * The final get() throws if no HomeFragment is present.
     */
    private static View home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
    }

    /**
     * Returns the item count of the adapter on the RecyclerView with this id.
     */
    private static int count(View home, int id) {
        return ((RecyclerView) home.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void rowsShowTheBackendsHomeContentAndRefreshDoesNotDoubleThem() throws Exception {
        View home = home();
        // The by-genre row reaching two items is the signal that the home content has arrived,
        // before the other rows are checked.
        idleUntil(() -> count(home, R.id.recyclerView_by_genre) == 2);
        // The slider has four pages, and the dots layout holds one dot per page.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.c_viewPager)).getAdapter().getCount());
        assertEquals(4, ((android.widget.LinearLayout) home.findViewById(R.id.layout_dots)).getChildCount());
        assertEquals(5, count(home, R.id.genre_rv));
        assertEquals(10, count(home, R.id.recyclerView));
        assertEquals(6, count(home, R.id.recyclerViewTvSeries));
        assertEquals(6, count(home, R.id.recyclerViewpishmovie));
        assertEquals(6, count(home, R.id.recyclerViewpishserial));
        assertEquals(4, count(home, R.id.actors_recyclerView));
        RecyclerView latest = home.findViewById(R.id.recyclerView);
        // A view holder exists only after layout binds it, so the test waits for position 0 before
        // reading its title.
        idleUntil(() -> latest.findViewHolderForAdapterPosition(0) != null);
        assertEquals("River of Kings", ((TextView) latest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        for (int id : new int[] {R.id.recyclerViewpishmovie, R.id.recyclerViewpishserial}) {
            RecyclerView random = home.findViewById(id);
            idleUntil(() -> random.findViewHolderForAdapterPosition(0) != null);
            String info = ((TextView) random.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.release_date_tv)).getText().toString();
            // Each random row's info line must be a four-digit year, " | IMDB:", then a rating of
            // one digit, a dot and one digit, for example "2015 | IMDB:7.8". The actual text is
            // used as the failure message.
            assertTrue(info, info.matches("\\d{4} \\| IMDB:\\d\\.\\d"));
        }

        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_layout);
        // The refresh listener is a private field of SwipeRefreshLayout. It is read by reflection
        // so that onRefresh runs as a swipe would trigger it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil(() -> count(home, R.id.recyclerView_by_genre) == 2 && count(home, R.id.recyclerView) == 10);
        // The sleep and idle give a late duplicate response time to land. The counts staying at 10
        // and 5 show that refresh replaces the rows rather than adding to them.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10, count(home, R.id.recyclerView));
        assertEquals(5, count(home, R.id.genre_rv));

        // the search tab destroys Home's view, and the slider stops advancing with it
        HomeFragment fragment = FragmentManager.findFragment(home);
        // Reads the fragment's handler and sliderRunnable directly, which needs this test to be in
        // the fragment's package. While Home is shown, the slider task is queued.
        assertTrue(fragment.handler.hasCallbacks(fragment.sliderRunnable));
        ((BottomNavigationView) fragment.requireActivity().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_search);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(fragment.handler.hasCallbacks(fragment.sliderRunnable));
    }

    @Test
    public void backendErrorOrNoNetworkShowsTheNotice() {
        Context app = RuntimeEnvironment.getApplication();
        // With a wrong API key, the load fails. Once the progress bar is gone, the notice layout
        // is visible with the no-item text.
        MyAppClass.apiKey = "wrong";
        View failed = home();
        idleUntil(() -> failed.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(app.getString(R.string.no_item_found), ((TextView) failed.findViewById(R.id.tv_noitem)).getText().toString());

        // With no active network, the no-internet notice is asserted right after setup without
        // waiting. The network check therefore happens while the fragment is being created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(app.getString(R.string.no_internet), ((TextView) home.findViewById(R.id.tv_noitem)).getText().toString());
    }

    @Test
    public void postersSlidesAndMoreRowsOpenTheirScreens() {
        View home = home();
        idleUntil(() -> count(home, R.id.recyclerView_by_genre) == 2);
        // Clicks the lyt_parent child of the first latest item. That item is id 12, typed movie,
        // and it opens DetailsActivity with those extras.
        clickItem(home.findViewById(R.id.recyclerView), 0, R.id.lyt_parent);
        Intent details = nextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("id"));
        assertEquals("movie", details.getStringExtra("vType"));

        home.findViewById(R.id.moviesMore).performClick();
        Intent movies = nextStartedActivity();
        assertEquals(ItemMovieActivity.class.getName(), movies.getComponent().getClassName());
        home.findViewById(R.id.showsMore).performClick();
        assertEquals(ItemSeriesActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The second genre, at position 1, opens with id 2 and type genre; genreMore on the first
        // by-genre row carries id 1.
        clickItem(home.findViewById(R.id.genre_rv), 1, R.id.item_layout);
        Intent genre = nextStartedActivity();
        assertEquals("2", genre.getStringExtra("id"));
        assertEquals("genre", genre.getStringExtra("type"));
        clickItem(home.findViewById(R.id.recyclerView_by_genre), 0, R.id.genreMore);
        assertEquals("1", nextStartedActivity().getStringExtra("id"));
        // The third actor, at position 2, opens with type star and id 3.
        clickItem(home.findViewById(R.id.actors_recyclerView), 2, R.id.star_card_view);
        Intent star = nextStartedActivity();
        assertEquals("star", star.getStringExtra("type"));
        assertEquals("3", star.getStringExtra("id"));
    }

    @Test
    public void slideWithMandatoryLoginSignedOutOpensSignUp() throws Exception {
        // Turns on mandatoryLogin in the served config. Since nobody is signed in, tapping the
        // first slide must open sign-up instead of the details screen.
        backend.server.catalogue.getAsJsonObject("config").getAsJsonObject("appConfig").addProperty("mandatoryLogin", true);
        new app.db.AppDatabaseHelper(RuntimeEnvironment.getApplication()).clearConfigurations();
        Backend.storeConfiguration();
        View home = home();
        ViewPager slider = home.findViewById(R.id.c_viewPager);
        // Waits until the ViewPager has created a page view, so that getChildAt(0) is not null.
        idleUntil(() -> slider.getChildCount() > 0);
        slider.getChildAt(0).findViewById(R.id.lyt_parent).performClick();
        assertEquals(FirebaseSignUpActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
