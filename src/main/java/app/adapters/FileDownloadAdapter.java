/*
 * Lists download jobs, one row per Work, with its file name, a progress bar in megabytes, a
 * "downloaded / total" text and a status. Each bind records the holder in a shared list and
 * reports it to the WorkActionListener through onItemBound. The play/pause and close buttons pass
 * the row's Work, its button and that list to onPlayPause and onClose. With no listener set, binds
 * only fill the row and the buttons do nothing.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.Work;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileDownloadAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Every bound holder is appended here and never removed, so a recycled holder can appear more
     * than once; the same list goes to each listener call.
     */
    private final ArrayList holders = new ArrayList();
    /**
     * A raw list whose entries are cast to Work when bound or clicked, so any other element type
     * fails with ClassCastException.
     */
    private final List works;
    private WorkActionListener listener;

    public FileDownloadAdapter(List works, Context context) {
        this.works = works;
        this.context = context;
    }

    @Override
    public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_file_download_item, parent, false);
        return new WorkHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((WorkHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return works.size();
    }


    public void setListener(WorkActionListener listener) {
        this.listener = listener;
    }

    /**
     * The size fields are parsed as numbers of KB. The row's progress, sizes and status stay
     * empty unless status, downloaded size and total size are all present.
     */
    public void bindHolder(WorkHolder holder, int position) {
        holders.add(holder);
        Work work = (Work) works.get(position);
        holder.fileNameText.setText(work.getFileName());

        if (work.getDownloadStatus() != null && work.getDownloadSize() != null &&
                work.getTotalSize() != null) {

            // The sizes arrive as strings; a value parseDouble cannot read throws
            // NumberFormatException.
            double downloadedKB = Double.parseDouble(work.getDownloadSize());
            double totalKB = Double.parseDouble(work.getTotalSize());

            double totalMB = totalKB / 1024;
            double downloadedMB = downloadedKB / 1024;

            // The bar counts whole megabytes, so with 1536 KB of 2048 KB the max is 2 and the
            // progress 1, the 1.5 being truncated.
            holder.progressBar.setMax((int) totalMB);
            holder.progressBar.setProgress((int) downloadedMB);


            // The displayed figure keeps one decimal place, e.g. 2048.25 gives "2048.3". Locale.US
            // keeps the decimal point a '.' so parseDouble can read it back.
            totalMB = Double.parseDouble(String.format(Locale.US, "%.1f", totalMB));
            downloadedMB = Double.parseDouble(String.format(Locale.US, "%.1f", downloadedMB));

            // Continuing that example the text reads "1.5 MB / 2.0 MB", since a whole value still
            // prints with ".0".
            holder.downloadAmountText.setText(downloadedMB + " MB / " + totalMB + " MB");
            holder.downloadStatusText.setText(work.getDownloadStatus());

            // With full data the button is always set to the play drawable; the else branch leaves
            // it as it was.
            holder.playPauseButton
                    .setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_circle_tranparent));

        } else {
            // The bar's max is left from the row's previous bind; only its progress is reset.
            holder.progressBar.setProgress(0);
            holder.downloadAmountText.setText("");
            holder.downloadStatusText.setText("");
        }

        if (listener != null) {
            listener.onItemBound(position, work, holders);
        }
    }

    public interface WorkActionListener {
        void onItemBound(int position, Work work, List holders);

        void onPlayPause(int position, Work work, ImageView playPauseButton, List holders);

        void onClose(int position, Work work, ImageView playPauseButton, List holders);
    }


    /**
     * Non-static so its click handlers can reach the adapter's listener, works and holders.
     */
    public class WorkHolder extends RecyclerView.ViewHolder {
        public TextView fileNameText;
        public ImageView playPauseButton;
        public ImageView closeButton;
        public TextView downloadAmountText;
        public ProgressBar progressBar;
        public TextView downloadStatusText;

        public WorkHolder(View itemView) {
            super(itemView);

            fileNameText = itemView.findViewById(R.id.file_name_tv);
            playPauseButton = itemView.findViewById(R.id.play_pause_iv);
            closeButton = itemView.findViewById(R.id.close_iv);
            downloadAmountText = itemView.findViewById(R.id.download_amount_tv);
            progressBar = itemView.findViewById(R.id.progressBarOne);
            downloadStatusText = itemView.findViewById(R.id.download_status_tv);

            playPauseButton.setOnClickListener(this::handlePlayPause);
            closeButton.setOnClickListener(this::handleClose);
        }

        /**
         * getAdapterPosition() is read at click time, so the Work matches the row's current
         * position rather than the position it was bound at.
         */
        private void handlePlayPause(View v) {
            if (listener != null) {
                listener.onPlayPause(getAdapterPosition(), (Work) works.get(getAdapterPosition()), playPauseButton, holders);
            }
        }

        private void handleClose(View v) {
            if (listener != null) {
                listener.onClose(getAdapterPosition(), (Work) works.get(getAdapterPosition()), playPauseButton, holders);
            }
        }
    }

}
