/*
 * Shows a three-column, paged grid of videos from the server: either the full movie list or one
 * filtered by country, star or genre, chosen by the intent's "id" and "type" extras. onCreate
 * picks the layout, wires up the grid, the scroll listener and pull-to-refresh, then calls
 * loadItems for page 1. Each load method enqueues a Retrofit call. Its callback appends mapped
 * items to the shared list, clears the loading flag and spinners, and decides whether the
 * empty-state container is shown. The scroll listener, refreshItems and the callbacks all share
 * the page and loading fields.
 */
package com.dravotix.somabin1.browse;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MovieGridAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.models.home_content.Video;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.MovieApi;
import com.dravotix.somabin1.utils.MyAppClass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.DimensionUtils;
import helpers.NetworkChecker;
import helpers.SpacingDecoration;
import helpers.ThemeHelper;

public class ItemMovieActivity extends AppCompatActivity {
    /**
     * Raw list of CommonModels built from each response and handed to the adapter; callbacks only
     * append to it, and only refreshItems clears it.
     */
    private final List items = new ArrayList();
    private SwipeRefreshLayout swipeLayout;
    private ProgressBar progressBar, itemProgressBar;
    private RecyclerView recyclerView;
    private TextView noItemText;
    private MovieGridAdapter adapter;
    private FirebaseAnalytics analytics;
    private CoordinatorLayout coordinatorLayout;
    /**
     * True from the start of a request until its callback runs; the scroll listener checks it so
     * it does not start a second page load while one is pending.
     */
    private boolean loading = false;
    /**
     * One-based number of the page last requested; the scroll listener raises it before a load,
     * failed later pages lower it again, and a refresh resets it to 1.
     */
    private int page = 1;

    /**
     * A null id means the unfiltered movie list; otherwise type decides which filtered endpoint
     * receives this id.
     */
    private String itemId;
    /**
     * Compared against "star" and "country"; a missing extra is replaced with "x" in onCreate so
     * the later equals calls have a value to test.
     */
    private String type;
    /**
     * Image URL for the star header, read only when type is "star".
     */
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so it is in place when the
        // layout is inflated.
        ThemeHelper.apply(this);

        itemId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        super.onCreate(savedInstanceState);
        // Only the "star" type gets the actor layout with a header image and name; any other type,
        // or no type, uses the plain movie layout.
        if (type != null) {
            if (type.equals("star")) {
                link = getIntent().getStringExtra("link");

                setContentView(R.layout.activity_item_actor);

                ImageView imageView = findViewById(R.id.star_image);
                TextView textView = findViewById(R.id.star_name_tv);

                String title = getIntent().getStringExtra("title");
                textView.setText(title);

                Picasso.get()
                        .load(link)
                        .into(imageView);

            } else {
                setContentView(R.layout.activity_item_movies);
            }
        } else {
            // Forcing a non-null type means a request with an id but no type falls through to the
            // genre endpoint: id "5" with no type calls loadMoviesByGenre("5", 1).
            type = "x";
            setContentView(R.layout.activity_item_movies);
        }

        // Initiate toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "movies_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        if (getSupportActionBar() != null) {
            // For a star the name is already shown in the header, so the toolbar title is left
            // blank.
            if (!type.equals("star")) {
                getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
            } else {
                getSupportActionBar().setTitle("");
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // initiate views
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        itemProgressBar = findViewById(R.id.item_progress_bar);
        swipeLayout = findViewById(R.id.swipe_layout);
        noItemText = findViewById(R.id.tv_noitem);
        progressBar = findViewById(R.id.progressBar);
        // This full-screen bar stays visible until the first callback or the offline branch hides
        // it; itemProgressBar is the one used for later pages.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(50);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The span count of 3 matches the grid's three columns, and the 2 dp gap is converted to
        // pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacingDecoration(3, DimensionUtils.dpToPx(this, 2), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MovieGridAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // Load the next page once the list can no longer scroll down
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the last row is fully visible. Together
                // with the loading check, this makes reaching the bottom trigger exactly one
                // request: after page 1 is shown, scrolling to the end sets page to 2 and asks for
                // page 2.
                if (!recyclerView.canScrollVertically(1) & !loading) {
                    page++;
                    loading = true;
                    itemProgressBar.setVisibility(View.VISIBLE);
                    // Makes the same endpoint choice as loadItems, but passes the newly raised
                    // page directly.
                    if (itemId == null) {
                        loadMovies(page);
                    } else {
                        if (type.equals("country")) {
                            loadMoviesByCountry(itemId, page);
                        } else if (type.equals("star")) {
                            loadMoviesByStar(itemId, page);
                        } else {
                            loadMoviesByGenre(itemId, page);
                        }
                    }
                }
            }
        });

        NetworkChecker networkChecker = new NetworkChecker(this);
        // When offline at start, no request is made; the no-internet text is shown in the
        // empty-state container and loading stays false.
        if (networkChecker.isConnected()) {
            loadItems();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            progressBar.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        swipeLayout.setOnRefreshListener(this::refreshItems);
    }

    /**
     * Starts again from page 1: clears the items and notifies the adapter so the grid empties
     * before the reload, and hides the empty state until the new reply decides it.
     */
    private void refreshItems() {
        coordinatorLayout.setVisibility(View.GONE);
        page = 1;
        items.clear();
        recyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadItems();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            progressBar.setVisibility(View.GONE);
            // Offline, no callback will arrive to stop the pull-to-refresh spinner, so it is
            // stopped here.
            swipeLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks a request as pending and sends the current page to the endpoint matching itemId and
     * type; it is used for the first load and for each refresh.
     */
    private void loadItems() {
        loading = true;
        if (itemId == null) {
            loadMovies(page);
        } else {
            if (type.equals("country")) {
                loadMoviesByCountry(itemId, page);
            } else if (type.equals("star")) {
                loadMoviesByStar(itemId, page);
            } else {
                loadMoviesByGenre(itemId, page);
            }
        }
    }

    /**
     * Fetches one page of the unfiltered list. The parameter page shadows the field, so the
     * callback reads the activity's counter through ItemMovieActivity.this.page.
     */
    private void loadMovies(int page) {
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        Call<List<Video>> call = api.getMovies(MyAppClass.apiKey, page);

        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                // Only status 200 counts as success; every other code takes the else branch, and a
                // 200 reply is expected to carry a body.
                if (response.code() == 200) {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // The empty state appears only when the first page comes back empty. An empty
                    // later page adds nothing and is not rolled back: if page 3 is empty, page
                    // stays 3 and the next scroll asks for 4.
                    if (response.body().size() == 0 & ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    // Each Video is copied into a CommonModels; the video type is "tvseries" when
                    // getIsTvseries() equals "1", and "movie" for any other value.
                    for (int i = 0; i < response.body().size(); i++) {
                        Video item = response.body().get(i);
                        CommonModels commonModels = new CommonModels();
                        commonModels.setPersian(item.isPersian());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setImageUrl(item.getThumbnailUrl());
                        commonModels.setTitle(item.getTitle());
                        commonModels.setQuality(item.getVideoQuality());
                        commonModels.setReleaseDate(item.getRelease());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setVideoType(item.getIsTvseries().equals("1") ? "tvseries" : "movie");
                        commonModels.setId(item.getVideosId());
                        items.add(commonModels);
                    }
                    // The whole grid is redrawn after the new page is appended to the end of
                    // items.
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // On a non-200 reply, the empty-state view appears only for the first page. A
                    // failed later page leaves the loaded items on screen, and the page counter is
                    // rolled back, so the next scroll asks for that page again.
                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        ItemMovieActivity.this.page--;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                loading = false;
                itemProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    ItemMovieActivity.this.page--;
                }
            }
        });
    }

    /**
     * Same flow as loadMovies, but the page comes from getMovieByCountryId for the given country
     * id; the response handling is identical.
     */
    private void loadMoviesByCountry(String id, int page) {
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        Call<List<Video>> call = api.getMovieByCountryId(MyAppClass.apiKey, id, page);

        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                if (response.code() == 200) {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // The empty state again depends on the shared page field, not the page
                    // argument, which hold the same value when the call is made.
                    if (response.body().size() == 0 & ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < response.body().size(); i++) {
                        Video item = response.body().get(i);
                        CommonModels commonModels = new CommonModels();
                        commonModels.setPersian(item.isPersian());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setImageUrl(item.getThumbnailUrl());
                        commonModels.setTitle(item.getTitle());
                        commonModels.setQuality(item.getVideoQuality());
                        commonModels.setReleaseDate(item.getRelease());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setVideoType(item.getIsTvseries().equals("1") ? "tvseries" : "movie");
                        commonModels.setId(item.getVideosId());
                        items.add(commonModels);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // A failed first page shows the empty state; a failed later page rolls the
                    // counter back so the same page is requested again.
                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        ItemMovieActivity.this.page--;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                // Any transport failure clears the pending flag and both spinners, so scrolling
                // can retry.
                loading = false;
                itemProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    ItemMovieActivity.this.page--;
                }
            }
        });
    }

    /**
     * Genre endpoint; besides "genre", it serves every type other than "country" and "star",
     * including the "x" set for a missing type.
     */
    private void loadMoviesByGenre(String id, int page) {
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        Call<List<Video>> call = api.getMovieByGenreId(MyAppClass.apiKey, id, page);

        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                if (response.code() == 200) {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // A genre with no videos at all shows the empty-state container on the first
                    // page.
                    if (response.body().size() == 0 & ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < response.body().size(); i++) {
                        Video item = response.body().get(i);
                        CommonModels commonModels = new CommonModels();
                        commonModels.setPersian(item.isPersian());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setImageUrl(item.getThumbnailUrl());
                        commonModels.setTitle(item.getTitle());
                        commonModels.setQuality(item.getVideoQuality());
                        commonModels.setReleaseDate(item.getRelease());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setVideoType(item.getIsTvseries().equals("1") ? "tvseries" : "movie");
                        commonModels.setId(item.getVideosId());
                        items.add(commonModels);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // Non-200 handling matches the other loaders: empty state on page 1, otherwise
                    // a page rollback.
                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        ItemMovieActivity.this.page--;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                loading = false;
                itemProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    ItemMovieActivity.this.page--;
                }
            }
        });
    }

    /**
     * Star endpoint, used when type is "star"; its results fill the grid below the actor header
     * set up in onCreate.
     */
    private void loadMoviesByStar(String id, int page) {
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        Call<List<Video>> call = api.getMovieByStarId(MyAppClass.apiKey, id, page);

        call.enqueue(new Callback<List<Video>>() {
            @Override
            public void onResponse(Call<List<Video>> call, Response<List<Video>> response) {
                if (response.code() == 200) {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // An actor with no videos shows the empty-state container under the header.
                    if (response.body().size() == 0 & ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        coordinatorLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < response.body().size(); i++) {
                        Video item = response.body().get(i);
                        CommonModels commonModels = new CommonModels();
                        commonModels.setPersian(item.isPersian());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setImageUrl(item.getThumbnailUrl());
                        commonModels.setTitle(item.getTitle());
                        commonModels.setQuality(item.getVideoQuality());
                        commonModels.setReleaseDate(item.getRelease());
                        commonModels.setImdb_rating(item.getImdb_rating());
                        commonModels.setVideoType(item.getIsTvseries().equals("1") ? "tvseries" : "movie");
                        commonModels.setId(item.getVideosId());
                        items.add(commonModels);
                    }
                    // New rows are appended after the ones already loaded for this actor.
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    if (ItemMovieActivity.this.page == 1) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    } else {
                        ItemMovieActivity.this.page--;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Video>> call, Throwable t) {
                loading = false;
                itemProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                // As in the other loaders, a failed first page shows the empty state, and a failed
                // later page lowers the counter so the next scroll retries it.
                if (ItemMovieActivity.this.page == 1) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                } else {
                    ItemMovieActivity.this.page--;
                }
            }
        });
    }
}
