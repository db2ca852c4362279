/*
 * Robolectric tests open DetailsActivity with vType and id extras against the Backend rule's
 * server. They check the shown title and release, the report dialog, and the error toast for an id
 * the server does not know. Every opened item goes into the recently-watched table. The tests
 * follow that table through Home's rv_recent row and ItemRecentActivity, covering single removal,
 * clear-all, the empty notice and refilling. Rebinding recycled cards checks that saved playback
 * progress from saveVideo and saveEpisode replaces what an earlier bind left behind.
 */
package com.dravotix.somabin1.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.clickItem;
import static testsupport.Backend.idleUntil;
import static testsupport.Backend.nextStartedActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.CommonModels;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.db.AppDatabaseHelper;
import app.home.HomeFragment;
import helpers.AppState;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Application context used for AppDatabaseHelper and string lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts with a configuration already stored, so DetailsActivity and
        // MainActivity can build without the splash.
        Backend.storeConfiguration();
    }

    private static ActivityController<DetailsActivity> open(String type, String id) {
        // Builds DetailsActivity for one item and waits until the title has text, which means the
        // details response has been applied. It returns the controller so callers can destroy the
        // activity or read from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("vType", type).putExtra("id", id);
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        TextView title = details.get().findViewById(R.id.title);
        idleUntil(() -> title.getText().length() > 0);
        return details;
    }

    @Test
    public void showsTheItemAndSendsAReport() {
        DetailsActivity details = open("movie", "5").get();
        assertEquals("Night Market", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("2023", ((TextView) details.findViewById(R.id.release)).getText().toString());
        // AppState.detailsActivityOpen is set while a details screen is alive; a later test shows
        // that destroying it clears the flag.
        assertTrue(AppState.detailsActivityOpen);

        details.findViewById(R.id.report_btn).performClick();
        // The report dialog is a framework AlertDialog, so ShadowAlertDialog finds it, and its
        // single view is the message EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("no sound");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closes only after the report request returns, so the toast and the server's
        // first recorded report can be read right after.
        idleUntil(() -> !dialog.isShowing());
        assertEquals("گزارش ارسال شد", ShadowToast.getTextOfLatestToast());
        assertEquals("5", backend.server.reports.get(0).get("id"));
        assertEquals("no sound", backend.server.reports.get(0).get("message"));

        // A "tv" item loads through the same screen and shows its own title.
        assertEquals("News One", ((TextView) open("tv", "1").get().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void unknownItemShowsTheError() {
        Robolectric.buildActivity(DetailsActivity.class, new Intent(app, DetailsActivity.class)
                .putExtra("vType", "movie").putExtra("id", "99")).setup();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Id 99 is not in the catalogue, so the details fetch fails and something_went_text is
        // toasted.
        assertEquals(app.getString(R.string.something_went_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedItemsAreRecentlyWatchedNewestFirst() {
        open("movie", "2").destroy();
        // Destroying the activity clears the open flag, but the item stays in the recent table.
        assertFalse(AppState.detailsActivityOpen);
        open("tvseries", "1");
        open("movie", "2");
        open("movie", "5");
        // Opens of ids 2, 1, 2 and 5 leave three rows, not four, so reopening an item does not
        // duplicate it. Ordered newest first, that gives id 5, then 2, then the series with id 1.
        List<CommonModels> recent = new AppDatabaseHelper(app).getAllRecent();
        assertEquals(3, recent.size());
        assertEquals("Night Market", recent.get(0).getTitle());
        assertEquals("Desert Wind", recent.get(1).getTitle());
        assertEquals("Harbor Lights", recent.get(2).getTitle());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first fragment MainActivity holds is the home screen, whose view has the recent row.
        View home = main.get().getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView row = home.findViewById(R.id.rv_recent);
        assertEquals(View.VISIBLE, home.findViewById(R.id.recently_watched_layout).getVisibility());
        assertEquals(3, row.getAdapter().getItemCount());
        // clearBtn on the first card removes Night Market from the row at once, leaving two.
        clickItem(row, 0, R.id.clearBtn);
        assertEquals(2, row.getAdapter().getItemCount());

        // the recent screen removes one, then all; back on Home the row follows the database
        main.pause();
        ItemRecentActivity recents = Robolectric.buildActivity(ItemRecentActivity.class).setup().get();
        RecyclerView grid = recents.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        clickItem(grid, 0, R.id.clearBtn);
        // Removing the first of the two grid cards leaves only the series, so the next tap opens
        // id "1".
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        clickItem(grid, 0, R.id.lyt_parent);
        assertEquals("1", nextStartedActivity().getStringExtra("id"));
        View card = grid.findViewHolderForAdapterPosition(0).itemView;
        // A series card hides isPersian and shows its season-and-episode label.
        assertEquals(View.GONE, card.findViewById(R.id.isPersian).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.season_and_episode_text).getVisibility());
        assertEquals("فصل1:قسمت1", ((TextView) card.findViewById(R.id.season_and_episode_text)).getText().toString());
        main.resume();
        // On resume, Home rereads the table and drops to the one remaining entry.
        idleUntil(() -> row.getAdapter().getItemCount() == 1);

        main.pause();
        // action_delete asks for confirmation through an androidx AlertDialog, whose positive
        // button clears the whole history.
        recents.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion finish, after which the table is empty and the grid shows
        // coordinator_lyt.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(new AppDatabaseHelper(app).getAllRecent().isEmpty());
        assertEquals(View.VISIBLE, recents.findViewById(R.id.coordinator_lyt).getVisibility());
        main.resume();
        // An empty history hides the whole recently-watched section on Home, row included.
        assertEquals(View.GONE, home.findViewById(R.id.recently_watched_layout).getVisibility());
        assertFalse(row.isShown());

        // an empty history: clearing it again and coming back keep the notice
        ActivityController<ItemRecentActivity> empty = Robolectric.buildActivity(ItemRecentActivity.class).setup();
        empty.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pause/resume pair reloads the grid from the database, and an empty table keeps the
        // notice.
        empty.pause().resume();
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.coordinator_lyt).getVisibility());

        // a title opened afterwards shows in the grid again
        open("movie", "2");
        // After a new open, the reload finds one row again, so the grid returns and the notice
        // hides.
        empty.pause().resume();
        RecyclerView emptied = empty.get().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, emptied.getVisibility());
        assertEquals(View.GONE, empty.get().findViewById(R.id.coordinator_lyt).getVisibility());
    }

    @Test
    public void recycledRecentCardsShowTheSavedProgress() {
        open("tvseries", "1");
        open("movie", "2");
        open("movie", "5");
        // Saves a playback position of 1200000 out of 5400000 for movie 5, and the next line saves
        // an episode position for series 1; Desert Wind gets nothing.
        new AppDatabaseHelper(app).saveVideo("5", "1200000", "5400000", "", "");
        new AppDatabaseHelper(app).saveEpisode("1", "1", "1800000", "5400000", "", "");
        RecyclerView grid = Robolectric.buildActivity(ItemRecentActivity.class).setup().get().findViewById(R.id.recyclerView);
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager().getFragments().get(0).getView();
        // a card that showed Desert Wind (no saved position) then shows Night Market or the series
        for (RecyclerView list : new RecyclerView[]{grid, home.findViewById(R.id.rv_recent)}) {
            for (int position : new int[]{0, 2}) {
                // One holder is built with item 1's view type and bound first to Desert Wind,
                // which has no saved position. It is then rebound to position 0 or 2, so the
                // checks catch a bind that leaves the progress views in the state the first bind
                // set.
                RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
                list.getAdapter().bindViewHolder(card, 1);
                list.getAdapter().bindViewHolder(card, position);
                TextView progressText = card.itemView.findViewById(R.id.season_and_episode_text);
                assertEquals(View.VISIBLE, progressText.getVisibility());
                // Position 0 is the movie, whose label comes from its saved time; position 2 is
                // the series, whose label shows the season and episode.
                assertEquals(position == 0 ? "1ساعت 10دقیقه" : "فصل1:قسمت1", progressText.getText().toString());
                assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.continue_watching_progress_bar).getVisibility());
            }
        }
    }
}
