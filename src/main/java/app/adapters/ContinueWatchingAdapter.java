/*
 * Binds each continue-watching entry to a card showing its poster, title, release date with IMDB
 * rating, and a progress line read from the playback store. bindCard looks up stored timestamps
 * through AppDatabaseHelper, keyed by episode text for series and by item id for other types. It
 * uses them to choose what the season/episode text view says and how full the progress bar is.
 * Taps on the card, the details button and the clear button go to openDetailsResume, openDetails
 * and the RecentCardListener given to setClickListener. The list passed to the constructor is held
 * as given, so callers that change it must notify the adapter.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.db.AppDatabaseHelper;
import helpers.AppState;

/**
 * Card Adapter for Home Recent Cards.
 */
public class ContinueWatchingAdapter extends RecyclerView.Adapter<ContinueWatchingAdapter.RecentCardHolder> {

    /**
     * Backing list shared with the caller; getItemCount and bindCard read it directly by position.
     */
    private final List<CommonModels> items;
    private final Context context;
    /**
     * Queried several times on every bind; its timestamp values come back as strings that bindCard
     * parses with Long.parseLong.
     */
    private final AppDatabaseHelper store;
    private final int columnCount = 2;
    private int selectedPosition = -1;
    /**
     * Cleared by the scroll listener added in onAttachedToRecyclerView; nothing in this class sets
     * it back to true.
     */
    private boolean canAutoScroll = true;

    /**
     * Receives clear-button taps; it stays null until setClickListener is called.
     */
    private RecentCardListener clickListener;

    public ContinueWatchingAdapter(Context context, List<CommonModels> modelList, AppDatabaseHelper store) {
        this.items = modelList;
        this.context = context;
        this.store = store;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Any scroll state change, whether a user drag, a fling or settling back to idle, turns
        // canAutoScroll off for the rest of this adapter's life.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                canAutoScroll = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    @NonNull
    public RecentCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_home_recent, parent, false);
        return new RecentCardHolder(view);
    }

    /**
     * Sends the same vType and id extras as openDetails, plus the episode text, the season text
     * and continue_watching_bool set to true.
     */
    private void openDetailsResume(final CommonModels item, View view) {
        final Intent episodeIntent;

        // When a DetailsActivity is already open, REORDER_TO_FRONT brings that instance forward
        // instead of stacking a new one, and the intent reaches it through onNewIntent. Otherwise
        // NEW_TASK lets startActivity work from a non-Activity context, and CLEAR_TOP drops any
        // activities above an existing DetailsActivity in the task.
        if (AppState.detailsActivityOpen) {
            episodeIntent = new Intent(context, DetailsActivity.class);
            episodeIntent.putExtra("vType", item.getVideoType());
            episodeIntent.putExtra("id", item.getId());
            episodeIntent.putExtra("episodeid", item.getEpisodeText());
            episodeIntent.putExtra("seasonname", item.getSeasonText());
            episodeIntent.putExtra("continue_watching_bool", true);
            episodeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            episodeIntent = new Intent(context, DetailsActivity.class);
            episodeIntent.putExtra("vType", item.getVideoType());
            episodeIntent.putExtra("id", item.getId());
            episodeIntent.putExtra("episodeid", item.getEpisodeText());
            episodeIntent.putExtra("seasonname", item.getSeasonText());
            episodeIntent.putExtra("continue_watching_bool", true);
            episodeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(episodeIntent);

    }

    /**
     * Requires setClickListener to have been called first; with no listener set, this call throws
     * NullPointerException.
     */
    private void notifyClearClicked(CommonModels item, View view) {
        clickListener.onClear(item);
    }

    /**
     * Uses the same launch flags as openDetailsResume but sends only vType and id, so
     * DetailsActivity gets no episode or resume extras.
     */
    private void openDetails(final CommonModels item, View view) {
        final Intent episodeIntent;

        if (AppState.detailsActivityOpen) {
            episodeIntent = new Intent(context, DetailsActivity.class);
            episodeIntent.putExtra("vType", item.getVideoType());
            episodeIntent.putExtra("id", item.getId());
            episodeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            episodeIntent = new Intent(context, DetailsActivity.class);
            episodeIntent.putExtra("vType", item.getVideoType());
            episodeIntent.putExtra("id", item.getId());
            episodeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(episodeIntent);

    }


    /**
     * Holders are reused, so visibility, text and listeners are set again on each bind; any view
     * that a branch does not touch keeps what the previous card left in it.
     */
    public void bindCard(@NonNull RecentCardHolder holder, int position) {
        final CommonModels item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // Joins the values as given, e.g. release date 2019 and rating 7.5 give "2019 | IMDB:7.5".
        holder.releaseDateView.setText(item.getReleaseDate()+" | IMDB:"+ item.getImdb_rating());
        // The placeholder drawable shows until the image at the item's URL has loaded.
        com.bumptech.glide.Glide.with(MyAppClass.getContext())
                .load(item.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);

        // Series cards always show the season/episode view. The two branches below build the same
        // text and differ only in that the first hides the progress bar when no episode end time
        // is stored.
        if (item.getVideoType().equals("tvseries")) {
            holder.seasonEpisodeView.setVisibility(View.VISIBLE);
            if (store.getEpisodeEndTimestamp(item.getEpisodeText()) == null) {
                holder.progressBar.setVisibility(View.GONE);
                // getSeasonText() must contain ':'. The text before it gives the season and the
                // text after it gives the episode; with no colon, index 1 throws
                // ArrayIndexOutOfBoundsException.
                String seasonPart = item.getSeasonText().split(":")[0];
                String episodePart = item.getSeasonText().split(":")[1];
                String season = "";
                String episode = "";

                // Season is the first run of digits in the left part. Episode is the last one to
                // three digits that end the right part, and is empty when the right part ends in a
                // non-digit. Example: "Season 2" and " Episode 14" give "2" and "14".
                Pattern seasonPattern = Pattern.compile("\\d+");
                Pattern episodePattern = Pattern.compile("\\d{0,3}$+");

                Matcher seasonMatcher = seasonPattern.matcher(seasonPart);
                Matcher episodeMatcher = episodePattern.matcher(episodePart);


                if (seasonMatcher.find()) {
                    season = seasonPart.substring(seasonMatcher.start(), seasonMatcher.end());
                }
                if (episodeMatcher.find()) {
                    episode = episodePart.substring(episodeMatcher.start(), episodeMatcher.end());
                }


                // The text is the season label, the season number, a colon, the episode label and
                // the episode number, with no space between each label and its number.
                holder.seasonEpisodeView.setText("فصل" + season + ":قسمت" + episode);
            } else {


                String seasonPart = item.getSeasonText().split(":")[0];
                String episodePart = item.getSeasonText().split(":")[1];
                String season = "";
                String episode = "";

                Pattern seasonPattern = Pattern.compile("\\d+");
                Pattern episodePattern = Pattern.compile("\\d{0,3}$+");

                Matcher seasonMatcher = seasonPattern.matcher(seasonPart);
                Matcher episodeMatcher = episodePattern.matcher(episodePart);


                if (seasonMatcher.find()) {
                    season = seasonPart.substring(seasonMatcher.start(), seasonMatcher.end());
                }
                if (episodeMatcher.find()) {
                    episode = episodePart.substring(episodeMatcher.start(), episodeMatcher.end());
                }

                holder.seasonEpisodeView.setText("فصل" + season + ":قسمت" + episode);
            }
        } else {

            // For other video types, no stored resume timestamp means there is no progress to
            // show, so only the release date line stays visible.
            if (store.getVideoTimestamp(item.id) == null) {
                holder.releaseDateView.setVisibility(View.VISIBLE);
                holder.seasonEpisodeView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            } else if (store.getVideoTimestamp(item.id) != null) {
                holder.seasonEpisodeView.setVisibility(View.VISIBLE);
                // The time-left text is written only when an end time is also stored; otherwise
                // the view keeps its previous text.
                if (store.getVideoEndTimestamp(item.id) != null) {
                    long elapsed = Long.parseLong(store.getVideoTimestamp(item.id));
                    long endtime = Long.parseLong(store.getVideoEndTimestamp(item.id));
                    long timeleft = endtime - elapsed;

                    // For example, 5,430,000 ms left is 5430 s, which shows as 1 hour 30 minutes.
                    long seconds = timeleft / 1000;

                    // Example: 125,000 ms left is 125 s, so sec is 5, min is 2 and hour stays 0,
                    // and the last branch shows minutes and seconds. 3,600,000 ms gives hour 1 and
                    // min 0, so only hours are shown.
                    long sec = seconds % 60;
                    long min = seconds / 60;
                    long hour = 0;
                    if (min >= 60) {
                        hour = min / 60;
                        min = min % 60;
                    }

                    // Seconds are shown only when there are no hours.
                    if ((min > 0) && (hour > 0)) {
                        holder.seasonEpisodeView.setText(hour + "ساعت " + min + "دقیقه");
                    } else if ((hour > 0) && (min == 0)) {
                        holder.seasonEpisodeView.setText(hour + "ساعت ");
                    } else {
                        holder.seasonEpisodeView.setText(min + "دقیقه "+sec + "ثانیه");
                    }

                }
            }


        }

        // Second pass over the same store values, this time setting the progress bar: series
        // lookups use the episode text and all others use the item id.
        if (item.getVideoType().equals("tvseries")) {
            if (store.getEpisodeEndTimestamp(item.getEpisodeText()) != null) {
                holder.progressBar.setVisibility(View.VISIBLE);
                long episodeendtime = Long.parseLong(store.getEpisodeEndTimestamp(item.getEpisodeText()));
                long episodetimeframe = Long.parseLong(store.getEpisodeTimestamp(item.getEpisodeText()));
                if (episodeendtime != 0) {
                    // Integer percentage of position over end time, e.g. 1,200,000 of 4,800,000 ms
                    // gives 25. When the end time is 0, the bar keeps whatever progress it already
                    // had.
                    holder.progressBar.setProgress((int) (episodetimeframe * 100 / episodeendtime));
                }
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }

        } else {
            if (store.getVideoTimestamp(item.id) != null) {
                holder.progressBar.setVisibility(View.VISIBLE);
                long resumeTimeStamp = Long.parseLong(store.getVideoTimestamp(item.id));
                long videoEndTimeStamp = Long.parseLong(store.getVideoEndTimestamp(item.id));
                if (videoEndTimeStamp != 0) {
                    // Same percentage as the series case, truncated: a resume point of 200,000
                    // against 600,000 ms sets 33.
                    holder.progressBar.setProgress((int) (resumeTimeStamp * 100 / videoEndTimeStamp));
                }
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
        // Each lambda captures this bind's item, so a reused holder acts on the entry it now
        // shows.
        holder.clearButton.setOnClickListener((View v) -> notifyClearClicked(item, v));
        holder.detailsButton.setOnClickListener((View v) -> openDetails(item, v));

        // A tap on the card body resumes, while the details button opens details without the
        // resume extras.
        holder.parentLayout.setOnClickListener((View v) -> openDetailsResume(item, v));

    }

    @Override
    public void onBindViewHolder(@NonNull ContinueWatchingAdapter.RecentCardHolder holder, int position) {
        bindCard(holder, position);
    }


    public void setClickListener(RecentCardListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onClear only forwards the tapped item; the adapter does not remove it from items itself.
     */
    public interface RecentCardListener {
        void onClear(CommonModels item);
    }


    /**
     * Looks up each card view once when the holder is created, so bindCard can reuse the
     * references on every bind.
     */
    public static class RecentCardHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public  TextView titleView;
        public  TextView releaseDateView;
        public LinearLayout clearButton;
        public TextView seasonEpisodeView;
        public ProgressBar progressBar;
        public  LinearLayout parentLayout;

        public  LinearLayout detailsButton;
        public  ImageView playButton;

        public RecentCardHolder(View cardView) {
            super(cardView);

            poster = cardView.findViewById(R.id.image);

            titleView = cardView.findViewById(R.id.name);
            progressBar =cardView.findViewById(R.id.continue_watching_progress_bar);
            seasonEpisodeView =cardView.findViewById(R.id.season_and_episode_text);
            parentLayout = cardView.findViewById(R.id.lyt_parent);
            clearButton = cardView.findViewById(R.id.clearBtn);
            releaseDateView =cardView.findViewById(R.id.release_date_tv);
            detailsButton = cardView.findViewById(R.id.detailsBtn);
            playButton = cardView.findViewById(R.id.play);


        }
    }
}
