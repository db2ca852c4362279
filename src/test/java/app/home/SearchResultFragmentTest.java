/*
 * Robolectric tests for the search tab, which is opened through MoviesFragmentTest.tab, typing
 * into its search_text field and then idling the main looper until the result sections settle. The
 * first test walks three queries and checks them in order: a refused one, one that fills every
 * section, and one that leaves only movies. It then taps movie cards, including a tap made while
 * the list is being rebuilt. The second test cuts the network, then taps searchic with
 * unresolvable intents made to throw.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.clickItem;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.nextStartedActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.utils.MyAppClass;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    /**
     * The Backend rule wraps each test and supplies both the server fixture and the static helpers
     * imported above.
     */
    @Rule
    public final Backend backend = new Backend();


    @Before
    public void setUp() throws Exception {
        // Runs before every test so the search tab starts with a configuration already stored,
        // rather than depending on the splash flow to write one.
        Backend.storeConfiguration();
    }

    private static int count(View search, int id) {
        // The cast and getAdapter assume the id names a RecyclerView that already has an adapter;
        // otherwise the test ends with a ClassCastException or NullPointerException.
        return ((RecyclerView) search.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void typedWordsShowMatchingTitlesInTheirSections() {
        View search = MoviesFragmentTest.tab(R.id.nav_search, SearchResultFragment.class);
        String key = MyAppClass.apiKey;
        // A key the backend refuses makes the "sil" query fail, which must reveal coordinator_lyt;
        // the real key is restored right after so the next query succeeds.
        MyAppClass.apiKey = "wrong";
        ((EditText) search.findViewById(R.id.search_text)).setText("sil");
        idleUntil(() -> search.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        MyAppClass.apiKey = key;

        ((EditText) search.findViewById(R.id.search_text)).setText("silent");
        // Waiting on the TV list alone is enough, because the assertions that follow read state
        // that the same response already applied.
        idleUntil(() -> count(search, R.id.tv_rv) == 1);
        assertEquals(View.GONE, search.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(1, count(search, R.id.movie_rv));
        assertEquals(1, count(search, R.id.tv_series_rv));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_layout).getVisibility());

        ((EditText) search.findViewById(R.id.search_text)).setText("market");
        // "market" matches no TV or series entry, so both of those sections collapse to GONE while
        // movie_layout stays visible.
        idleUntil(() -> search.findViewById(R.id.tv_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, search.findViewById(R.id.tv_series_layout).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.movie_layout).getVisibility());
        clickItem(search.findViewById(R.id.movie_rv), 0, R.id.lyt_parent);
        Intent details = nextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The id travels as a String extra, so the card opens DetailsActivity with "5" and not
        // with an int.
        assertEquals("5", details.getStringExtra("id"));

        // a card tapped while its list updates has no position and does nothing
        RecyclerView movies = search.findViewById(R.id.movie_rv);
        // notifyDataSetChanged leaves every holder without an adapter position until the next
        // layout pass, so the click that follows arrives with no position.
        movies.getAdapter().notifyDataSetChanged();
        movies.getChildAt(0).findViewById(R.id.lyt_parent).performClick();
        // A null next activity proves the click started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void offlineSendsNothingAndMissingRecogniserShowsTheError() throws Exception {
        View search = MoviesFragmentTest.tab(R.id.nav_search, SearchResultFragment.class);
        Context app = RuntimeEnvironment.getApplication();
        // With no active NetworkInfo, the fragment sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) search.findViewById(R.id.search_text)).setText("silent");
        // The progress bar stays hidden right after typing, so no request was started.
        assertEquals(View.GONE, search.findViewById(R.id.progressBar).getVisibility());
        Thread.sleep(300);
        // The sleep and the idle give any delayed work time to run; the movie list is still empty
        // afterwards, so nothing was fetched.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(search, R.id.movie_rv));

        // No toast exists before the tap, so the one checked later can only come from it.
        assertNull(ShadowToast.getTextOfLatestToast());
        // With checkActivities on, startActivity throws when no activity resolves the intent, so
        // the searchic tap fails and the fragment's error toast is expected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        search.findViewById(R.id.searchic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("عملیات با خطا مواجه شد.", ShadowToast.getTextOfLatestToast());
    }
}
