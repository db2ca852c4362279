/*
 * Builds the home screen: a timed slide pager, several horizontal rows of movies, series, genres
 * and actors, a vertical list of genre sections and a continue-watching row. onViewCreated binds
 * the views and attaches each RecyclerView to an adapter over one of the fragment's lists. When a
 * connection is found, it then calls loadHomeContent and loadRecentlyWatched. loadHomeContent maps
 * the asynchronous home response into those same list objects and notifies each adapter, and
 * refreshContent empties them and runs the same loads again. Recently watched items come from the
 * local database instead and are reloaded when AppState.recentChanged is set, while the slide
 * pager advances itself every five seconds through a Handler runnable that scheduleSlideAdvance
 * replaces and onDestroyView removes.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.browse.ItemMovieActivity;
import com.dravotix.somabin1.browse.ItemRecentActivity;
import com.dravotix.somabin1.browse.ItemSeriesActivity;
import com.dravotix.somabin1.browse.TermsActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.models.GenreModel;
import com.dravotix.somabin1.models.home_content.AllGenre;
import com.dravotix.somabin1.models.home_content.FeaturesGenreAndMovie;
import com.dravotix.somabin1.models.home_content.HomeContent;
import com.dravotix.somabin1.models.home_content.LatestMovie;
import com.dravotix.somabin1.models.home_content.LatestTvseries;
import com.dravotix.somabin1.models.home_content.RandomTvseries;
import com.dravotix.somabin1.models.home_content.Slide;
import com.dravotix.somabin1.models.home_content.Slider;
import com.dravotix.somabin1.models.home_content.Video;
import com.dravotix.somabin1.models.home_content.randommovies;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.HomeContentApi;
import com.dravotix.somabin1.network.apis.UserDataApi;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.utils.MyAppClass;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.adapters.GenreItemAdapter;
import app.adapters.GenreRowAdapter;
import app.adapters.ContinueWatchingAdapter;
import app.adapters.MovieCardAdapter;
import app.adapters.PopularStarsAdapter;

import app.db.AppDatabaseHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import helpers.AppState;
import helpers.NetworkChecker;
import helpers.AuthHelper;
import helpers.AppConstants;

public class HomeFragment extends Fragment {

    MovieCardAdapter randomMoviesAdapter;
    MovieCardAdapter randomTvseriesAdapter;
    RecyclerView randomMoviesRecycler;
    MainActivity mainActivity;
    PopularStarsAdapter actorsAdapter;
    final List sliderItems = new ArrayList();
    /**
     * Replaced, not refilled, by loadRecentlyWatched with the list read from the local database,
     * which is why that method builds a new adapter each time instead of notifying the old one.
     */
    List recentlyWatched = new ArrayList();
    /**
     * These row lists are handed to their adapters once in onViewCreated; loadHomeContent appends
     * to them and refreshContent clears them, keeping the same objects so the adapters follow the
     * changes.
     */
    List latestMovies = new ArrayList();
    List latestTvseries = new ArrayList();
    List randomMovies = new ArrayList();
    List randomTvseries = new ArrayList();
    List genres = new ArrayList();
    List popularStars = new ArrayList();
    /**
     * One GenreModel per featured genre, each carrying its own item list; GenreRowAdapter shows
     * one entry of the vertical section list per element.
     */
    final List<GenreModel> genreSections = new ArrayList<>();
    ViewPager sliderPager;
    MovieCardAdapter latestTvseriesAdapter;
    LinearLayout dotsLayout;
    /**
     * Holds the single pending auto-advance task, kept in a field so scheduleSlideAdvance and
     * onDestroyView can remove exactly the posted instance and advanceSlider can post it again.
     */
    Runnable sliderRunnable = null;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so the
     * slide task runs on that thread and can move the pager.
     */
    final Handler handler = new Handler();
    ContinueWatchingAdapter recentAdapter;
    String userId;
    GenreItemAdapter genreAdapter;
    /**
     * Read once in onViewCreated and used by onProfileClicked; openSlideAction asks AuthHelper
     * again at click time instead.
     */
    boolean isLoggedIn = false;
    TextView noItemText;
    /**
     * Replaced in onViewCreated by a helper built on the context the fragment has by then; the
     * adapters and loads use that instance.
     */
    AppDatabaseHelper localData = new AppDatabaseHelper(getContext());
    MovieCardAdapter latestMoviesAdapter;
    /**
     * Rebuilt on each successful home response; the page listener and the dot refresh read this
     * field, so they count the latest slides.
     */
    SliderAdapter sliderAdapter;
    SwipeRefreshLayout swipeLayout;
    RecyclerView tvSeriesRecycler;
    TextView announcementText;
    ProgressBar progressBar;
    RecyclerView genreListRecycler;
    RecyclerView moviesRecycler;
    CircularImageView profileButton;
    RecyclerView recentRecycler;
    CoordinatorLayout coordinatorLayout;
    GenreRowAdapter genreSectionAdapter;
    RelativeLayout recentlyWatchedLayout;
    RelativeLayout moviesMoreLayout;
    RelativeLayout showsMoreLayout;
    View sliderLayout;
    RelativeLayout genreLayout;
    RelativeLayout popularStarsLayout;
    RecyclerView genreRecycler;
    RelativeLayout offsetLayout;
    RecyclerView actorsRecycler;
    NestedScrollView scrollView;
    RecyclerView randomTvseriesRecycler;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Kept as MainActivity because profile, login and activity launches below go through it.
        mainActivity = (MainActivity) getActivity();
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root of fragment_home.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is set, the list is reloaded from the database; loadRecentlyWatched clears
        // the flag, so returning to this screen reloads at most once per change.
        if (AppState.recentChanged) {
            recentAdapter.notifyDataSetChanged();
            loadRecentlyWatched();
        }
    }

    /**
     * Stops the slider's auto-advance with the view; a new view loads the content and starts it
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(sliderRunnable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        localData = new AppDatabaseHelper(getContext());
        noItemText = view.findViewById(R.id.tv_noitem);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        scrollView = view.findViewById(R.id.scrollView);
        sliderLayout = view.findViewById(R.id.slider_layout);
        popularStarsLayout = view.findViewById(R.id.popular_stars_layout);
        genreRecycler = view.findViewById(R.id.genre_rv);
        genreLayout = view.findViewById(R.id.genre_layout);
        sliderPager = view.findViewById(R.id.c_viewPager);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        moviesMoreLayout = view.findViewById(R.id.moviesMore);
        showsMoreLayout = view.findViewById(R.id.showsMore);
        offsetLayout = view.findViewById(R.id.view_need_offset);
        // Starts hidden; updateHeaderAlpha still recolours its background on every scroll change.
        offsetLayout.setVisibility(View.GONE);
        dotsLayout = view.findViewById(R.id.layout_dots);
        progressBar = view.findViewById(R.id.progressBar);
        profileButton = view.findViewById(R.id.profileBtn);
        recentlyWatchedLayout = view.findViewById(R.id.recently_watched_layout);
        announcementText = view.findViewById(R.id.announcementText);

        // Shows a half-filled bar (50 of 100) and hides the page until loadHomeContent or the
        // offline branch decides what to show.
        progressBar.setVisibility(ProgressBar.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(50);
        scrollView.setVisibility(View.GONE);

        if (localData != null) {
            /* check whether genre headers are enabled in the app config */
            if (localData.getConfiguration().getAppConfig().getGenreVisible()) {
                // Only ever made visible here; loadHomeContent fills the genre row under the same
                // configuration flag.
                genreLayout.setVisibility(View.VISIBLE);
            }
        }

        // Login state and user id are read before loadUserData, which sends userId with its
        // request.
        isLoggedIn = AuthHelper.isLoggedIn(mainActivity);

        userId = AuthHelper.getUserId(getActivity());
        loadUserData();

        profileButton.setOnClickListener(this::onProfileClicked);
        setupClickListeners();

        // Each horizontal row gets its own LinearLayoutManager, a fixed size and disabled nested
        // scrolling, so vertical scrolling is left to the outer NestedScrollView.
        genreRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        genreRecycler.setHasFixedSize(true);
        genreRecycler.setNestedScrollingEnabled(false);
        genreAdapter = new GenreItemAdapter(getActivity(), genres, "genre", "home");
        genreRecycler.setAdapter(genreAdapter);

        recentRecycler = view.findViewById(R.id.rv_recent);
        recentRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recentRecycler.setHasFixedSize(true);
        recentRecycler.setNestedScrollingEnabled(false);
        // This first adapter wraps the initial empty list and deletes through onRecentItemDeleted;
        // loadRecentlyWatched swaps in an adapter that uses onRecentItemRemoved.
        recentAdapter = new ContinueWatchingAdapter(getContext(), recentlyWatched, localData);
        recentAdapter.setClickListener(model -> onRecentItemDeleted(model));
        recentRecycler.setAdapter(recentAdapter);

        actorsRecycler = view.findViewById(R.id.actors_recyclerView);
        actorsRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        actorsRecycler.setHasFixedSize(true);
        actorsRecycler.setNestedScrollingEnabled(false);
        actorsAdapter = new PopularStarsAdapter(getContext(), popularStars);
        actorsRecycler.setAdapter(actorsAdapter);

        moviesRecycler = view.findViewById(R.id.recyclerView);
        moviesRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        moviesRecycler.setHasFixedSize(true);
        moviesRecycler.setNestedScrollingEnabled(false);
        latestMoviesAdapter = new MovieCardAdapter(getContext(), latestMovies);
        moviesRecycler.setAdapter(latestMoviesAdapter);

        tvSeriesRecycler = view.findViewById(R.id.recyclerViewTvSeries);
        tvSeriesRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        tvSeriesRecycler.setHasFixedSize(true);
        tvSeriesRecycler.setNestedScrollingEnabled(false);
        latestTvseriesAdapter = new MovieCardAdapter(getActivity(), latestTvseries);
        tvSeriesRecycler.setAdapter(latestTvseriesAdapter);

        randomMoviesRecycler = view.findViewById(R.id.recyclerViewpishmovie);
        randomMoviesRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        randomMoviesRecycler.setHasFixedSize(true);
        randomMoviesRecycler.setNestedScrollingEnabled(false);
        randomMoviesAdapter = new MovieCardAdapter(getActivity(), randomMovies);
        randomMoviesRecycler.setAdapter(randomMoviesAdapter);

        randomTvseriesRecycler = view.findViewById(R.id.recyclerViewpishserial);
        randomTvseriesRecycler.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));
        randomTvseriesRecycler.setHasFixedSize(true);
        randomTvseriesRecycler.setNestedScrollingEnabled(false);
        randomTvseriesAdapter = new MovieCardAdapter(getActivity(), randomTvseries);
        randomTvseriesRecycler.setAdapter(randomTvseriesAdapter);

        genreListRecycler = view.findViewById(R.id.recyclerView_by_genre);
        // The genre sections are the only vertical list here, one entry per GenreModel in
        // genreSections.
        genreListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        genreListRecycler.setHasFixedSize(true);
        genreListRecycler.setNestedScrollingEnabled(false);
        genreSectionAdapter = new GenreRowAdapter(getContext(), genreSections);
        genreListRecycler.setAdapter(genreSectionAdapter);

        NetworkChecker networkChecker = new NetworkChecker(getContext());

        // Both loads start only with a connection; offline, the no-internet text is set, the
        // progress bar hidden and the coordinator layout shown in place of the scroll view.
        if (networkChecker.isConnected()) {
            loadHomeContent();
            loadRecentlyWatched();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            progressBar.setVisibility(ProgressBar.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        // Pull-to-refresh clears and reloads every section through refreshContent.
        swipeLayout.setOnRefreshListener(this::refreshContent);

        // Runs on every scroll change of the page to recompute the header background.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateHeaderAlpha);

        // The flag is compared as the exact string "true", so any other value or casing hides the
        // banner; selecting the TextView lets it scroll if the layout gives it marquee
        // ellipsizing.
        if (AppConstants.showAnnouncement.equals("true")) {
            announcementText.setVisibility(View.VISIBLE);
            announcementText.setText(AppConstants.announcementMessage);
            announcementText.setSelected(true);
        } else {
            announcementText.setVisibility(View.GONE);
        }
    }

    private void onProfileClicked(View view) {
        // Uses the login state cached in onViewCreated: signed-in users go to their profile,
        // others to the login screen.
        if (isLoggedIn) {
            mainActivity.openProfile();
        } else {
            mainActivity.openLogin();
        }
    }

    private void onRecentItemDeleted(CommonModels model) {
        // Deletes the item's recent and stream records by id and video type, then asks the adapter
        // to redraw.
        localData.removeRecentAndStreams(model.getId(), model.getVideoType());
        recentAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the indicator from scratch on each call: count outlined dots of 22 by 22 pixels
     * with 10-pixel margins, then fills the one at current. Example: count 4, current 2 gives
     * outline, outline, filled, outline. With count 0 the row is left empty and current is not
     * read; otherwise current must lie in 0 to count-1.
     */
    void updateDots(LinearLayout dotsLayout, int count, int current) {
        ImageView[] dots = new ImageView[count];
        // Clearing first keeps repeated calls from page changes from stacking extra dots.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(mainActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(22, 22));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle_outline);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current].setImageResource(R.drawable.shape_circle);
        }
    }

    /**
     * Pages over the slide list given by the home response; each page is inflated on demand and
     * removed again in destroyItem(...) when the pager discards it.
     */
    public class SliderAdapter extends PagerAdapter {
        /**
         * Set anew for every page inflated, so they point at the last page instantiated rather
         * than the one on screen.
         */
        ImageView sliderImage;
        TextView titleText;
        TextView descriptionText;
        final List slides;
        final Context context;

        public SliderAdapter(Context context, List slides) {
            this.context = context;
            this.slides = slides;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match
            // test.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view, so it can be removed from the container directly.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated from slider_item without a parent and bound to the slide at
            // the same position.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.slider_item, null);

            // Slides arrive as a raw list, so each element is cast to Slide here.
            Slide slider = (Slide) slides.get(position);

            sliderImage = view.findViewById(R.id.imageview);
            titleText = view.findViewById(R.id.textView);
            descriptionText = view.findViewById(R.id.description);

            titleText.setText(slider.getTitle());
            descriptionText.setText(slider.getDescription());

            // The poster placeholder shows until the image at the slide's link has loaded.
            Glide.with(MyAppClass.getContext()).
                    load(slider.getImageLink()).
                    placeholder(R.drawable.poster_placeholder).
                    into(sliderImage);

            View sliderLayout = view.findViewById(R.id.lyt_parent);

            // The page must be attached to the container before it is returned, as PagerAdapter
            // requires of instantiateItem.
            container.addView(view, 0);

            // The click listener sits on the page's parent layout and captures this position's
            // slide.
            sliderLayout.setOnClickListener(v -> openSlideAction(slider, v));

            return view;
        }

        /**
         * Dispatches on the slide's action type, compared ignoring case. "tvseries", "movie" and
         * "tv" open DetailsActivity with the type as vType and the action id as id, unless login
         * is mandatory and the user is signed out, when the sign-up screen opens instead.
         * "webview" opens the action URL in TermsActivity, "external_browser" hands it to any app
         * that views URLs, and other types do nothing. Example: type "Movie", login optional, no
         * details screen open: DetailsActivity starts with vType "Movie" and NEW_TASK plus
         * CLEAR_TOP.
         */
        private void openSlideAction(Slide slide, View view) {
            Intent intent;
            if (slide.getActionType().equalsIgnoreCase("tvseries") || slide.getActionType().equalsIgnoreCase("movie")) {
                if (AuthHelper.isLoginMandatory(getContext())) {
                    if (AuthHelper.isLoggedIn(mainActivity)) {
                        // With no details screen open, NEW_TASK with CLEAR_TOP starts one; with
                        // one open, REORDER_TO_FRONT brings the existing instance forward instead
                        // of stacking another.
                        if (!AppState.detailsActivityOpen) {
                            intent = new Intent(getContext(), DetailsActivity.class);
                            intent.putExtra("vType", slide.getActionType());
                            intent.putExtra("id", slide.getActionId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            intent = new Intent(getContext(), DetailsActivity.class);
                            intent.putExtra("vType", slide.getActionType());
                            intent.putExtra("id", slide.getActionId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        }
                        mainActivity.startActivity(intent);
                    } else {
                        // Signed-out users under mandatory login are sent to sign-up; the slide's
                        // type and id are not passed along.
                        intent = new Intent(getContext(), FirebaseSignUpActivity.class);
                        mainActivity.startActivity(intent);
                    }
                } else {
                    if (!AppState.detailsActivityOpen) {
                        intent = new Intent(getContext(), DetailsActivity.class);
                        intent.putExtra("vType", slide.getActionType());
                        intent.putExtra("id", slide.getActionId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent = new Intent(getContext(), DetailsActivity.class);
                        intent.putExtra("vType", slide.getActionType());
                        intent.putExtra("id", slide.getActionId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    mainActivity.startActivity(intent);
                }
            } else if (slide.getActionType().equalsIgnoreCase("webview")) {
                // The action URL travels to TermsActivity in the "url" extra.
                intent = new Intent(getContext(), TermsActivity.class);
                intent.putExtra("url", slide.getActionUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.startActivity(intent);
            } else if (slide.getActionType().equalsIgnoreCase("external_browser")) {
                // An implicit VIEW intent lets the system pick the app that opens the URL.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(slide.getActionUrl()));

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // When no app can open the URL, ActivityNotFoundException is caught and the tap
                // does nothing.
                try {
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {

                }
            } else if (slide.getActionType().equalsIgnoreCase("tv")) {
                // The "tv" type follows the same login and flag rules as movies and series, with
                // "tv" sent as vType.
                if (AuthHelper.isLoginMandatory(getContext())) {
                    if (AuthHelper.isLoggedIn(mainActivity)) {
                        if (!AppState.detailsActivityOpen) {
                            intent = new Intent(getContext(), DetailsActivity.class);
                            intent.putExtra("vType", slide.getActionType());
                            intent.putExtra("id", slide.getActionId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } else {
                            intent = new Intent(getContext(), DetailsActivity.class);
                            intent.putExtra("vType", slide.getActionType());
                            intent.putExtra("id", slide.getActionId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        }
                        mainActivity.startActivity(intent);
                    } else {
                        intent = new Intent(getContext(), FirebaseSignUpActivity.class);
                        mainActivity.startActivity(intent);
                    }
                } else {
                    if (!AppState.detailsActivityOpen) {
                        intent = new Intent(getContext(), DetailsActivity.class);
                        intent.putExtra("vType", slide.getActionType());
                        intent.putExtra("id", slide.getActionId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent = new Intent(getContext(), DetailsActivity.class);
                        intent.putExtra("vType", slide.getActionType());
                        intent.putExtra("id", slide.getActionId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    mainActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Empties every section before reloading, so items from the last response are not appended a
     * second time. The list objects are cleared rather than replaced because the adapters hold
     * them; only recentlyWatched is then replaced by loadRecentlyWatched. Offline, the swipe
     * spinner is stopped here since no network callback will stop it.
     */
    private void refreshContent() {
        /*clean old data*/
        randomTvseriesRecycler.removeAllViews();
        randomMoviesRecycler.removeAllViews();
        tvSeriesRecycler.removeAllViews();
        actorsRecycler.removeAllViews();
        moviesRecycler.removeAllViews();
        genreListRecycler.removeAllViews();
        recentRecycler.removeAllViews();
        genreRecycler.removeAllViews();

        // removeAllViews above only drops the current child views; clearing the lists empties the
        // data the adapters read.
        genres.clear();
        latestMovies.clear();
        genreSections.clear();
        sliderItems.clear();
        latestTvseries.clear();
        recentlyWatched.clear();
        randomMovies.clear();
        randomTvseries.clear();
        popularStars.clear();

        NetworkChecker networkChecker = new NetworkChecker(getContext());

        if (networkChecker.isConnected()) {
            loadHomeContent();
            loadRecentlyWatched();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            progressBar.setVisibility(ProgressBar.GONE);
            swipeLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every scroll change; reads the scroll offset and the header colour resource each
     * time and writes the result to offsetLayout's background.
     */
    private void updateHeaderAlpha() {
        int scrollY = scrollView.getScrollY();
        int headerColor = mainActivity.getResources().getColor(R.color.mWindowColorHeaders);
        int final_color;

        // below 256px of scroll the header colour is masked, otherwise it is used as is
        if (scrollY < 256) {
            // The shift puts scrollY in the alpha byte, and OR-ing 0xFFFFFF keeps the colour, so
            // the header fades in with the scroll. Example: scrollY 16 gives 16 << 24 =
            // 0x10000000, OR 0xFFFFFF = 0x10FFFFFF, alpha 16; at scrollY 0 the header is clear.
            int mask = scrollY << 24 | 0xFFFFFF;
            // AND with the mask keeps the colour's RGB and only the alpha bits set in both; with
            // an opaque header (alpha 0xFF) the result's alpha equals scrollY, so scrollY 128
            // gives alpha 0x80.
            final_color = headerColor & mask;
        } else {
            // From 256 up, scrollY << 24 no longer fits the alpha byte (256 << 24 overflows to 0),
            // so the colour is used unmasked.
            final_color = headerColor;
        }

        offsetLayout.setBackgroundColor(final_color);
    }

    /**
     * Requests the home payload asynchronously with the app's API key; Retrofit on Android calls
     * back on the main thread, so the callback updates views directly. Only HTTP 200 counts as
     * success: any other code, or a failure, stops the refresh spinner, hides the progress bar and
     * the page, and shows the coordinator layout. Each call appends to the row lists, so they must
     * be empty beforehand, as they are in onViewCreated and after refreshContent.
     */
    void loadHomeContent() {
        HomeContentApi homeContentService = RetrofitClient.getRetrofitInstance().create(HomeContentApi.class);
        Call<HomeContent> call = homeContentService.getHomeContent(MyAppClass.apiKey);
        call.enqueue(new Callback<HomeContent>() {
            @Override
            public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                if (response.code() == 200) {
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(ProgressBar.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                    // The body is read without a null check on a 200 response; the slider's type
                    // decides whether the pager is shown.
                    Slider slider = response.body().getSlider();
                    // A "disable" slider hides the pager and gives the genre header a 220-pixel
                    // top margin; the adapter, dots and timer below are still set up.
                    if (slider.getSliderType().equalsIgnoreCase("disable")) {
                        sliderLayout.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) genreLayout.getLayoutParams();
                        params.setMargins(0, 220, 0, 0);
                        genreLayout.setLayoutParams(params);
                    } else {
                        sliderLayout.setVisibility(View.VISIBLE);
                    }
                    sliderAdapter = new SliderAdapter(getActivity(), slider.getSlide());
                    sliderPager.setAdapter(sliderAdapter);
                    // Resets the pager and the dots to the first slide every time content loads.
                    sliderPager.setCurrentItem(0);
                    updateDots(dotsLayout, sliderAdapter.getCount(), 0);
                    // Listeners from earlier loads are removed first, so a refresh does not add a
                    // second dot updater.
                    sliderPager.clearOnPageChangeListeners();
                    sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int position) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            updateDots(dotsLayout, sliderAdapter.getCount(), position);
                        }
                    });
                    sliderAdapter.notifyDataSetChanged();
                    // Restarts the five-second auto-advance with this response's slide count.
                    scheduleSlideAdvance(sliderAdapter.getCount());
                    sliderItems.add(slider);
                    // Genre chips are filled only when the stored configuration enables them,
                    // matching the header visibility set in onViewCreated.
                    if (localData.getConfiguration().getAppConfig().getGenreVisible()) {
                        for (int i = 0; i < response.body().getAllGenre().size(); i++) {
                            AllGenre genre = response.body().getAllGenre().get(i);
                            // Each genre becomes a CommonModels carrying its id, its name as title
                            // and its image URL.
                            CommonModels model = new CommonModels();
                            model.setId(genre.getGenreId());
                            model.setTitle(genre.getName());
                            model.setImageUrl(genre.getImageUrl());
                            genres.add(model);
                        }

                        genreAdapter.notifyDataSetChanged();
                    }
                    // The random and latest rows map each entry to CommonModels the same way; the
                    // row decides the video type written, "tvseries" or "movie".
                    for (int i = 0; i < response.body().getrandomTvseries().size(); i++) {
                        RandomTvseries series = response.body().getrandomTvseries().get(i);
                        CommonModels model = new CommonModels();
                        model.setPersian(series.isPersian());
                        model.setImageUrl(series.getThumbnailUrl());
                        model.setTitle(series.getTitle());
                        model.setVideoType("tvseries");
                        model.setReleaseDate(series.getRelease());
                        model.setQuality(series.getVideoQuality());
                        model.setId(series.getVideosId());
                        model.setIsPaid(series.getIsPaid());
                        model.setImdb_rating(series.getImdb_rating());
                        randomTvseries.add(model);
                    }
                    randomTvseriesAdapter.notifyDataSetChanged();
                    for (int i = 0; i < response.body().getrandommovies().size(); i++) {
                        randommovies movie = response.body().getrandommovies().get(i);
                        CommonModels model = new CommonModels();
                        model.setPersian(movie.isPersian());
                        model.setImageUrl(movie.getThumbnailUrl());
                        model.setTitle(movie.getTitle());
                        model.setVideoType("movie");
                        model.setReleaseDate(movie.getRelease());
                        model.setQuality(movie.getVideoQuality());
                        model.setId(movie.getVideosId());
                        model.setIsPaid(movie.getIsPaid());
                        model.setImdb_rating(movie.getImdb_rating());
                        randomMovies.add(model);
                    }
                    randomMoviesAdapter.notifyDataSetChanged();

                    // A null actor list leaves the section as the layout set it, an empty list
                    // hides it, and otherwise the actors are appended and shown.
                    if (response.body().getPopularStarsList() != null) {
                        if (response.body().getPopularStarsList().size() > 0) {
                            popularStarsLayout.setVisibility(View.VISIBLE);
                            actorsRecycler.setVisibility(View.VISIBLE);
                            popularStars.addAll(response.body().getPopularStarsList());
                            actorsAdapter.notifyDataSetChanged();
                        } else {
                            popularStarsLayout.setVisibility(View.GONE);
                            actorsRecycler.setVisibility(View.GONE);
                        }
                    }

                    for (int i = 0; i < response.body().getLatestMovies().size(); i++) {
                        LatestMovie movie = response.body().getLatestMovies().get(i);
                        CommonModels model = new CommonModels();
                        model.setPersian(movie.isPersian());
                        model.setImageUrl(movie.getThumbnailUrl());
                        model.setTitle(movie.getTitle());
                        model.setVideoType("movie");
                        model.setReleaseDate(movie.getRelease());
                        model.setQuality(movie.getVideoQuality());
                        model.setId(movie.getVideosId());
                        model.setIsPaid(movie.getIsPaid());
                        model.setImdb_rating(movie.getImdb_rating());
                        latestMovies.add(model);
                    }
                    latestMoviesAdapter.notifyDataSetChanged();

                    for (int i = 0; i < response.body().getLatestTvseries().size(); i++) {
                        LatestTvseries series = response.body().getLatestTvseries().get(i);
                        CommonModels model = new CommonModels();
                        model.setPersian(series.isPersian());
                        model.setImageUrl(series.getThumbnailUrl());
                        model.setTitle(series.getTitle());
                        model.setVideoType("tvseries");
                        model.setReleaseDate(series.getRelease());
                        model.setQuality(series.getVideoQuality());
                        model.setId(series.getVideosId());
                        model.setIsPaid(series.getIsPaid());
                        model.setImdb_rating(series.getImdb_rating());
                        latestTvseries.add(model);
                    }
                    latestTvseriesAdapter.notifyDataSetChanged();

                    // Each featured genre becomes a GenreModel with its own item list, giving one
                    // section per genre in the vertical list.
                    for (int i = 0; i < response.body().getFeaturesGenreAndMovie().size(); i++) {
                        FeaturesGenreAndMovie featuresGenreAndMovie = response.body().getFeaturesGenreAndMovie().get(i);
                        GenreModel genre = new GenreModel();
                        genre.setName(featuresGenreAndMovie.getName());
                        genre.setId(featuresGenreAndMovie.getGenreId());
                        genre.setdescription(featuresGenreAndMovie.getDescription());
                        List<CommonModels> itemList = new ArrayList<>();
                        for (int j = 0; j < featuresGenreAndMovie.getVideos().size(); j++) {
                            Video genreItem = featuresGenreAndMovie.getVideos().get(j);
                            CommonModels item = new CommonModels();
                            item.setId(genreItem.getVideosId());
                            genre.setdescription(featuresGenreAndMovie.getDescription());
                            item.setPersian(genreItem.isPersian());
                            item.setTitle(genreItem.getTitle());
                            item.setIsPaid(genreItem.getIsPaid());
                            // An is-series value of exactly "0" marks a movie; any other value is
                            // treated as a series.
                            if (genreItem.getIsTvseries().equals("0")) {
                                item.setVideoType("movie");
                            } else {
                                item.setVideoType("tvseries");
                            }
                            item.setReleaseDate(genreItem.getRelease());
                            item.setImdb_rating(genreItem.getImdb_rating());
                            item.setQuality(genreItem.getVideoQuality());
                            item.setImageUrl(genreItem.getThumbnailUrl());
                            itemList.add(item);
                        }
                        genre.setList(itemList);
                        genreSections.add(genre);
                        // The section adapter is notified once per added section, inside the loop.
                        genreSectionAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any code other than 200 ends loading the same way as onFailure below.
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(ProgressBar.GONE);
                    scrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<HomeContent> call, Throwable t) {

                // Retrofit calls this for network and conversion errors: the spinner stops and the
                // coordinator layout replaces the page.
                swipeLayout.setRefreshing(false);
                coordinatorLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(ProgressBar.GONE);
                scrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wires the three section headers to their full-list screens.
     */
    void setupClickListeners() {
        moviesMoreLayout.setOnClickListener(this::openMovies);

        showsMoreLayout.setOnClickListener(this::openSeries);

        recentlyWatchedLayout.setOnClickListener(this::openRecent);
    }

    private void openMovies(View view) {
        Intent intent = new Intent(getContext(), ItemMovieActivity.class);
        // The screen title travels as the "title" extra, taken from the string resources.
        intent.putExtra("title", getResources().getString(R.string.movie));
        mainActivity.startActivity(intent);
    }

    private void openSeries(View view) {
        Intent intent = new Intent(getContext(), ItemSeriesActivity.class);
        intent.putExtra("title", getResources().getString(R.string.tv_series));
        mainActivity.startActivity(intent);
    }

    /**
     * Opens the full recent list with no extras.
     */
    private void openRecent(View view) {
        Intent intent = new Intent(getContext(), ItemRecentActivity.class);
        mainActivity.startActivity(intent);
    }

    /**
     * Fetches the user's profile by userId and loads its image into the profile button with
     * Picasso; the account icon serves as both placeholder and error image. Non-200 responses and
     * failures are ignored, leaving the button's layout image.
     */
    void loadUserData() {
        UserDataApi userDataService = RetrofitClient.getRetrofitInstance().create(UserDataApi.class);
        Call<User> call = userDataService.getUserData(MyAppClass.apiKey, userId);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.code() == 200) {
                    User data = response.body();
                    Picasso.get().load(data.getImageUrl())
                            .placeholder(R.drawable.ic_account_circle_black)
                            .error(R.drawable.ic_account_circle_black)
                            .into(profileButton);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    /**
     * Reads the recent items from the local database and clears AppState.recentChanged so onResume
     * does not reload until the flag is set again. Because getRecentItems yields the list assigned
     * to recentlyWatched, a fresh adapter is created over it each time; an empty result hides the
     * section.
     */
    void loadRecentlyWatched() {
        AppState.recentChanged = false;

        recentlyWatched = localData.getRecentItems(true);
        if (!recentlyWatched.isEmpty()) {
            recentAdapter = new ContinueWatchingAdapter(getActivity(), recentlyWatched, localData);
            recentAdapter.setClickListener(model -> onRecentItemRemoved(model));
            recentlyWatchedLayout.setVisibility(View.VISIBLE);
            recentRecycler.setAdapter(recentAdapter);
        } else {
            recentlyWatchedLayout.setVisibility(View.GONE);
            // Dropping the child views clears cards left from the previous list, since the adapter
            // is not replaced in this branch.
            recentRecycler.removeAllViews();
        }
    }

    /**
     * Removes the item from the shown list and from the database, then reloads from the database
     * so the list and adapter match the stored state.
     */
    private void onRecentItemRemoved(CommonModels model) {
        recentlyWatched.remove(model);
        localData.removeRecentAndStreams(model.getId(), model.getVideoType());
        recentAdapter.notifyDataSetChanged();
        loadRecentlyWatched();
    }

    /**
     * A pending task is removed before a new runnable for count slides is posted with a 5000 ms
     * delay, so repeated loads never leave two timers running.
     */
    void scheduleSlideAdvance(int count) {
        if (sliderRunnable != null) {
            handler.removeCallbacks(sliderRunnable);
        }
        sliderRunnable = () -> advanceSlider(count);
        handler.postDelayed(sliderRunnable, 5000);
    }

    /**
     * Moves one page forward and wraps to the first after the last, then posts the runnable again
     * to keep the cycle going. Example with count 3: pages go 0, 1, 2, 0 every five seconds. With
     * count 0 the pager stays at page 0.
     */
    private void advanceSlider(int count) {
        int currentItem = sliderPager.getCurrentItem() + 1;
        if (currentItem >= count) currentItem = 0;
        sliderPager.setCurrentItem(currentItem);
        // The cycle only stops when removeCallbacks drops this pending post, in onDestroyView or
        // scheduleSlideAdvance.
        handler.postDelayed(sliderRunnable, 5000);
    }
}
