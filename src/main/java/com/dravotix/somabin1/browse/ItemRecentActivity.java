/*
 * Shows recently watched items in a three-column grid loaded from AppDatabaseHelper, and lets the
 * user remove one item or, after confirming, clear them all. onCreate sets up the toolbar,
 * repository and grid, then calls loadRecents, which rebuilds the adapter from
 * repository.getAllRecent() or shows the empty-state layout. Single removals reach removeRecent
 * through the adapter's listener. Both removal paths set the shared AppState.recentChanged flag,
 * which loadRecents resets and onResume checks to decide whether to reload.
 */
package com.dravotix.somabin1.browse;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MovieGridAdapter;
import app.db.AppDatabaseHelper;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.CommonModels;

import java.util.ArrayList;

import helpers.AppState;
import helpers.DimensionUtils;
import helpers.SpacingDecoration;

public class ItemRecentActivity extends androidx.appcompat.app.AppCompatActivity {

    public RecyclerView recyclerView;
    MovieGridAdapter adapter;
    AppDatabaseHelper repository;
    /**
     * Raw list replaced on each loadRecents; the removal paths edit it in place and then notify
     * the adapter.
     */
    ArrayList recentItems;
    /**
     * Layout found by R.id.coordinator_lyt and made visible whenever there are no recents to show.
     */
    private CoordinatorLayout emptyStateLayout;


    private void loadRecents() {
        // Cleared before reading, so onResume does not reload again until another change sets the
        // flag.
        AppState.recentChanged = false;
        recentItems = repository.getAllRecent();
        // With no recents the previous adapter is kept, the grid's child views are removed and the
        // empty state shows.
        if (!recentItems.isEmpty()) {
            adapter = new MovieGridAdapter(this, recentItems, repository, true);
            // The adapter reports each single-item removal through this listener.
            adapter.setListener(this::removeRecent);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter.getItemCount() == 0) {
                emptyStateLayout.setVisibility(View.VISIBLE);
            } else {
                emptyStateLayout.setVisibility(View.GONE);
            }
        } else {
            recyclerView.removeAllViews();
            emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the item from the list and from the database's recents and streams by id and video
     * type, then refreshes the grid and sets the shared flag.
     */
    private void removeRecent(CommonModels itemModel) {
        recentItems.remove(itemModel);
        repository.removeRecentAndStreams(itemModel.getId(), itemModel.getVideoType());
        adapter.notifyDataSetChanged();
        AppState.recentChanged = true;
    }

    /**
     * Has the DialogInterface.OnClickListener signature so it can be passed as the confirmation
     * dialog's positive-button handler.
     */
    private void clearAllRecents(DialogInterface dialog, int which) {
        // The database and the in-memory list are emptied together, then the grid is refreshed.
        repository.clearRecentAndStreams();
        recentItems.clear();
        AppState.recentChanged = true;
        adapter.notifyDataSetChanged();
        // The empty state is shown here directly, without a call to loadRecents.
        emptyStateLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_content);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.recents));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        repository = new AppDatabaseHelper(this);
        // The empty list and adapter exist before loadRecents, so the adapter is non-null even
        // with no recents, as clearAllRecents and onResume call notifyDataSetChanged on it.
        recentItems = new ArrayList();
        adapter = new MovieGridAdapter(this, recentItems, repository, true);
        emptyStateLayout = findViewById(R.id.coordinator_lyt);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration's span count of 3 matches the grid's three columns; the 2dp spacing is
        // converted to pixels.
        recyclerView.addItemDecoration(new SpacingDecoration(3, DimensionUtils.dpToPx(this, 2), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        loadRecents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_delete) {
            // Only the positive button runs clearAllRecents; the negative button has no listener
            // and just closes the dialog.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("توجه");
            builder.setMessage("آیا می خواهید سابقه تماشای خود را حذف کنید؟");
            builder.setIcon(R.drawable.ic_warning);
            builder.setPositiveButton("حذف", this::clearAllRecents);
            builder.setNegativeButton("خیر", null);
            builder.show();
            return true;
        }
        // Any other menu id falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload when the recent list was changed elsewhere
        if (AppState.recentChanged) {
            adapter.notifyDataSetChanged();
            loadRecents();
        }
    }
}
