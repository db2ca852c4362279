/*
 * Shows a list of episodes, each row with a poster, title, saved watch-progress bar and buttons
 * for QR transfer, download and playback. bindEpisode fills a row from its EpiModel and from
 * progress stored in AppDatabaseHelper. It wires click handlers that hand the episode to
 * DetailsActivity and then to the PlayListener or DownloadListener. A row click stores its
 * position in selectedPosition and calls notifyDataSetChanged(), so every row is rebound and only
 * that row is drawn highlighted. The context passed in must be a DetailsActivity, since the click
 * handlers cast it to that type.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.models.EpiModel;
import com.dravotix.somabin1.utils.CustomCaptureActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.config.Constants;
import app.db.AppDatabaseHelper;
import app.qr.QrCodeDialog;

public class EpisodeAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<EpiModel> episodes;
    private PlayListener playListener;
    private DownloadListener downloadListener;
    /**
     * Adapter position of the row last tapped for playback; -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    /**
     * Holder of the row last clicked for download or playback; it is the holder handed to the
     * listeners.
     */
    EpisodeHolder currentHolder;
    /**
     * One-slot holder reference, overwritten by bindEpisode when a row has saved progress and by
     * both click handlers, so it ends up with whichever of these ran last.
     */
    final EpisodeHolder[] selectedHolder = {null};

    public EpisodeAdapter(Context context, List<EpiModel> episodes) {
        this.episodes = episodes;
        this.context = context;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setPlayListener(PlayListener listener) {
        this.playListener = listener;
    }

    @Override
    public EpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_episode_item, parent, false);
        return new EpisodeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEpisode((EpisodeHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Runs for every bind, including the rebind of all rows after a play click, so each visual
     * state below is set in both branches to replace what a recycled row showed before.
     */
    public void bindEpisode(EpisodeHolder holder, int position) {
        final EpiModel episode = episodes.get(position);

        holder.title.setText(episode.getEpi());

        Picasso.get()
                .load(episode.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .fit()
                .centerCrop()
                .into(holder.poster);

        // برای نمایش پیشرفت پخش
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(context);
        // Both values come back as strings keyed by episode id; if either is missing the progress
        // bar and shadow are hidden.
        String positionStr = dbHelper.getEpisodeTimestamp(episode.getEpisode_id());
        String durationStr = dbHelper.getEpisodeEndTimestamp(episode.getEpisode_id());

        if (positionStr == null || durationStr == null) {
            holder.progressBar.setVisibility(View.GONE);
            holder.shadowImage.setVisibility(View.GONE);
        } else {
            // The strings must hold whole numbers, as Long.parseLong throws NumberFormatException
            // otherwise.
            long posLong = Long.parseLong(positionStr);
            long durationLong = Long.parseLong(durationStr);

            // Multiplying by 100 before dividing keeps the percentage from truncating to zero; a
            // position of 30000 with an end of 120000 gives 3000000 / 120000 = 25.
            int progress = (int) (posLong * 100L / durationLong);
            holder.progressBar.setProgress(progress);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.shadowImage.setVisibility(View.VISIBLE);
            selectedHolder[0] = holder;
        }

        // تغییر ظاهر بر حسب انتخاب
        if (selectedPosition == position) {
            holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.playStatusText.setVisibility(View.VISIBLE);
            holder.playingBackground.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.playStatusText.setVisibility(View.GONE);
            holder.playingBackground.setVisibility(View.GONE);
        }

        // بررسی نوع سرور
        if (episode.getServerType().equalsIgnoreCase("embed")) {
            holder.downloadButton.setVisibility(View.GONE);
        } else {
            holder.downloadButton.setVisibility(View.VISIBLE);
        }

        // دکمه QR
        holder.qrButton.setOnClickListener(v -> {
            // The URL and a title made of the getSeson value, "_" and the getEpi value are written
            // to static fields in Constants before the dialog opens; they hold the last tapped
            // episode until overwritten.
            Constants.streamUrl = episode.getStreamURL();
            Constants.streamTitle = episode.getSeson() + "_" + episode.getEpi();
            QrCodeDialog qrDialog = new QrCodeDialog((Activity) context);
            qrDialog.setMessage("آدرس سایت: " + Constants.siteAddress + "\n " +
                    "لطفاً QR را اسکن کنید تا تصویر به تلویزیون شما منتقل شود.");
            qrDialog.setCancelable(true);
            qrDialog.setCaptureActivity(CustomCaptureActivity.class);
            qrDialog.show();
        });

        // This check can only hide the button, so a row shows it only when the server type is not
        // "embed" and the download flag is not "0".
        if (episode.getdownload().equals("0")) {
            holder.downloadButton.setVisibility(View.GONE);
        }

        // دکمه دانلود
        holder.downloadButton.setOnClickListener(v ->
                onDownloadClick(episode, position, holder, v)
        );

        // کلیک روی کل آیتم
        holder.parentLayout.setOnClickListener(v ->
                onPlayClick(position, episode, holder, v)
        );
    }

    /**
     * Passes the getStreamURL, getSeson, getEpi and getEpisode_id values to
     * DetailsActivity.setEpisodeTitle before notifying the download listener with type "normal";
     * the position is the one captured when the row was bound.
     */
    private void onDownloadClick(EpiModel episode, int position, EpisodeHolder holder, View v) {
        DetailsActivity detailsActivity = (DetailsActivity) context;
        detailsActivity.setEpisodeTitle(
                episode.getStreamURL(),
                episode.getSeson(),
                episode.getEpi(),
                episode.getEpisode_id()
        );

        currentHolder = holder;
        if (downloadListener != null) {
            downloadListener.onDownload("normal", v, episode, position,currentHolder);
        }
        selectedHolder[0] = holder;
    }

    /**
     * With no active cast session the play listener gets type "embed" when the server type equals
     * "embed" ignoring case and "normal" otherwise. With a session, DetailsActivity.showCastQueue
     * is called with buildCastMediaInfo() instead and the play listener is not called.
     */
    private void onPlayClick(int position, EpiModel episode, EpisodeHolder holder, View v) {
        // The selection is recorded before notifyDataSetChanged() runs, so the rebind it triggers
        // sees the new selection.
        selectedPosition = position;
        currentHolder = holder;
        notifyDataSetChanged();
        DetailsActivity detailsActivity = (DetailsActivity) context;
        // Runs before either branch below, so the activity holds this episode's URL, labels and id
        // whichever path is taken.
        detailsActivity.setEpisodeTitle(
                episode.getStreamURL(),
                episode.getSeson(),
                episode.getEpi(),
                episode.getEpisode_id()
        );

        if (!detailsActivity.isCastSessionActive()) {
            if (episode.getServerType().equalsIgnoreCase("embed")) {
                if (playListener != null) {
                    playListener.onPlay("embed", v, episode, position,currentHolder);
                }
            } else {
                if (playListener != null) {
                    playListener.onPlay("normal", v, episode, position,currentHolder);
                }
            }
        } else {
            detailsActivity.showCastQueue(context, detailsActivity.buildCastMediaInfo());
        }

        selectedHolder[0] = holder;
    }

    /**
     * =========================
     *        Listener Interfaces
     * =========================
     */
    public interface PlayListener {
        /**
         * Type is "embed" or "normal"; holder is the tapped row's EpisodeHolder, the same one
         * stored in currentHolder.
         */
        void onPlay(String type, View v, EpiModel episode, int position, EpisodeHolder holder);
    }

    public interface DownloadListener {
        /**
         * Calls from this adapter always pass type "normal".
         */
        void onDownload(String type, View v, EpiModel episode, int position, EpisodeHolder holder);
    }

    /**
     * =========================
     *        ViewHolder
     * =========================
     */
    public static class EpisodeHolder extends RecyclerView.ViewHolder {
        public View playingBackground;
        public TextView title;
        public TextView playStatusText;
        public RelativeLayout parentLayout;
        public ImageView poster;
        public ImageView downloadButton;
        public ProgressBar progressBar;
        public ImageView shadowImage;
        public TextView qrButton;

        public EpisodeHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            playStatusText = itemView.findViewById(R.id.play_status_tv);
            playingBackground = itemView.findViewById(R.id.playingEpBG);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            poster = itemView.findViewById(R.id.image);
            downloadButton = itemView.findViewById(R.id.downloadEpisode);
            progressBar = itemView.findViewById(R.id.episode_progress);
            shadowImage = itemView.findViewById(R.id.shadowImg);
            qrButton = itemView.findViewById(R.id.qr_code_send);
        }
    }
}
