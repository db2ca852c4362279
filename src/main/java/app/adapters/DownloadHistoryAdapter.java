/*
 * Lists downloaded video files with each file's name, formatted size and last-modified date. A tap
 * asks the system to open the file's path in an app that handles video. A long press hands the
 * VideoFile to the listener set through setListener, if there is one. Taps work without a
 * listener.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.VideoFile;

import java.util.List;

import common.DimensionUtils;

public class DownloadHistoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List items;
    /**
     * May stay null. In that case onItemLongClick returns false, and the view's default long-press
     * handling runs.
     */
    private OnFileSelectedListener listener;

    public DownloadHistoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns true when handled, so the long press is consumed and no click follows.
     */
    private boolean onItemLongClick(VideoFile file, View v) {
        if (this.listener != null) {
            this.listener.onFileSelected(file);
            return true;
        }
        return false;
    }

    private void onItemClick(VideoFile file, View v) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(file.getPath()));
        intent.setDataAndType(Uri.parse(file.getPath()), "video/*");
        // No player may handle the file, in which case the tap is dropped.
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {

        }
    }

    public void setListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(HistoryViewHolder holder, int position) {
        VideoFile file = (VideoFile) items.get(position);
        holder.nameView.setText(file.getFileName());
        // The size label is a fixed prefix followed by DimensionUtils.formatSize applied to the
        // file's getTotalSpace value.
        holder.sizeView.setText("حجم : " + DimensionUtils.formatSize(file.getTotalSpace()));
        holder.dateView.setText(DimensionUtils.formatDate(file.getLastModified()));
        // Both handlers capture this row's VideoFile when the row is bound, and both are replaced
        // when the holder is bound again.
        holder.itemContainer.setOnLongClickListener(v -> onItemLongClick(file, v));
        holder.itemContainer.setOnClickListener(v -> onItemClick(file, v));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's. attachToRoot is false
        // because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_download_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView sizeView;
        TextView dateView;
        RelativeLayout itemContainer;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.file_name_tv);
            this.sizeView = itemView.findViewById(R.id.file_size_tv);
            this.dateView = itemView.findViewById(R.id.date_tv);
            this.itemContainer = itemView.findViewById(R.id.item_view);
        }
    }

    /**
     * Receives the file that was long-pressed.
     */
    public interface OnFileSelectedListener {
        void onFileSelected(VideoFile selectedFile);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((HistoryViewHolder) viewHolder, i);
    }
}
