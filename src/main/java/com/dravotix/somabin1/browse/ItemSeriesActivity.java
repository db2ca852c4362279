/*
 * Shows every TV series in a three-column grid and fetches further pages as the user reaches the
 * bottom. onCreate sets up the toolbar and grid and requests page 1. The scroll listener then
 * raises page and calls loadSeries again. Each answer maps its Video items into CommonModels
 * appended to the shared list. When a page fails, page is set back, so the same page is asked for
 * next time.
 */
package com.dravotix.somabin1.browse;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.models.home_content.Video;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.MovieApi;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

import app.adapters.MovieGridAdapter;
import helpers.DimensionUtils;
import helpers.SpacingDecoration;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All TV series in a three-column grid, a page at a time as the list scrolls to its end.
 */
public class ItemSeriesActivity extends AppCompatActivity {

    /**
     * The same list the adapter shows. Pages are appended here and never cleared, so the grid
     * grows page by page.
     */
    private final List<CommonModels> items = new ArrayList<>();
    private MovieGridAdapter adapter;
    private ProgressBar progressBar;
    private CoordinatorLayout emptyLayout;
    /**
     * True while a request is out, so the scroll listener does not start a second one.
     */
    private boolean loading = false;
    /**
     * The page last asked for. It starts at 1 for the first request made in onCreate.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_movies);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.coordinator_lyt);
        // Pull-to-refresh is turned off, so new items come only from scrolling.
        findViewById(R.id.swipe_layout).setEnabled(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(3, DimensionUtils.dpToPx(this, 2), true));
        adapter = new MovieGridAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at its end.
                if (!view.canScrollVertically(1) && !loading) {
                    page++;
                    loadSeries();
                }
            }
        });
        loadSeries();
    }

    private void loadSeries() {
        loading = true;
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        api.getTvSeries(MyAppClass.apiKey, page).enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(@NonNull Call<List<Video>> call, @NonNull Response<List<Video>> response) {
                // Cleared first so that the next scroll to the end may ask again, whatever this
                // answer was.
                loading = false;
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200 && response.body() != null) {
                    for (Video video : response.body()) {
                        CommonModels model = new CommonModels();
                        model.setId(video.getVideosId());
                        model.setTitle(video.getTitle());
                        model.setImageUrl(video.getThumbnailUrl());
                        model.setReleaseDate(video.getRelease());
                        model.setQuality(video.getVideoQuality());
                        model.setImdb_rating(video.getImdb_rating());
                        model.setPersian(video.isPersian());
                        // Every item here is tagged as a series, since this request asks only
                        // api/tvseries.
                        model.setVideoType("tvseries");
                        items.add(model);
                    }
                    // Redraws the whole grid after the page is appended.
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    // A failed page is taken back. If page 3 fails, page returns to 2 and the next
                    // scroll asks for 3 again. Page 1 stays 1.
                    page--;
                }
                // The empty view shows only when nothing at all has loaded. A failed later page
                // leaves the loaded items on screen.
                emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<List<Video>> call, @NonNull Throwable t) {
                loading = false;
                if (page > 1) page--;
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
