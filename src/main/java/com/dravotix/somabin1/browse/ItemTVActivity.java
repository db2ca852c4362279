/*
 * Shows a three-column grid of live TV channels fetched page by page from LiveTvApi's featured-TV
 * endpoint. onCreate wires the views, loads the first page when NetworkChecker reports a
 * connection, and adds a scroll listener that asks for the next page once the grid can no longer
 * scroll down. loadPage records its call in pageCall, and the callback turns each Channel into a
 * CommonModels entry that it appends to items, the list the LiveTvCardAdapter was given. The
 * fields page, isLoading and pageCall are shared by the scroll listener, the callbacks and
 * refreshList, which goes back to page 1 and empties the list before loading again.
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
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.LiveTvApi;
import com.dravotix.somabin1.network.model.Channel;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

import app.adapters.LiveTvCardAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.NetworkChecker;
import helpers.SpacingDecoration;
import helpers.DimensionUtils;
import helpers.ThemeHelper;

public class ItemTVActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Pages are appended here and only refreshList clears it. Each change is followed by
     * notifyDataSetChanged so the grid matches the list.
     */
    private final List<CommonModels> items = new ArrayList<>();
    LiveTvCardAdapter adapter;
    /**
     * True while a request started by scrolling is pending. The scroll listener checks it so that
     * repeated scroll events at the bottom don't send another page. Both response branches and
     * onFailure set it back to false.
     */
    private boolean isLoading = false;
    /**
     * The latest page request. Answers to an earlier one, sent before a refresh started the list
     * again, are dropped.
     */
    private Call<List<Channel>> pageCall;
    private ProgressBar moreProgressBar;
    /**
     * 1-based number of the last page requested. The empty view is only ever shown for page 1.
     */
    private int page = 1;
    private SwipeRefreshLayout swipeRefresh;
    private CoordinatorLayout emptyView;
    private TextView noItemText;
    private ProgressBar loadingProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in effect when the views are
        // inflated.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(com.dravotix.somabin1.R.layout.activity_item_tv);

        // Setup toolbar
        Toolbar toolbar = findViewById(com.dravotix.somabin1.R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title comes from the "title" extra of the intent that started this activity.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Logs a SELECT_CONTENT analytics event that names this screen tv_activity each time the
        // activity is created.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "tv_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        moreProgressBar = findViewById(com.dravotix.somabin1.R.id.item_progress_bar);
        emptyView = findViewById(com.dravotix.somabin1.R.id.coordinator_lyt);
        swipeRefresh = findViewById(com.dravotix.somabin1.R.id.swipe_layout);
        noItemText = findViewById(com.dravotix.somabin1.R.id.tv_noitem);

        loadingProgressBar = findViewById(com.dravotix.somabin1.R.id.progressBar);

        // The full-screen spinner stays visible until a callback or the offline branch hides it.
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingProgressBar.setMax(100);
        loadingProgressBar.setProgress(50);

        // Configure the RecyclerView
        recyclerView = findViewById(com.dravotix.somabin1.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3)); // 3 columns
        // The spacing decoration gets the same column count, 3, and a 12 dp gap converted to
        // pixels for the screen density.
        recyclerView.addItemDecoration(new SpacingDecoration(3, DimensionUtils.dpToPx(this, 12), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new LiveTvCardAdapter(this, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the grid sits at its bottom edge, or is too
                // short to scroll. In that case any scroll-state change triggers the next page.
                // Example: with page 2 shown, reaching the bottom sets page to 3 and requests page
                // 3.
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    // The page number is advanced before the request; a failed request sets it back,
                    // so the next bottom-reach asks for that page again.
                    page++;
                    isLoading = true;
                    moreProgressBar.setVisibility(View.VISIBLE);
                    loadPage(page);
                }
            }
        });

        // Check network connectivity before making the API call
        NetworkChecker networkChecker = new NetworkChecker(this);
        // When offline at start, no request is sent and the empty view shows the no-internet text
        // instead.
        if (networkChecker.isConnected()) {
            loadPage(page);
        } else {
            noItemText.setText(getString(com.dravotix.somabin1.R.string.no_internet));
            loadingProgressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setOnRefreshListener(this::refreshList);
    }


    private void loadPage(int loadPage) {
        LiveTvApi api = RetrofitClient.getRetrofitInstance().create(LiveTvApi.class);
        // Each load builds an API proxy from the shared Retrofit instance and asks for the given
        // page with the app's API key.
        Call<List<Channel>> call = api.getFeaturedTV(MyAppClass.apiKey, loadPage);
        pageCall = call;

        call.enqueue(new Callback<List<Channel>>() {
            @Override
            public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                // Ignores the answer to any call that is no longer the latest one.
                if (call != pageCall) return;
                if (response.code() == 200) {
                    isLoading = false;
                    moreProgressBar.setVisibility(View.GONE);
                    loadingProgressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // The empty view appears only when the first page has no channels. An empty
                    // later page simply adds nothing and leaves the grid as it is.
                    if (response.body().size() == 0 && page == 1)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                    // Each Channel is mapped to its poster, name and live TV id, and is tagged
                    // with the video type "tv".
                    for (int i = 0; i < response.body().size(); i++) {
                        CommonModels item = new CommonModels();
                        item.setImageUrl(response.body().get(i).getPosterUrl());
                        item.setTitle(response.body().get(i).getTvName());
                        item.setVideoType("tv");
                        item.setId(response.body().get(i).getLiveTvId());

                        // Add the Item to your data list
                        items.add(item);
                    }

                    // Notify the adapter of the data change

                    adapter.notifyDataSetChanged();
                } else {
                    isLoading = false;
                    loadingProgressBar.setVisibility(View.GONE);
                    moreProgressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Example: a non-200 answer for page 3 drops page to 2, so the next
                    // bottom-reach sends page 3 again. On page 1 the empty view is shown instead.
                    if (page == 1)
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        page--;
                }
            }

            @Override
            public void onFailure(Call<List<Channel>> call, Throwable t) {
                if (call != pageCall) return;
                isLoading = false;
                loadingProgressBar.setVisibility(View.GONE);
                moreProgressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // A network failure gets the same cleanup and page rule as a non-200 answer.
                if (page == 1)
                    emptyView.setVisibility(View.VISIBLE);
                else
                    page--;
            }
        });
    }

    /**
     * Runs on a swipe. It clears the items and notifies the adapter before the request, so the
     * grid stays empty while the new first page is fetched. loadPage then replaces pageCall, so
     * answers to earlier requests are dropped.
     */
    private void refreshList() {
        emptyView.setVisibility(View.GONE);
        page = 1;
        items.clear();
        recyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        NetworkChecker networkChecker = new NetworkChecker(this);
        if (networkChecker.isConnected()) {
            loadPage(page);
        } else {
            noItemText.setText(getString(com.dravotix.somabin1.R.string.no_internet));
            loadingProgressBar.setVisibility(View.GONE);
            // No callback will run in this branch, so the swipe indicator is stopped here.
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
