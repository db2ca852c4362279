/*
 * Shows movies from a Retrofit search API in a three-column paged grid, with a panel of genre,
 * sort, year-range and country filters. Spinner and dialog listeners write the static selected*
 * fields; only the search button copies them into the applied* fields, and those are all that
 * loadMovies sends. Search, reset and pull-to-refresh clear the list and load page 1, while
 * scrolling to the bottom loads the next page. isLoading keeps scroll loads from overlapping, and
 * pageCall makes replies to superseded requests be dropped. Because they are static, the filter
 * fields are shared by every instance of the fragment.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.PosterGridAdapter;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.SearchApi;
import com.dravotix.somabin1.network.model.SearchModel;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

import app.config.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.AppState;
import helpers.DimensionUtils;
import helpers.NetworkChecker;
import helpers.SpacingDecoration;

public class MoviesFragment extends Fragment {

    /**
     * appliedSortId starts at 1, the id the first sort entry maps to; the others start at 0, the
     * value reset also uses for them.
     */
    static int appliedYearFrom, appliedYearTo, appliedCountryId, appliedSortId = 1, appliedGenreId;
    /**
     * Pending choices from the filter widgets; they affect requests only after applyFilters copies
     * them.
     */
    static int selectedYearFrom, selectedYearTo, selectedCountryId, selectedSortId, selectedGenreId;

    RecyclerView moviesRecycler;
    PosterGridAdapter moviesAdapter;
    /**
     * Raw list handed to the grid adapter; it is cleared and appended to in place, never
     * reassigned, and each change is followed by notifyDataSetChanged or a reload.
     */
    List movies = new ArrayList();

    TextView emptyText;
    EditText countryInput;
    Button searchButton, resetButton;
    ImageView closeButton;

    AppCompatSpinner genreSpinner, sortSpinner, yearFromSpinner, yearToSpinner;
    ArrayList<String> genreNames = new ArrayList<>(), countryNames = new ArrayList<>();

    ProgressBar loadingProgress, pageProgress;
    SwipeRefreshLayout swipeRefreshLayout;
    CardView filtersCard;
    RelativeLayout filterPanel, filterButtonLayout;
    CoordinatorLayout resultsLayout;

    /**
     * One-based number of the last page asked for; the scroll listener raises it before loading,
     * and onFailure lowers it again for a later page.
     */
    int currentPage = 1;
    /**
     * Set when a request starts and cleared when the current request answers; only the scroll
     * listener checks it.
     */
    private boolean isLoading = false;
    /**
     * The latest page request. Answers to an earlier one, sent before a search, reset or refresh
     * started the list again, are dropped.
     */
    private Call<SearchModel> pageCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_movies, null);
    }

    /**
     * Runs after onCreateView has returned the inflated layout, so setupViews can look up its
     * views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Builds the request only from the applied* fields and the given page, so filter changes not
     * yet searched have no effect.
     */
    private void loadMovies(int page) {

        // Set before sending, so a scroll to the bottom during the request does not start another
        // page.
        isLoading = true;
        SearchApi service = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        Call<SearchModel> call = service.getSearchpageData(MyAppClass.apiKey, "movie", appliedYearTo,
                appliedYearFrom, appliedGenreId, appliedCountryId, appliedSortId, page);
        // Stored before enqueue. Retrofit on Android runs these callbacks on the main thread,
        // where the checks below compare against the newest call.
        pageCall = call;
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {

                // A reply to a superseded call leaves the list, the spinners and isLoading to the
                // newer request.
                if (call != pageCall) return;
                isLoading = false;
                // Only exactly 200 counts as success; any other status, such as 204, goes to the
                // branch below.
                if (response.code() == 200) {

                    pageProgress.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                    if (response.body() != null) {
                        // Appended, so pages pile up; search, reset and refresh clear the list
                        // before page 1 is loaded.
                        movies.addAll(response.body().getMovie());
                    }

                    moviesAdapter.notifyDataSetChanged();

                    // The notice shows only when page 1 comes back empty or without a body; an
                    // empty page 3 hides it and keeps the movies already shown.
                    if (response.body() != null && !response.body().getMovie().isEmpty()) {
                        resultsLayout.setVisibility(View.GONE);
                    } else {
                        if (currentPage != 1) {
                            resultsLayout.setVisibility(View.GONE);
                        } else {
                            resultsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    pageProgress.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // A non-200 reply for a later page only stops the spinners; page 1 also shows
                    // the notice.
                    if (currentPage != 1) {
                        return;
                    }
                    resultsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {

                if (call != pageCall) return;
                isLoading = false;
                pageProgress.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Failure on the first page shows the notice; a failed later page stops the
                // spinners and is asked for again on the next scroll.
                if (currentPage == 1) {
                    resultsLayout.setVisibility(View.VISIBLE);
                } else {
                    currentPage--;
                }
            }
        });
    }

    /**
     * Binds the views, fills the filter widgets from the lists in AppState and wires their
     * listeners. It then sets up the grid with scroll paging and starts the first load when a
     * network is connected.
     */
    private void setupViews(View view) {

        loadingProgress = view.findViewById(R.id.progressBar);
        pageProgress = view.findViewById(R.id.item_progress_bar);

        searchButton = view.findViewById(R.id.search_btn);
        resultsLayout = view.findViewById(R.id.coordinator_lyt);
        emptyText = view.findViewById(R.id.tv_noitem);
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        resetButton = view.findViewById(R.id.returnq);
        closeButton = view.findViewById(R.id.close);
        filtersCard = view.findViewById(R.id.myfilters);
        filterPanel = view.findViewById(R.id.myfiltersnewcard);
        filterButtonLayout = view.findViewById(R.id.relative_layout_movies_fragment_filtres_button);
        countryInput = view.findViewById(R.id.country_spinner);
        genreSpinner = view.findViewById(R.id.spinner_fragment_movies_genre_list);
        sortSpinner = view.findViewById(R.id.spinner_fragment_movies_type_list);
        yearFromSpinner = view.findViewById(R.id.spinner_fragment_movies_year_from);
        yearToSpinner = view.findViewById(R.id.spinner_fragment_movies_year_to);

        // Full-screen progress stays until the first page answers; the callbacks hide it.
        loadingProgress.setVisibility(View.VISIBLE);
        loadingProgress.setMax(100);
        loadingProgress.setProgress(50);

        // set genres list
        if (AppState.genres != null) {
            genreNames.add(0, "همه موضوعات");
            for (int i = 0; i < AppState.genres.size(); i++) {
                genreNames.add(i + 1, AppState.genres.get(i).getName());
            }
        }
        String[] genresArray = new String[genreNames.size()];
        for (int i = 0; i < genreNames.size(); i++) {
            genresArray[i] = genreNames.get(i);
        }

        ArrayAdapter genresAdapter = new ArrayAdapter(getActivity(),
                R.layout.spinner_layout, R.id.textView, genresArray);
        genresAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        genreSpinner.setAdapter(genresAdapter);
        genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Undoes the offset above: position 3 reads the id of AppState.genres.get(2), and
                // position 0 gives 0.
                selectedGenreId = position == 0 ? 0 : Integer.parseInt((AppState.genres.get(position - 1)).getGenreId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // set countries list
        if (AppState.countries != null) {
            countryNames.add(0, "همه کشور ها");
            for (int i = 0; i < AppState.countries.size(); i++) {
                countryNames.add(i + 1, AppState.countries.get(i).getName());
            }
        }
        String[] countriesArray = new String[countryNames.size()];
        for (int i = 0; i < countryNames.size(); i++) {
            countriesArray[i] = countryNames.get(i);
        }

        // Countries are picked from a dialog opened by tapping the text field, not from a spinner.
        countryInput.setOnClickListener(v -> showCountryDialog
                (countriesArray, v));

        // set type list
        List<String> typeNames = new ArrayList<>();
        // Label order matters: the listener below turns position p into sort id p + 1, so these
        // four map to ids 1 to 4.
        typeNames.add(0, "آخرین ها");
        typeNames.add(1, "امتیاز IMDB");
        typeNames.add(2, "سال ساخت");
        typeNames.add(3, "تعداد بازدید");

        String[] typesArray = new String[typeNames.size()];

        for (int i = 0; i < typeNames.size(); i++) {
            typesArray[i] = typeNames.get(i);
        }
        ArrayAdapter<String> typesAdapter = new ArrayAdapter(getActivity(),
                R.layout.spinner_layout, R.id.textView, typesArray);
        typesAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(typesAdapter);
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSortId = position + 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // set the years list for the year filters
        List<String> yearsList = new ArrayList<>();
        // Years run from MIN_YEAR up to MAX_YEAR - 1. With MIN_YEAR 2000 and MAX_YEAR 2010 there
        // would be ten entries, 2000 to 2009, the last at index 9.
        int totalYears = Constants.MAX_YEAR - Constants.MIN_YEAR;

        for (int i = 0; i < totalYears; i++) {
            yearsList.add(i, String.valueOf(Constants.MIN_YEAR + i));
        }

        String[] yearsArray = new String[yearsList.size()];

        for (int i = 0; i < yearsList.size(); i++) {
            yearsArray[i] = yearsList.get(i);
        }
        ArrayAdapter yearsAdapter = new ArrayAdapter(getActivity(),
                R.layout.spinner_layout, R.id.textView, yearsArray);
        yearsAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        yearFromSpinner.setAdapter(yearsAdapter);
        yearFromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedYearFrom = Integer.parseInt(yearsList.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both year spinners share one adapter and so list the same years.
        yearToSpinner.setAdapter(yearsAdapter);
        // Year-to starts on the newest year, MAX_YEAR - 1, the same value resetFilters restores.
        yearToSpinner.setSelection(totalYears - 1);
        yearToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedYearTo = Integer.parseInt(yearsList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The close button and a tap on the panel both fade the panel out the same way; only the
        // search button applies the choices.
        filterButtonLayout.setOnClickListener(v -> showFilters(v));
        closeButton.setOnClickListener(v -> closeFilters(v));
        filterPanel.setOnClickListener(v -> cancelFilters(v));
        resetButton.setOnClickListener(v -> resetFilters(totalYears, v));
        searchButton.setOnClickListener(v -> applyFilters(v));

        moviesRecycler = view.findViewById(R.id.recyclerView);
        moviesRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Must match the column count given to the GridLayoutManager above so the spacing lines up
        // with the columns.
        int spanCount = 3; // 3 columns
        int spacing = DimensionUtils.dpToPx(requireContext(), 2);
        boolean includeEdge = true;
        moviesRecycler.addItemDecoration(new SpacingDecoration(spanCount, spacing, includeEdge));
        moviesRecycler.setHasFixedSize(true);
        moviesRecycler.setNestedScrollingEnabled(true);
        moviesAdapter = new PosterGridAdapter(getContext(), movies);
        moviesRecycler.setAdapter(moviesAdapter);
        moviesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // canScrollVertically(1) is false once the end of the grid is visible. The page
                // number rises before the request, and onFailure rolls it back if that later page
                // fails.
                if (!rv.canScrollVertically(1) && !isLoading) {
                    resultsLayout.setVisibility(View.GONE);
                    currentPage++;
                    pageProgress.setVisibility(View.VISIBLE);
                    loadMovies(currentPage);
                }
            }
        });

        // When offline at start, nothing is requested and the notice shows the no-internet text
        // instead.
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        if (networkChecker.isConnected()) {
            loadMovies(currentPage);
        } else {
            emptyText.setText(getResources().getString(R.string.no_internet));
            loadingProgress.setVisibility(View.GONE);
            resultsLayout.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * i is the dialog row. As with genres, row 0 is the catch-all and gives id 0, while row i
     * reads AppState.countries.get(i - 1).
     */
    private void onCountrySelected(String[] countriesArray, DialogInterface dialogInterface, int i) {
        countryInput.setText(countriesArray[i]);
        selectedCountryId = i == 0 ? 0 : Integer.parseInt((AppState.countries.get(i - 1)).getCountryId());
        dialogInterface.dismiss();
    }

    private void showCountryDialog(String[] countriesArray, View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle("کشور را انتخاب کنید");
        dialog.setItems(countriesArray, (dialogInterface, i) -> onCountrySelected(countriesArray, dialogInterface, i));
        dialog.show();
    }

    /**
     * Hides the filter button and fades the panel in.
     */
    private void showFilters(View view) {

        filterButtonLayout.setVisibility(View.GONE);
        filterPanel.setVisibility(View.VISIBLE);
        filterPanel.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade));
    }

    /**
     * Fades the panel out over 200 ms. Only when the fade ends is the panel hidden and its alpha
     * put back to 1, so the next showFilters starts fully opaque.
     */
    private void closeFilters(View view) {

        filterButtonLayout.setVisibility(View.VISIBLE);
        filterPanel.animate()
                .alpha(0.0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        filterPanel.setVisibility(View.GONE);
                        filterPanel.setAlpha(1.0f);
                        filterPanel.clearAnimation();
                    }
                });
    }

    private void cancelFilters(View view) {

        filterButtonLayout.setVisibility(View.VISIBLE);
        filterPanel.animate()
                .alpha(0.0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        filterPanel.setVisibility(View.GONE);
                        filterPanel.setAlpha(1.0f);
                        filterPanel.clearAnimation();
                    }
                });
    }

    /**
     * Puts every filter back to its default and reloads page 1 at once, without waiting for the
     * search button.
     */
    private void resetFilters(int totalYears, View view) {

        selectedYearFrom = selectedYearTo = selectedCountryId = selectedGenreId = selectedSortId = 0;
        // The applied* fields are cleared as well, so the reload below runs without the previous
        // search's filters.
        appliedYearFrom = appliedYearTo = appliedCountryId = appliedGenreId = appliedSortId = 0;
        // A search then sends what the reset spinners show, even where no selection event fires.
        selectedSortId = 1;
        selectedYearTo = Constants.MAX_YEAR - 1;
        countryInput.setText("");
        yearToSpinner.setSelection(totalYears - 1);
        yearFromSpinner.setSelection(0);
        sortSpinner.setSelection(0);
        genreSpinner.setSelection(0);
        // Old rows go and the page returns to 1 before loading, so the reply's empty check treats
        // it as the first page.
        moviesRecycler.removeAllViews();
        movies.clear();
        pageProgress.setVisibility(View.VISIBLE);
        currentPage = 1;
        loadMovies(currentPage);
    }

    /**
     * Clears the grid, promotes the pending selected* values to applied*, loads page 1, then fades
     * the panel out as closeFilters does.
     */
    private void applyFilters(View view) {

        moviesRecycler.removeAllViews();
        movies.clear();
        pageProgress.setVisibility(View.VISIBLE);
        currentPage = 1;

        // The copy happens before loadMovies, which reads only the applied* fields.
        appliedYearFrom = selectedYearFrom;
        appliedYearTo = selectedYearTo;
        appliedSortId = selectedSortId;
        appliedCountryId = selectedCountryId;
        appliedGenreId = selectedGenreId;


        loadMovies(currentPage);

        filterButtonLayout.setVisibility(View.VISIBLE);
        filterPanel.animate()
                .alpha(0.0f)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        filterPanel.setVisibility(View.GONE);
                        filterPanel.setAlpha(1.0f);
                        filterPanel.clearAnimation();
                    }
                });
    }

    /**
     * Pull-to-refresh with the current applied filters. The list is emptied and the adapter told
     * right away, so the grid stays blank until page 1 answers.
     */
    private void onRefresh() {

        resultsLayout.setVisibility(View.GONE);
        currentPage = 1;
        movies.clear();
        moviesRecycler.removeAllViews();
        moviesAdapter.notifyDataSetChanged();
        loadingProgress.setVisibility(View.VISIBLE);
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        // When offline, the refresh spinner has to be stopped here, since no callback will run to
        // stop it.
        if (networkChecker.isConnected()) {
            loadMovies(currentPage);
        } else {
            emptyText.setText(getResources().getString(R.string.no_internet));
            loadingProgress.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            resultsLayout.setVisibility(View.VISIBLE);
        }
    }
}
