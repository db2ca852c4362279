/*
 * A search screen that queries the server as the user types and shows matching movies, TV series
 * and live channels in three horizontal rows. onCreateView inflates the layout, then onViewCreated
 * binds every view and listener, so loadSearchResults relies on that order. Each non-empty edit to
 * the search field, whether typed or filled in by the speech recognizer through onActivityResult,
 * starts a Retrofit request. The answer refills the three shared lists behind the adapters, and
 * only the most recent request may change the screen. Tapping a movie or series card opens the
 * details activity with its type and id.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HomeCardAdapter;
import app.adapters.TvHomeAdapter;

import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.SearchApi;
import com.dravotix.somabin1.network.model.CommonModel;
import com.dravotix.somabin1.network.model.SearchModel;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import helpers.AppConstants;
import helpers.MessageHelper;
import helpers.NetworkChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH;
import static android.speech.RecognizerIntent.EXTRA_LANGUAGE;
import static android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL;
import static android.speech.RecognizerIntent.EXTRA_PROMPT;
import static android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM;

/**
 * Acts as the card click listener for both the movie adapter and the series adapter, so taps in
 * either row arrive at onCardClick.
 */
public class SearchResultFragment extends Fragment implements HomeCardAdapter.OnCardClickListener {
    // Request code for the speech intent
    public static final Integer SPEECH_REQUEST_CODE = 129;

    ImageView clear, searchic;

    private EditText searchText;

    private RecyclerView movieRv, tvRv, tvSeriesRv;

    private LinearLayout tvLayout, movieLayout, tvSeriesLayout;

    private ProgressBar progressBar, item_progress_bar, item_progress_bar2;

    private TextView titleTv, tvTitle, movieTitle, tvSeriesTitle;

    private ScrollView scrollView;

    private CoordinatorLayout coordinatorLayout;

    private TvHomeAdapter tvChannelAdapter;
    /**
     * These lists are cleared and refilled in place, never reassigned, so the same objects given
     * to the adapters stay the ones that get displayed.
     */
    private final List<CommonModel> movies = new ArrayList<>(),
            tvChannels = new ArrayList<>(),
            tvSeries = new ArrayList<>();

    private HomeCardAdapter movieAdapter, tvSeriesAdapter;

    private String searchType;

    /**
     * None of the five filters is assigned anywhere in this class, so every request sends each of
     * them as the int default 0.
     */
    private int sortFilter;
    private int languageFilter;
    private int countryFilter;
    private int genreFilter;
    private int ratingFilter;

    private String query = "";
    private String searchUrl = null;
    int moviePage = 1, seriesPage = 1;
    private boolean isLoading = false;
    /**
     * The latest search request; answers to earlier ones are dropped.
     */
    private Call<SearchModel> searchCall;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        moviePage = 1;
        seriesPage = 1;
        // The three type words are appended with no separator, so searchType becomes
        // "movietvserieslive", and every request sends that as its type argument.
        String type = "";

        type += "movie";

        type += "tvseries";

        type += "live";

        // This fixed query feeds only the title text and searchUrl; the request itself reads
        // whatever text is currently in the search field.
        query = "\u0627";
        searchType = type;

        {
            // The title view is looked up first and then replaced by the TV title view
            tvTitle = view.findViewById(com.dravotix.somabin1.R.id.title);
            tvLayout = view.findViewById(com.dravotix.somabin1.R.id.tv_layout);
            movieLayout = view.findViewById(com.dravotix.somabin1.R.id.movie_layout);
            searchText = view.findViewById(com.dravotix.somabin1.R.id.search_text);
            tvSeriesLayout = view.findViewById(com.dravotix.somabin1.R.id.tv_series_layout);
            tvTitle = view.findViewById(com.dravotix.somabin1.R.id.tv_title);
            movieTitle = view.findViewById(com.dravotix.somabin1.R.id.movie_title);
            tvSeriesTitle = view.findViewById(com.dravotix.somabin1.R.id.tv_series_title);
            movieRv = view.findViewById(com.dravotix.somabin1.R.id.movie_rv);
            tvRv = view.findViewById(com.dravotix.somabin1.R.id.tv_rv);
            tvSeriesRv = view.findViewById(com.dravotix.somabin1.R.id.tv_series_rv);
            titleTv = view.findViewById(com.dravotix.somabin1.R.id.title_tv);
            item_progress_bar = view.findViewById(com.dravotix.somabin1.R.id.item_progress_bar);
            item_progress_bar2 = view.findViewById(com.dravotix.somabin1.R.id.item_progress_bar2);
            progressBar = view.findViewById(com.dravotix.somabin1.R.id.progressBar);
            searchic = view.findViewById(com.dravotix.somabin1.R.id.searchic);
            scrollView = view.findViewById(com.dravotix.somabin1.R.id.scrollView);
            clear = view.findViewById(com.dravotix.somabin1.R.id.clear);

            // Movie and series rows start hidden and are shown only after a response contains
            // items for them; the TV row keeps its visibility from the layout until then.
            movieLayout.setVisibility(View.GONE);
            tvSeriesLayout.setVisibility(View.GONE);

            // Set the OnEditorActionListener to hide the keyboard on the Done action
            searchText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Hide the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The system service lookup can return null, so the keyboard is hidden only
                    // when a manager was actually obtained.
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                    }
                    return true; // Return true to indicate that the action has been handled
                }
                return false; // Return false to indicate that the action has not been handled
            });

            // Set a click listener for the "Clear" button
            clear.setOnClickListener(v -> {
                // Clearing the text also fires onTextChanged with empty text, which hides the
                // button again and starts no search.
                searchText.setText("");
                clear.setVisibility(View.GONE);
            });

            // The bar gets a fixed value of 50 out of 100 and is never advanced afterwards; it is
            // only shown or hidden around requests.
            progressBar.setMax(100);

            // Update the progress of the custom progress bar
            int progress = 50;
            progressBar.setProgress(progress);

            titleTv.setText("\u0646\u0645\u0627\u06cc\u0634 \u0646\u062a\u0627\u06cc\u062c \u0628\u0631\u0627\u06cc: " + query);
            searchUrl = new AppConstants().getBaseUrl() + "&&q=" + query + "&&page=1";
            coordinatorLayout = view.findViewById(com.dravotix.somabin1.R.id.coordinator_lyt);

            // Each result row scrolls horizontally and is not reversed, so the first item from the
            // server appears at the start.
            movieRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            movieAdapter = new HomeCardAdapter(movies, getActivity());
            movieAdapter.setOnCardClickListener(this);
            movieRv.setAdapter(movieAdapter);

            searchic.setOnClickListener(v ->
                {
                    // The recognizer is asked to use the device's default locale, for example
                    // "en-US", together with free-form speech and a prompt.
                    String languageTag = Locale.getDefault().toLanguageTag();
                    Intent intent = new Intent(ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(EXTRA_LANGUAGE, languageTag);
                    intent.putExtra(EXTRA_PROMPT, "\u0646\u0627\u0645 \u0641\u06cc\u0644\u0645 \u06cc\u0627 \u0633\u0631\u06cc\u0627\u0644 \u0645\u0648\u0631\u062f \u0646\u0638\u0631");

                    try {
                        // If no activity can handle the speech intent, or starting it fails in any
                        // other way, a message is shown instead of crashing.
                        startActivityForResult(intent, SPEECH_REQUEST_CODE);
                    } catch (Exception e) {
                        new MessageHelper(this.getActivity()).showMessage("\u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0627 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.");
                    }
                }
            );

            // / Create a TextWatcher for the EditText
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // An empty field hides the clear button and starts no request, so deleting all
                    // the text leaves the last results on screen.
                    if (String.valueOf(searchText.getText()).equals("")) {
                        clear.setVisibility(View.GONE);
                    } else {
                        // Every change to non-empty text starts a new search when online; several
                        // requests can be in flight, and only the latest one's answer fills the
                        // lists.
                        if (new NetworkChecker(getContext()).isConnected()) {
                            progressBar.setVisibility(View.VISIBLE);
                            // Every new search asks for page 1; the typed text itself is read
                            // inside loadSearchResults rather than passed in.
                            loadSearchResults(1, searchType);
                        }

                        clear.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };

            // Add the TextWatcher to the EditText
            searchText.addTextChangedListener(textWatcher);

            // TV Items Adapter
            tvRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            tvChannelAdapter = new TvHomeAdapter(getActivity(), tvChannels);
            tvRv.setAdapter(tvChannelAdapter);

            // Tv Series Items Adapter
            tvSeriesRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            tvSeriesAdapter = new HomeCardAdapter(tvSeries, getActivity());
            tvSeriesAdapter.setOnCardClickListener(this);
            tvSeriesRv.setAdapter(tvSeriesAdapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the speech request is used; a cancelled recognition or any
        // other request code is ignored.
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // This throws a NullPointerException when the result has no results list. get(0)
                // takes the recognizer's first candidate, and setting it as the field text fires
                // the TextWatcher, which runs the search.
                Objects.requireNonNull(results);
                searchText.setText(results.get(0));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.dravotix.somabin1.R.layout.activity_search_result, null);
    }

    @Override
    public void onCardClick(CommonModel post) {
        // Open the details activity for the clicked card
        Intent intent;
        // Only the exact string "1" opens the series view; any other value, such as "0" or an
        // empty string, opens it as a movie.
        if (post.getIsTvseries().equals("1")) {
            intent = new Intent(getActivity(), DetailsActivity.class);
            intent.putExtra("vType", "tvseries");
        } else {
            intent = new Intent(getActivity(), DetailsActivity.class);
            intent.putExtra("vType", "movie");
        }

        // Details are looked up by the video id, with vType telling the details screen which kind
        // of item it is.
        intent.putExtra("id", post.getVideosId());
        startActivity(intent);
    }

    /**
     * Despite its name, the search parameter carries the content type string, while the query text
     * is read from the field at call time.
     */
    public void loadSearchResults(int searchResultsPage, String search) {
        isLoading = true;

        SearchApi api = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        Call<SearchModel> call = api.getSearchData(MyAppClass.apiKey, searchText.getText().toString(), search,
                ratingFilter, genreFilter, countryFilter, languageFilter, sortFilter, searchResultsPage);
        // Storing the call before enqueueing means a callback from any earlier call fails the
        // identity check below, even if it arrives before this one finishes.
        searchCall = call;

        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(@NonNull Call<SearchModel> call, @NonNull Response<SearchModel> response) {
                // A stale answer returns at once and leaves the loading flag and spinners as they
                // are. For example, typing "a" then "ab" sends calls A and B; if A answers after B
                // was created, A changes nothing.
                if (call != searchCall) return;
                isLoading = false;
                item_progress_bar.setVisibility(View.GONE);
                item_progress_bar2.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                // Only HTTP 200 counts as success; any other code, such as 404 or 500, shows the
                // error view and message instead.
                if (response.code() == 200) {
                    scrollView.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.GONE);
                    // Old row views are removed and the lists emptied before refilling, so results
                    // never build up across searches.
                    movieRv.removeAllViews();
                    movies.clear();

                    tvChannels.clear();

                    tvSeriesRv.removeAllViews();
                    tvSeries.clear();

                    // The body is used without a null check, and each getter's list must be
                    // non-null for addAll to succeed.
                    SearchModel searchResponse = response.body();
                    movies.addAll(searchResponse.getMovie());
                    tvChannels.addAll(searchResponse.getTvChannels());
                    tvSeries.addAll(searchResponse.getTvseries());

                    // Each row is shown and refreshed only when it has at least one item; an empty
                    // category hides its whole section.
                    if (movies.size() > 0) {
                        movieLayout.setVisibility(View.VISIBLE);
                        movieAdapter.notifyDataSetChanged();
                    } else {
                        movieLayout.setVisibility(View.GONE);
                    }

                    if (tvChannels.size() > 0) {
                        tvLayout.setVisibility(View.VISIBLE);
                        tvChannelAdapter.notifyDataSetChanged();
                    } else {
                        tvLayout.setVisibility(View.GONE);
                    }

                    if (tvSeries.size() > 0) {
                        tvSeriesLayout.setVisibility(View.VISIBLE);
                        tvSeriesAdapter.notifyDataSetChanged();
                    } else {
                        tvSeriesLayout.setVisibility(View.GONE);
                    }

                } else {
                    new MessageHelper(getActivity()).showMessage("\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f.");
                    // The error view and the results scroll view are switched in opposite
                    // directions, so only one of them is visible at a time.
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SearchModel> call, @NonNull Throwable t) {
                if (call != searchCall) return;
                isLoading = false;
                item_progress_bar.setVisibility(View.GONE);
                item_progress_bar2.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                // A network or parsing failure shows the same error view and message as a non-200
                // response, after the spinners are stopped.
                coordinatorLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                t.printStackTrace();
                new MessageHelper(getActivity()).showMessage("\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f.");
            }
        });
    }
}
