/*
 * Robolectric tests load the paged list screens against the Backend rule's server. They cover the
 * first page of all movies, paging on scroll, a repeat request after a refused page, genre and
 * star filters on ItemMovieActivity, the series list on ItemSeriesActivity, and the notice for an
 * empty first page. Each list is built from id, type and title extras and read once the loading
 * spinner hides.
 */
package com.dravotix.somabin1.browse;

import static org.junit.Assert.assertEquals;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.scrollToEnd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.utils.MyAppClass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ItemMovieActivityTest {

    @Rule
    public final Backend backend = new Backend();


    private static RecyclerView list(Class<? extends Activity> type, String id, String kind) {
        // Null id and type extras ask for the unfiltered list; the waiting below ends only when
        // progressBar is GONE after the first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id).putExtra("type", kind).putExtra("title", "t");
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        // Only works for a position that is already laid out, since
        // findViewHolderForAdapterPosition returns null for others.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void allMoviesPageByPageAsTheListScrolls() throws Exception {
        String key = MyAppClass.apiKey;
        RecyclerView list = list(ItemMovieActivity.class, null, null);
        // The first page holds 10 movies.
        assertEquals(10, list.getAdapter().getItemCount());
        // a refused second page is asked for again on the next scroll
        MyAppClass.apiKey = "wrong";
        scrollToEnd(list);
        View more = ((Activity) list.getContext()).findViewById(R.id.item_progress_bar);
        // item_progress_bar hides once the refused page fails, which makes the next scroll allowed
        // to ask again.
        idleUntil(() -> more.getVisibility() == View.GONE);
        MyAppClass.apiKey = key;
        scrollToEnd(list);
        // 12 is the first 10 plus the 2 movies of the second page, reached only by the retried
        // request.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void genreStarAndSeriesListsMatchTheBackend() {
        RecyclerView genre = list(ItemMovieActivity.class, "5", "genre");
        // Genre 5 has four movies, and the first is Silent River; star 2 has six.
        assertEquals(4, genre.getAdapter().getItemCount());
        assertEquals("Silent River", title(genre, 0));
        RecyclerView star = list(ItemMovieActivity.class, "2", "star");
        assertEquals(6, star.getAdapter().getItemCount());
        RecyclerView series = list(ItemSeriesActivity.class, null, null);
        // Without extras, the series screen lists six series, with Silent Valley first.
        assertEquals(6, series.getAdapter().getItemCount());
        assertEquals("Silent Valley", title(series, 0));
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemMovieActivity.class).putExtra("id", "99").putExtra("type", "genre");
        Activity activity = Robolectric.buildActivity(ItemMovieActivity.class, intent).setup().get();
        // Genre 99 has no movies, so the empty first page shows coordinator_lyt.
        idleUntil(() -> activity.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
    }
}
