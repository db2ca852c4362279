/*
 * Shows live TV items as cards, each with a name and an image loaded by Glide over a placeholder.
 * A tap goes from onItemClick through dispatchModelClick to the OnModelClickListener, if one is
 * set. The model is captured when the row is bound. A scroll listener added on attach clears
 * isInitialLoad once the list's scroll state changes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.List;

public class LiveTvAdapter extends RecyclerView.Adapter {

    private final List models;
    private final Context context;
    private OnModelClickListener listener;
    private int selectedIndex = -1;
    /**
     * Starts true. Only the scroll listener registered in onAttachedToRecyclerView changes it, and
     * only to false.
     */
    private boolean isInitialLoad = true;

    public LiveTvAdapter(List models, Context context) {
        this.models = models;
        this.context = context;
    }

    private void onItemClick(CommonModels model, View v) {
        dispatchModelClick(model);
    }

    /**
     * Taps are dropped while no listener is set.
     */
    private void dispatchModelClick(CommonModels model) {
        if (listener != null) listener.onModelClick(model);
    }

    public void setOnModelClickListener(OnModelClickListener listener) {
        this.listener = listener;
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
                isInitialLoad = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LiveTvViewHolder) holder, position);
    }

    public void bindItem(LiveTvViewHolder holder, int position) {
        // Each element must be a CommonModels, because the raw List leaves that check to this
        // cast.
        CommonModels model = (CommonModels) models.get(position);
        holder.title.setText(model.getTitle());
        // Loads through the application context, so the image request is not tied to the hosting
        // activity's lifecycle.
        Glide.with(MyAppClass.getContext())
                .load(model.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);
        // The handler is replaced on every bind, so it always carries the model last bound to this
        // holder.
        holder.container.setOnClickListener(v -> onItemClick(model, v));
    }

    @Override
    public LiveTvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_live_tv_home, parent, false);
        return new LiveTvViewHolder(itemView);
    }

    public static class LiveTvViewHolder extends RecyclerView.ViewHolder {

        public ImageView poster;
        public TextView title;
        public View container;

        public LiveTvViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            container = itemView.findViewById(R.id.lyt_parent);
        }
    }

    public interface OnModelClickListener {
        void onModelClick(CommonModels selectedModel);
    }
}
