/*
 * Shows movie and series posters in one of two modes fixed at construction: a plain grid, or a
 * continue-watching row that reads saved playback times from AppDatabaseHelper. The mode picks the
 * layout in onCreateViewHolder and which extra views MovieGridViewHolder looks up. It also decides
 * what bindView draws: season and episode text or watched time, a progress bar, and details and
 * clear buttons. The clear action goes to the OnClearListener given to setListener. Card taps pass
 * the login gate in onItemClick and then reach openDetailsOrResume, which adds resume extras only
 * in continue-watching mode.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.db.AppDatabaseHelper;

import helpers.AppState;
import helpers.AuthHelper;

public class MovieGridAdapter extends RecyclerView.Adapter<MovieGridAdapter.MovieGridViewHolder> {
    private final List<CommonModels> models;
    private final Context context;
    /**
     * Supplied only by the four-argument constructor. bindView reads it only in continue-watching
     * mode, so it may stay null in plain mode.
     */
    private AppDatabaseHelper watchHistory;

    /**
     * Plain grid mode: continueWatching keeps its default of false and watchHistory stays null.
     */
    public MovieGridAdapter(Context context, List<CommonModels> models) {
        this.models = models;

        this.context = context;
    }

    /**
     * Passing continueWatching true requires a non-null watchHistory, because bindView queries it
     * for every row.
     */
    public MovieGridAdapter(Context context, List<CommonModels> models, AppDatabaseHelper watchHistory, boolean continueWatching) {
        this.models = models;

        this.context = context;

        this.watchHistory = watchHistory;

        this.continueWatching = continueWatching;

    }




    private int selectedPosition = -1;
    private boolean initialLoad = true;
    /**
     * Set only by a constructor, so the inflated layout, the views the holder looks up and the
     * branches bindView takes always agree.
     */
    private boolean continueWatching = false;





    /**
     * Called by the continue-watching details button. Unlike openDetailsOrResume, it sends only
     * vType and id, so DetailsActivity gets no episode, season or resume flag.
     */
    private void openPosterDetails(CommonModels obj, View v) {

        Intent intent;

        // AppState.detailsActivityOpen chooses between bringing an existing DetailsActivity forward and
        // starting one on a cleared top.
        if (AppState.detailsActivityOpen) {

            intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("vType", obj.getVideoType());
            intent.putExtra("id", obj.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        } else {
            intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("vType", obj.getVideoType());
            intent.putExtra("id", obj.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }




        context.startActivity(intent);

    }

    /**
     * setListener must have been called before a clear button is tapped, since listener is used
     * here without a null check.
     */
    private void onClearButtonClick(CommonModels obj, View v) {

        listener.onClear(obj);

    }

    /**
     * When login is mandatory and there is no session, this starts FirebaseSignUpActivity and the
     * tapped item is not opened.
     */
    private void onItemClick(CommonModels obj, View v) {



                if (AuthHelper.isLoginMandatory(context)) {


                    if (AuthHelper.isLoggedIn(context)) {

                        openDetailsOrResume(obj);


                    } else {

                        context.startActivity(
                                new Intent(context, FirebaseSignUpActivity.class));

                    }


                } else {

                    openDetailsOrResume(obj);

                }



    }

    /**
     * Four cases come from two flags. continueWatching adds episodeid, seasonname and
     * continue_watching_bool=true to vType and id. FLAG_ACTIVITY_REORDER_TO_FRONT delivers the
     * intent to the existing DetailsActivity's onNewIntent. NEW_TASK with CLEAR_TOP finishes any
     * activities above an existing instance in the task.
     */
    private void openDetailsOrResume(CommonModels obj) {

        Intent intent;

        if (this.continueWatching) {

            if (!AppState.detailsActivityOpen) {

                intent = new Intent(context, DetailsActivity.class);

                intent.putExtra("vType", obj.getVideoType());
                intent.putExtra("id", obj.getId());
                intent.putExtra("episodeid", obj.getEpisodeText());
                intent.putExtra("seasonname", obj.getSeasonText());
                intent.putExtra("continue_watching_bool", true);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

            } else {

                intent = new Intent(context, DetailsActivity.class);

                intent.putExtra("vType", obj.getVideoType());
                intent.putExtra("id", obj.getId());
                intent.putExtra("episodeid", obj.getEpisodeText());
                intent.putExtra("seasonname", obj.getSeasonText());
                intent.putExtra("continue_watching_bool", true);

                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            }

        } else {

            if (!AppState.detailsActivityOpen) {

                intent = new Intent(context, DetailsActivity.class);

                intent.putExtra("vType", obj.getVideoType());
                intent.putExtra("id", obj.getId());

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);

            } else {

                intent = new Intent(context, DetailsActivity.class);

                intent.putExtra("vType", obj.getVideoType());
                intent.putExtra("id", obj.getId());

                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            }

        }

        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                initialLoad = false;
                super.onScrollStateChanged(recyclerView, newState);

            }

        });


        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(MovieGridViewHolder holder, final int position) {

        bindView(holder, position);
    }

    public void bindView(MovieGridViewHolder holder, final int position) {


        final CommonModels obj = models.get(position);

        // String concatenation turns a null date or rating into the text "null".
        holder.releaseDateView.setText(obj.getReleaseDate() + " | IMDB:" + obj.getImdb_rating());
        holder.titleView.setText(obj.getTitle());


        // The placeholder drawable shows until the poster loads, including while a recycled view
        // waits for its new image.
        Picasso.get()
                .load(obj.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.imageView);

        if (continueWatching) {

            // Series rows are keyed in watchHistory by episode text and other rows by obj.id;
            // getVideoType() must be non-null for equals.
            if (obj.getVideoType().equals("tvseries")) {

                holder.seasonEpisodeView.setVisibility(View.VISIBLE);

                String episodeEndTimestamp = watchHistory.getEpisodeEndTimestamp(obj.getEpisodeText());
                String episodeText = "";
                String seasonText = "";


                // With no stored episode end time the progress bar is hidden here; both branches
                // then build the same season and episode text.
                if (episodeEndTimestamp == null) {

                    holder.progressBar.setVisibility(View.GONE);

                    String seasonEpisodeText = obj.getSeasonText();

                    // seasonPattern takes the first run of digits as the season; episodePattern
                    // takes up to three digits at the end as the episode. For "S2 E10" season is
                    // "2" and episode "10"; with no trailing digits episodePattern matches empty
                    // and the episode stays blank.
                    Pattern seasonPattern = Pattern.compile("\\d+");
                    Pattern episodePattern = Pattern.compile("\\d{0,3}$+");
                    Matcher seasonMatcher = seasonPattern.matcher(seasonEpisodeText);
                    Matcher episodeMatcher = episodePattern.matcher(seasonEpisodeText);
                    if (seasonMatcher.find()) {
                        seasonText = seasonEpisodeText.substring(seasonMatcher.start(), seasonMatcher.end());
                    }
                    if (episodeMatcher.find()) {
                        episodeText = seasonEpisodeText.substring(episodeMatcher.start(), episodeMatcher.end());
                    }

                    // Builds the season label and number, then the episode label and number. If
                    // the text has no digits, both numbers are empty and only the labels remain.
                    holder.seasonEpisodeView.setText("فصل"+seasonText + ":قسمت" + episodeText);


                } else {

                    String seasonEpisodeText = obj.getSeasonText();

                    Pattern seasonPattern = Pattern.compile("\\d+");
                    Pattern episodePattern = Pattern.compile("\\d{0,3}$+");
                    Matcher seasonMatcher = seasonPattern.matcher(seasonEpisodeText);
                    Matcher episodeMatcher = episodePattern.matcher(seasonEpisodeText);
                    if (seasonMatcher.find()) {
                        seasonText = seasonEpisodeText.substring(seasonMatcher.start(), seasonMatcher.end());
                    }
                    if (episodeMatcher.find()) {
                        episodeText = seasonEpisodeText.substring(episodeMatcher.start(), episodeMatcher.end());
                    }

                    holder.seasonEpisodeView.setText("فصل"+seasonText + ":قسمت" + episodeText);


                }

            } else {

                String videoTimestamp = watchHistory.getVideoTimestamp(obj.id);

                // No saved position for a movie: show the release line and hide the season text
                // and the progress bar.
                if (videoTimestamp == null) {

                    holder.releaseDateView.setVisibility(View.VISIBLE);
                    holder.seasonEpisodeView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);


                } else if (watchHistory.getVideoTimestamp(obj.id) != null && watchHistory.getVideoEndTimestamp(obj.id) != null) {

                    holder.seasonEpisodeView.setVisibility(View.VISIBLE);

                    // Shows the end timestamp minus the saved timestamp, treated as milliseconds.
                    // Example: 4500000 − 600000 = 3900000 ms → 3900 s → 65 min, giving hour 1 and
                    // minutes 5, printed with the hour and minute labels.
                    long startDuration = Long.parseLong(watchHistory.getVideoTimestamp(obj.id));
                    long endDuration = Long.parseLong(watchHistory.getVideoEndTimestamp(obj.id));
                    long result = endDuration - startDuration;

                    long result_in_second = result / 1000;

                    long result_in_minutes = result_in_second / 60;
                    long hour = 0;
                    long minutes = 0;

                    if (result_in_minutes >= 60) {
                        hour = result_in_minutes / 60;
                        minutes = result_in_minutes % 60;
                    } else {
                        minutes = result_in_minutes;
                    }

                    // Seconds left over after whole minutes; only the under-an-hour text uses
                    // them.
                    long second = result_in_second % 60;

                    // A full hour count with zero minutes drops the minutes part.
                    if (hour > 0 && minutes > 0) {

                        holder.seasonEpisodeView.setText(hour + "ساعت" + " " + minutes + "دقیقه");

                    } else if (minutes == 0 && hour > 0) {

                        holder.seasonEpisodeView.setText(hour + "ساعت" + " ");
                    } else {

                        // Reached only when hour is 0. For example, 90500 ms gives 90 s, so
                        // minutes is 1 and second is 30.
                        holder.seasonEpisodeView.setText(minutes + "دقیقه" + " " +
                                second + "ثانیه");

                    }

                }

            }

            // Progress is the saved timestamp as a percentage of the end timestamp, rounded down
            // by integer division. For example, 1800000 against 3600000 gives 50.
            if (obj.getVideoType().equals("tvseries")) {

                if (watchHistory.getEpisodeEndTimestamp(obj.getEpisodeText()) != null) {

                    holder.progressBar.setVisibility(View.VISIBLE);

                    long endDuration = Long.parseLong(watchHistory.getEpisodeEndTimestamp(obj.getEpisodeText()));
                    long startDuration = Long.parseLong(watchHistory.getEpisodeTimestamp(obj.getEpisodeText()));

                    // An end of 0 would make the long division throw ArithmeticException, so in
                    // that case the bar keeps its previous progress.
                    if (endDuration != 0) {
                        holder.progressBar.setProgress((int) ((startDuration * 100) / endDuration));
                    }

                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }


            } else {

                // Movie progress uses the id-keyed pair, and the bar shows whenever a saved
                // position exists.
                if (watchHistory.getVideoTimestamp(obj.id) != null) {

                    holder.progressBar.setVisibility(View.VISIBLE);
                    long startDuration = Long.parseLong(watchHistory.getVideoTimestamp(obj.id));
                    long endDuration = Long.parseLong(watchHistory.getVideoEndTimestamp(obj.id));

                    // Same zero guard as in the series case.
                    if (endDuration != 0) {
                        holder.progressBar.setProgress((int) ((startDuration * 100) / endDuration));
                    }

                } else {

                    holder.progressBar.setVisibility(View.GONE);

                }

            }

            // These buttons exist only in the continue-watching layout; the holder leaves them
            // null otherwise.
            holder.detailsButton.setOnClickListener(v -> openPosterDetails(obj, v));
            holder.clearButton.setOnClickListener(v -> onClearButtonClick(obj, v));

        } else {

            // Plain mode only. Visibility is set in both directions, so a recycled card never
            // keeps the previous entry's badge state.
            holder.persianCard.setVisibility(obj.isPersian ? View.VISIBLE : View.GONE);

        }

        // Card taps go through the login gate in both modes.
        holder.parentLayout.setOnClickListener(v -> onItemClick(obj, v));

    }

    @Override
    public MovieGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        if (continueWatching) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image_albums_recent, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image_albums, parent, false);

        }

        return new MovieGridViewHolder(v);
    }

    /**
     * Inner, not static, because its constructor reads the adapter's continueWatching.
     */
    public class MovieGridViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public LinearLayout parentLayout;
        public ImageView imageView;
        public TextView titleView;
        public TextView releaseDateView;
        public ProgressBar progressBar;
        public LinearLayout clearButton;
        public TextView seasonEpisodeView;
        public LinearLayout detailsButton;
        public ImageView playIcon;
        public CardView persianCard;


        public MovieGridViewHolder(View v) {
            super(v);

            rootView = v;
            imageView = v.findViewById(R.id.image);
            titleView = v.findViewById(R.id.name);
            parentLayout = v.findViewById(R.id.lyt_parent);
            releaseDateView = v.findViewById(R.id.release_date_tv);
            // persianCard is looked up in both layouts but is only shown or hidden in plain mode.
            persianCard = v.findViewById(R.id.isPersian);


            // In plain mode these five fields stay null, which is why bindView touches them only
            // under continueWatching.
            if (continueWatching) {


                detailsButton = v.findViewById(R.id.detailsBtn);
                clearButton = v.findViewById(R.id.clearBtn);
                progressBar = v.findViewById(R.id.continue_watching_progress_bar);
                seasonEpisodeView = v.findViewById(R.id.season_and_episode_text);
                playIcon = v.findViewById(R.id.play);


            }

        }
    }



    /**
     * Receives clear-button taps from continue-watching rows; the adapter itself does not remove
     * the item from models.
     */
    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    private OnClearListener listener;


    public interface OnClearListener {

        void onClear(CommonModels movie);

    }
}
