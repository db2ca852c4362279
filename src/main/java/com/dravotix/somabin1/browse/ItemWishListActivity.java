/*
 * Shows the user's favourites as a three-column grid, loaded page by page from FavouriteApi for
 * the user id that AuthHelper returns. onCreate sets up the views and requests page 1 only when
 * NetworkChecker reports a connection and that id is not null. Scrolling to the bottom requests
 * the next page, and a swipe runs refreshList. Each Movie in an answer becomes a CommonModels
 * entry, typed as a movie or a TV series, and is appended to items for the MovieGridAdapter. The
 * fields page, isLoading and pageCall are shared by the scroll listener, the callbacks and
 * refreshList.
 */
package com.dravotix.somabin1.browse;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.models.Movie;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.FavouriteApi;
import com.dravotix.somabin1.utils.MyAppClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapters.MovieGridAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.NetworkChecker;
import helpers.AuthHelper;
import helpers.ThemeHelper;
import helpers.SpacingDecoration;
import helpers.MessageHelper;
import helpers.DimensionUtils;

public class ItemWishListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    private final List<CommonModels> items = new ArrayList<>();
    MovieGridAdapter adapter;
    private boolean isLoading = false;
    /**
     * The latest favourites request. Answers to an earlier one, sent before a refresh started the
     * list again, are dropped.
     */
    private Call<List<Movie>> pageCall;
    private ProgressBar moreProgressBar;
    private int page = 1;
    private SwipeRefreshLayout swipeRefresh;
    private CoordinatorLayout emptyView;
    private TextView noItemText;
    private ProgressBar loadingProgressBar;
    /**
     * This starting value is replaced in onCreate by AuthHelper.getUserId. If that call returns
     * null, no request is sent at start and the empty view shows the login-required text.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(com.dravotix.somabin1.R.layout.activity_item_tv);

        // Setup toolbar
        Toolbar toolbar = findViewById(com.dravotix.somabin1.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("علاقه مندیهای من");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read before any request, because loadFavorites, the scroll listener and onFailure all
        // use this field.
        userId = AuthHelper.getUserId(this);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "favs_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        moreProgressBar = findViewById(com.dravotix.somabin1.R.id.item_progress_bar);
        emptyView = findViewById(com.dravotix.somabin1.R.id.coordinator_lyt);
        swipeRefresh = findViewById(com.dravotix.somabin1.R.id.swipe_layout);
        noItemText = findViewById(com.dravotix.somabin1.R.id.tv_noitem);

        loadingProgressBar = findViewById(com.dravotix.somabin1.R.id.progressBar);

        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingProgressBar.setMax(100);
        loadingProgressBar.setProgress(50);

        // Configure the RecyclerView
        recyclerView = findViewById(com.dravotix.somabin1.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3)); // 3 columns
        // Three columns with a 2 dp gap converted to pixels.
        recyclerView.addItemDecoration(new SpacingDecoration(3, DimensionUtils.dpToPx(this, 2), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MovieGridAdapter(this, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same paging rule as the first page: page is advanced here and stepped back in
                // onFailure if the request fails. The current userId field is passed as it is.
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    page++;
                    isLoading = true;
                    moreProgressBar.setVisibility(View.VISIBLE);
                    loadFavorites(userId, page);

                }
            }
        });

        // Check network connectivity before making the API call
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            // With a connection but a null user id, no request is sent and the empty view explains
            // that a login is needed.
            if (userId != null)
                loadFavorites(userId, page);
            else {
                noItemText.setText(getString(com.dravotix.somabin1.R.string.please_login_first_to_see_favorite_list));
                loadingProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            noItemText.setText(getString(com.dravotix.somabin1.R.string.no_internet));
            loadingProgressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        }
        swipeRefresh.setOnRefreshListener(this::refreshList);

    }


    /**
     * Requests one page of favourites for the given user with the app's API key. The call is
     * recorded in pageCall before it is enqueued, so that only its answer is used.
     */
    private void loadFavorites(String userId, int loadPage) {
        FavouriteApi favouriteApi = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        Call<List<Movie>> call = favouriteApi.getFavoriteList(MyAppClass.apiKey, userId, loadPage);
        pageCall = call;
        call.enqueue(new Callback<List<Movie>>() {
            @Override
            public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
                // Ignores the answer to a call that a later load or refresh has replaced.
                if (call != pageCall) return;
                // Only status 200 fills the list; any other status is handled as a failure.
                if (response.code() == 200) {
                    isLoading = false;
                    swipeRefresh.setRefreshing(false);
                    moreProgressBar.setVisibility(View.GONE);
                    loadingProgressBar.setVisibility(View.GONE);
                    // An empty first page shows the empty view with a fixed literal text, which
                    // replaces any text set earlier. page stays at 1.
                    if (response.body().size() == 0 && page == 1) {
                        emptyView.setVisibility(View.VISIBLE);
                        noItemText.setText("Nu există nimic aici");
                        page = 1;
                    } else
                        emptyView.setVisibility(View.GONE);
                    for (int i = 0; i < response.body().size(); i++) {
                        CommonModels item = new CommonModels();
                        item.setImageUrl(response.body().get(i).getThumbnailUrl());
                        item.setTitle(response.body().get(i).getTitle());
                        item.setQuality(response.body().get(i).getVideoQuality());
                        item.setReleaseDate(response.body().get(i).getRelease());
                        item.setImdb_rating(response.body().get(i).getImdb_rating());
                        // The series flag is compared as a string. "0" gives "movie" and any other
                        // value gives "tvseries"; for example "1" gives "tvseries".
                        item.setVideoType(response.body().get(i).getIsTvseries().equals("0") ? "movie" : "tvseries");
                        item.setId(response.body().get(i).getVideosId());

                        // Add the Item to your data list
                        items.add(item);
                    }

                    // Notify the adapter of the data change

                    adapter.notifyDataSetChanged();
                } else {
                    // Sends a non-200 answer through onFailure with an IOException that carries
                    // the status, for example "HTTP 500", so that both paths share one cleanup.
                    // call is still pageCall at this point, so the check in onFailure passes.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<Movie>> call, Throwable t) {
                if (call != pageCall) return;
                // Handle failure
                isLoading = false;
                moreProgressBar.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // The error toast depends on the user id: the login-required text when it is null,
                // and the general fetch error otherwise.
                if (ItemWishListActivity.this.userId == null)
                    new MessageHelper(ItemWishListActivity.this).showError(getString(com.dravotix.somabin1.R.string.please_login_first_to_see_favorite_list));
                else
                    new MessageHelper(ItemWishListActivity.this).showError(getString(com.dravotix.somabin1.R.string.fetch_error));

                // Example: page 2 fails, page goes back to 1, and the next bottom-reach requests
                // page 2 again. When page 1 itself fails, the empty view is shown instead.
                if (page == 1)
                    emptyView.setVisibility(View.VISIBLE);
                else
                    page--;
            }
        });
    }

    /**
     * Runs on a swipe and starts again from page 1 with the current userId. The list is emptied
     * and the adapter notified before the request. loadFavorites then replaces pageCall, so
     * answers to older requests are dropped.
     */
    private void refreshList() {
        emptyView.setVisibility(View.GONE);
        page = 1;
        items.clear();
        recyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadFavorites(userId, page);
        } else {
            noItemText.setText(getString(com.dravotix.somabin1.R.string.no_internet));
            loadingProgressBar.setVisibility(View.GONE);
            // Nothing is requested in this branch, so no callback will stop the swipe indicator
            // and it is stopped here.
            swipeRefresh.setRefreshing(false);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
