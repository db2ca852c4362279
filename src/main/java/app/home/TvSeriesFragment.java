/*
 * Shows TV series from the search API as a paged three-column grid, with a filters panel. Spinner
 * and dialog choices go into the static selected* fields, and applyFilters copies them into the
 * static *Param fields that loadPage sends, so a choice only takes effect on search. Each answered
 * page is appended to seriesList. Scrolling to the bottom requests the next page, while search,
 * reset and swipe refresh clear the list and start again at page 1. The pageCall and isLoading
 * fields tie each answer to the latest request and stop scrolling from starting a second load
 * while one is pending.
 */
package app.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.SearchApi;
import com.dravotix.somabin1.network.model.SearchModel;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;

import app.config.Constants;

import app.adapters.PosterGridAdapter;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import helpers.AppState;
import helpers.NetworkChecker;
import helpers.SpacingDecoration;
import helpers.DimensionUtils;

public class TvSeriesFragment extends Fragment {
    /**
     * loadingProgress covers the first load and swipe refresh; itemProgress covers later pages,
     * searches and resets.
     */
    ProgressBar loadingProgress, itemProgress;
    SwipeRefreshLayout swipeRefresh;
    PosterGridAdapter seriesAdapter;
    /**
     * The same list object is handed to the adapter once and never reassigned, so rows are only
     * added or cleared in place and then announced with notifyDataSetChanged.
     */
    List seriesList = new ArrayList<>();
    CoordinatorLayout resultsContainer;
    RecyclerView resultsList;
    /**
     * The 1-based page last requested: scrolling raises it, a failed later page lowers it again,
     * and every restart sets it back to 1.
     */
    int page = 1;
    TextView emptyText;
    RelativeLayout filtersButtonLayout;
    EditText countryField;
    AppCompatSpinner typeSpinner, genreSpinner, yearFromSpinner, yearToSpinner;
    ArrayList<String> genreNames = new ArrayList<>();
    ArrayList<String> countryNames = new ArrayList<>();
    Button resetButton, searchButton;
    CardView filtersCard;
    RelativeLayout filtersPanel;
    ImageView closeButton;
    /**
     * Pending choices, static and therefore shared by every instance. Genre and country use 0 for
     * the catch-all entry, type holds spinner position plus one (1 to 4), and the years hold
     * actual year values.
     */
    static int selectedGenre, selectedCountry, selectedType, selectedYearFrom, selectedYearTo;
    /**
     * Applied values read by loadPage. typeParam starts at 1, matching the first sort option; the
     * others stay 0 until a search copies the pending choices in.
     */
    static int  genreParam,  countryParam, typeParam = 1, yearFromParam,  yearToParam;
    /**
     * True from the moment loadPage sends a request until the latest request is answered; the
     * scroll listener uses it to skip loading.
     */
    private boolean isLoading = false;
    /**
     * The latest page request. Answers to an earlier one, sent before a search, reset or refresh
     * started the list again, are dropped.
     */
    private Call<SearchModel> pageCall;
    /**
     * Sends the current *Param values with the given page number. The callbacks read the page
     * field rather than this argument, so callers keep the two in step.
     */
    private void loadPage(int page) {
        isLoading = true;
        SearchApi api = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        Call<SearchModel> call =  api.getSearchpageData(MyAppClass.apiKey,"tvseries", yearToParam , yearFromParam, genreParam,   countryParam, typeParam, page);
        pageCall = call;
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                // Drops the answer of an outdated request, leaving isLoading for the newer
                // request's answer to clear.
                if (call != pageCall) return;
                isLoading = false;

                    // Only HTTP 200 counts as success; any other code takes the else branch below.
                    if (response.code() == 200) {
                        itemProgress.setVisibility(View.GONE);
                        loadingProgress.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        seriesList.addAll(response.body().getMovie());
                                 seriesAdapter.notifyDataSetChanged();
                        // A non-empty page hides the empty text. An empty page shows it only on
                        // page 1, so an empty page 4, for example, simply ends the list.
                        if (!response.body().getMovie().isEmpty()) {

                            resultsContainer.setVisibility(View.GONE);
                        }else {
                            if(TvSeriesFragment.this.page == 1)
                                resultsContainer.setVisibility(View.VISIBLE);
                             else

                                resultsContainer.setVisibility(View.GONE);
                        }

                    }else {
                       
                        // Unlike onFailure, this path keeps page unchanged, so after a failed page
                        // 3 the next scroll asks for page 4.
                        itemProgress.setVisibility(View.GONE);
                        loadingProgress.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        if(TvSeriesFragment.this.page == 1)

                        resultsContainer.setVisibility(View.VISIBLE);

                    }


            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                if (call != pageCall) return;
                // Network failure: stop every progress indicator and, on page 1, show the
                // container holding the empty text; a failed later page is asked for again on
                // the next scroll.
                isLoading = false;
                itemProgress.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
              if(TvSeriesFragment.this.page == 1)
                  resultsContainer.setVisibility(View.VISIBLE);
              else
                  TvSeriesFragment.this.page--;
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without the container as parent; every widget lookup happens later
        // in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_movies, null);




        return view;
    }
    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // Every view field is set here, after the view exists, and loadPage is only reached from
       // within initViews or later.
       initViews(view);
    }
    private void initViews(View view) {
        loadingProgress = view.findViewById(R.id.progressBar);
        itemProgress = view.findViewById(R.id.item_progress_bar);
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        closeButton = view.findViewById(R.id.close);
        resultsContainer = view.findViewById(R.id.coordinator_lyt);
        emptyText = view.findViewById(R.id.tv_noitem);
        resetButton =view.findViewById(R.id.returnq);
        filtersCard = view.findViewById(R.id.myfilters);
        filtersPanel = view.findViewById(R.id.myfiltersnewcard);
        searchButton = view.findViewById(R.id.search_btn);
        filtersButtonLayout = view.findViewById(R.id.relative_layout_movies_fragment_filtres_button);
        countryField = view.findViewById(R.id.country_spinner);
        genreSpinner = view.findViewById(R.id.spinner_fragment_movies_genre_list);
        typeSpinner = view.findViewById(R.id.spinner_fragment_movies_type_list);
        yearFromSpinner = view.findViewById(R.id.spinner_fragment_movies_year_from);
        yearToSpinner = view.findViewById(R.id.spinner_fragment_movies_year_to);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingProgress.setMax(100);
        loadingProgress.setProgress(50);
        // Index 0 holds the catch-all label and entry i+1 holds AppState.genres.get(i), so spinner
        // position p maps to genre p-1. If genres is null the spinner has no entries.
        if (AppState.genres != null) {
            genreNames.add(0, "بر اساس موضوع");
            for(int i = 0; i < AppState.genres.size(); i++) {
                genreNames.add(i + 1, AppState.genres.get(i).getName());
            }
        }
        String[] genreArray = new String[genreNames.size()];
        for(int i = 0; i < genreNames.size(); i++){
         genreArray[i] = genreNames.get(i);

        }
        final ArrayAdapter<String> genreAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_layout, R.id.textView, genreArray);
        genreAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        genreSpinner.setAdapter(genreAdapter);
        genreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means no genre filter; position 3, for example, parses the id of
                // AppState.genres.get(2).
                if (position == 0)
                    selectedGenre = 0;
                else
                    selectedGenre = Integer.parseInt(AppState.genres.get(position - 1).getGenreId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The country labels follow the same layout as the genres, catch-all first, but they are
        // shown in a dialog rather than a spinner.
        if(AppState.countries != null){
            countryNames.add(0, "همه کشور ها");
            for(int i = 0; i < AppState.countries.size(); i++) {
                countryNames.add(i + 1, AppState.countries.get(i).getName());
            }

        }
         String[] countryArray = new String[countryNames.size()];
        for(int i = 0; i < countryNames.size(); i++){
            countryArray[i] = countryNames.get(i);

        }

        // The country field does not take typed input in this flow; a tap on it opens the picker
        // dialog.
        countryField.setOnClickListener(v-> showCountryDialog(countryArray,v));

        List<String> listType = new ArrayList<>();
        // Four sort orders at positions 0 to 3, stored below as selectedType 1 to 4.
        listType.add(0 , "بر اساس جدیدترین ها");
        listType.add(1 , "بر اساس امتیاز IMDB");
        listType.add(2 , "بر اساس سال ساخت");
        listType.add(3 , "بر اساس تعداد بازدید");
        String[] typeArray = new String[listType.size()];
        for(int i = 0; i < listType.size(); i++){
            typeArray[i] = listType.get(i);

        }
        final ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_layout, R.id.textView, typeArray);
        typeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               
                // For example, the IMDB rating entry at position 1 gives selectedType 2.
                selectedType = position + 1;
             
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        List<String> listYear = new ArrayList<>();
        // The year list covers MIN_YEAR up to but not including MAX_YEAR. For example, 2000 and
        // 2025 give 25 entries, 2000 through 2024.
        final int totalYears = Constants.MAX_YEAR - Constants.MIN_YEAR;
        for(int i = 0; i < totalYears; i++) {
            listYear.add(i , String.valueOf(Constants.MIN_YEAR + i));
        }
        String[] yearArray = new String[listYear.size()];
        for(int i = 0; i < listYear.size(); i++){
            yearArray[i] = listYear.get(i);

        }
        final ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(getActivity(),R.layout.spinner_layout, R.id.textView, yearArray);
        yearAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        yearFromSpinner.setAdapter(yearAdapter);
        yearFromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
             
                // Position p is parsed back from the label, giving MIN_YEAR + p.
                selectedYearFrom = Integer.parseInt(listYear.get(position));
             
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Both year spinners share a single adapter, so "from" and "to" offer the same years at
        // the same positions.
        yearToSpinner.setAdapter(yearAdapter);
        // Starts "to" at the last index, which is the latest year in the list.
        yearToSpinner.setSelection(totalYears - 1);
        yearToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            
                selectedYearTo = Integer.parseInt(listYear.get(position));
             
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Close, a tap on the panel and search each show the filters button at once and fade the
        // panel out, with a listener that hides it at the end.
        filtersButtonLayout.setOnClickListener(v->showFilters(v));
        closeButton.setOnClickListener(v->closeFilters(v));
        filtersPanel.setOnClickListener(v->cancelFilters(v));
        resetButton.setOnClickListener(v->resetFilters(totalYears,v));
        searchButton.setOnClickListener(v-> applyFilters(v));
        resultsList = view.findViewById(R.id.recyclerView);
        // Three columns with 2dp of spacing between cells.
        resultsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
       resultsList.addItemDecoration(new SpacingDecoration(3, DimensionUtils.dpToPx(requireContext(),  2), true));
        resultsList.setHasFixedSize(true);
        resultsList.setNestedScrollingEnabled(true);
        seriesAdapter = new PosterGridAdapter(getContext(),  seriesList);
        resultsList.setAdapter(seriesAdapter);
        // This fires on scroll state changes, not on every scrolled pixel; canScrollVertically(1)
        // being false means the grid is at its bottom.
        resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (!isLoading) {
                    if (!recyclerView.canScrollVertically(1)) {

                        // reached bottom, load next page
                        resultsContainer.setVisibility(View.GONE);
                        // The page is raised before the request goes out; if the request fails,
                        // onFailure lowers it again.
                        page++;
                        itemProgress.setVisibility(View.VISIBLE);
                        loadPage(page);

                    }
                }

            }
        });
        // The first page is requested only when a connection is reported; otherwise the empty area
        // shows the no-internet text.
        if (new NetworkChecker(getContext()).isConnected()) {
            loadPage(page);
        } else {
            emptyText.setText(getResources().getString(R.string.no_internet));
            loadingProgress.setVisibility(View.GONE);
            resultsContainer.setVisibility(View.VISIBLE);

        }

        // A swipe reloads from page 1 using the filters already applied.
        swipeRefresh.setOnRefreshListener(() -> refreshList());
    }
    /**
     * Choice 0 is the catch-all label and gives 0; any other choice w reads
     * AppState.countries.get(w - 1), so choice 2 reads entry 1. The field shows the chosen label.
     */
    private void onCountrySelected(String[] countryArray, DialogInterface dialog, int which) {
        countryField.setText(countryArray[which]);
        selectedCountry = (which == 0) ? 0 : Integer.parseInt(AppState.countries.get(which - 1).getCountryId());
        dialog.dismiss();
    }
    private void showCountryDialog(String[] countryArray, View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("کشور را انتخاب کنید");
        builder.setItems(countryArray, (dialog, which) -> onCountrySelected(countryArray, dialog, which));
        builder.show();
    }
    /**
     * The view Animation started here is cleared by whichever hide listener runs when the panel is
     * later faded out.
     */
    private void showFilters(View view) {
        // Show filters panel
        filtersButtonLayout.setVisibility(View.GONE);
        filtersPanel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade);
        filtersPanel.startAnimation(animation);
    }

    /**
     * Closing leaves both the pending and the applied values as they are, so the pending choices
     * wait for a later search.
     */
    private void closeFilters(View view) {
        filtersButtonLayout.setVisibility(View.VISIBLE);
        filtersPanel.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(new HideFilterCardListener(this));
    }

    /**
     * Same fade-out as closeFilters, but triggered by a tap on the panel's own area.
     */
    private void cancelFilters(View view) {
         filtersButtonLayout.setVisibility(View.VISIBLE);

        filtersPanel.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(new HideFilterCardOnCancelListener(this));
    }

    /**
     * Clears the applied params and the pending selections, then reloads page 1. totalYears is
     * the year list length.
     */
    private void resetFilters(int totalYears, View view) {
        // Each chained assignment zeroes the pending and the applied value together.
        selectedType = typeParam = 0;
        selectedCountry = countryParam = 0;
        selectedGenre = genreParam = 0;
        selectedYearFrom = yearFromParam = 0;
        selectedYearTo = yearToParam = 0;
        // A search then sends what the reset spinners show, even where no selection event fires.
        selectedType = 1;
        // MAX_YEAR - 1 is the year at index totalYears - 1, where the "to" spinner is set just
        // below; for example, 2025 gives 2024.
        selectedYearTo = Constants.MAX_YEAR - 1;
        countryField.setText("");
        yearToSpinner.setSelection(totalYears-1);
        yearFromSpinner.setSelection(0);
        typeSpinner.setSelection(0);
        genreSpinner.setSelection(0);
        // The grid is emptied without notifying the adapter; the answer for page 1 calls
        // notifyDataSetChanged.
        resultsList.removeAllViews();
        seriesList.clear();
        itemProgress.setVisibility(View.VISIBLE);
        // With page at 1, the callbacks treat the answer as a first page, showing the empty text
        // if it holds nothing.
        page = 1;
        loadPage(1);

    }

    /**
     * Starts a new search from page 1 with the pending choices, then fades the panel out while the
     * request runs.
     */
    private void applyFilters(View view) {
        resultsList.removeAllViews();
        seriesList.clear();
        itemProgress.setVisibility(View.VISIBLE);
        page = 1;
        // The pending values must be copied before loadPage, because loadPage reads only the
        // *Param fields.
        typeParam = selectedType;
        countryParam = selectedCountry;
        genreParam = selectedGenre;
        yearFromParam = selectedYearFrom;
        yearToParam = selectedYearTo;
        loadPage(1);
       
        filtersButtonLayout.setVisibility(View.VISIBLE);

        // Hide the filters panel after applying
        filtersPanel.animate()
                .alpha(0f)
                .setDuration(200)
                .setListener(new HideFilterCardOnSearchListener(this));
    }



    private void refreshList() {
        // Keeps the applied filters and empties the grid at once through notifyDataSetChanged
        // before page 1 is requested.
        resultsContainer.setVisibility(View.GONE);
        page = 1;
        seriesList.clear();
        resultsList.removeAllViews();
        seriesAdapter.notifyDataSetChanged();
        loadingProgress.setVisibility(View.VISIBLE);
        // When offline, the spinner and the refresh indicator are stopped here, since no callback
        // will run to stop them.
        if (new NetworkChecker(getContext()).isConnected()) {
            loadPage(page);
        } else {
            emptyText.setText(getResources().getString(R.string.no_internet));
            loadingProgress.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            resultsContainer.setVisibility(View.VISIBLE);
        }
    }
}
