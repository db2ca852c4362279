/*
 * Drives the movies and series tabs of MainActivity against the Backend test server. It covers
 * paging, pull-to-refresh, the filter card's search, the empty result, reset and close. setUp
 * stores the configuration before each test. The static helpers tab, titles and refresh are
 * package-visible, and MoreFragmentTest opens its tab through tab.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.scrollToEnd;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class MoviesFragmentTest {

    @Rule
    public final Backend backend = new Backend();


    @Before
    public void setUp() throws Exception {
        Backend.storeConfiguration();
    }

    /**
     * Builds MainActivity, selects the bottom-navigation item, and idles so that the fragment
     * transaction runs. It returns the view of the first fragment of the given type, and get()
     * throws if there is none.
     */
    static View tab(int item, Class<? extends Fragment> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Scrolls to each position and idles so that its holder is bound, then reads the name text.
     * The titles come back in adapter order; an unbound holder would throw.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return titles;
    }

    /**
     * Calls the private refresh listener through reflection, as the home test does, so the tab
     * reloads as if swiped.
     */
    static void refresh(View tab) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.swipe_layout))).onRefresh();
    }

    @Test
    public void moviesPageByPageAndRefreshStartsAgain() throws Exception {
        View movies = tab(R.id.nav_movies, MoviesFragment.class);
        RecyclerView grid = movies.findViewById(R.id.recyclerView);
        // The first page holds 10 items, and scrolling to the end loads the next page for 12.
        // Refresh then starts again from the first page of 10.
        idleUntil(() -> grid.getAdapter().getItemCount() == 10);
        scrollToEnd(grid);
        idleUntil(() -> grid.getAdapter().getItemCount() == 12);
        refresh(movies);
        idleUntil(() -> grid.getAdapter().getItemCount() == 10);

        // a page still on its way when the list starts again is dropped
        scrollToEnd(grid);
        refresh(movies);
        // The sleep and idle let the page that was in flight arrive. The count staying at 10 shows
        // that the page was not appended.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void filterCardSearchResetAndCancel() {
        View movies = tab(R.id.nav_movies, MoviesFragment.class);
        RecyclerView grid = movies.findViewById(R.id.recyclerView);
        idleUntil(() -> grid.getAdapter().getItemCount() == 10);
        movies.findViewById(R.id.relative_layout_movies_fragment_filtres_button).performClick();
        View card = movies.findViewById(R.id.myfiltersnewcard);
        assertEquals(View.VISIBLE, card.getVisibility());

        ((Spinner) movies.findViewById(R.id.spinner_fragment_movies_genre_list)).setSelection(1);
        // The country list is an AlertDialog, and its item 1 is chosen through the list view.
        movies.findViewById(R.id.country_spinner).performClick();
        AlertDialog countries = (AlertDialog) ShadowDialog.getLatestDialog();
        countries.getListView().performItemClick(null, 1, 1);
        ((Spinner) movies.findViewById(R.id.spinner_fragment_movies_year_from)).setSelection(2010 - 1950);
        ((Spinner) movies.findViewById(R.id.spinner_fragment_movies_year_to)).setSelection(2022 - 1950);
        ((Spinner) movies.findViewById(R.id.spinner_fragment_movies_type_list)).setSelection(1);
        // The year spinners start at 1950, so position 60 is 2010 and position 72 is 2022. Idling
        // lets the selections settle before the search.
        shadowOf(Looper.getMainLooper()).idle();
        movies.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        // genre 1, country 1, 2010 to 2022, by rating, as the catalogue holds them
        assertEquals(List.of("River of Kings", "The Last Train"), titles(grid));
        // Idling 300 ms lets the filter card finish hiding before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, movies.findViewById(R.id.coordinator_lyt).getVisibility());

        // no title from 1950 to 1960: the empty notice
        movies.findViewById(R.id.relative_layout_movies_fragment_filtres_button).performClick();
        ((Spinner) movies.findViewById(R.id.spinner_fragment_movies_year_from)).setSelection(0);
        ((Spinner) movies.findViewById(R.id.spinner_fragment_movies_year_to)).setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        movies.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> movies.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        // An empty result clears the grid to zero rather than keeping the earlier two titles.
        assertEquals(0, grid.getAdapter().getItemCount());

        movies.findViewById(R.id.relative_layout_movies_fragment_filtres_button).performClick();
        // The reset control reloads the unfiltered first page of 10, and close then hides the
        // card.
        movies.findViewById(R.id.returnq).performClick();
        idleUntil(() -> grid.getAdapter().getItemCount() == 10);
        movies.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void seriesTabListsAndFiltersSeries() {
        View series = tab(R.id.nav_series, TvSeriesFragment.class);
        RecyclerView grid = series.findViewById(R.id.recyclerView);
        // The series tab's first load holds 6 items; genre position 2 narrows it to three titles
        // in the catalogue's order.
        idleUntil(() -> grid.getAdapter().getItemCount() == 6);
        series.findViewById(R.id.relative_layout_movies_fragment_filtres_button).performClick();
        ((Spinner) series.findViewById(R.id.spinner_fragment_movies_genre_list)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        series.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Quiet Street", "City of Glass", "Harbor Lights"), titles(grid));
        assertEquals(View.GONE, series.findViewById(R.id.coordinator_lyt).getVisibility());

        series.findViewById(R.id.relative_layout_movies_fragment_filtres_button).performClick();
        ((Spinner) series.findViewById(R.id.spinner_fragment_movies_year_to)).setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        series.findViewById(R.id.search_btn).performClick();
        idleUntil(() -> series.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
