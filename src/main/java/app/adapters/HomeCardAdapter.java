/*
 * Shows title cards on the home screen. Each card has a poster loaded by Glide over a placeholder,
 * a title, the release value with the IMDb rating, and a badge shown only for Persian items. Each
 * holder installs one click handler when it is created. That handler reads the model by adapter
 * position at tap time and passes it to the OnCardClickListener. A scroll listener added on attach
 * clears isInitialLoad once the list's scroll state first changes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.model.CommonModel;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.List;

public class HomeCardAdapter extends RecyclerView.Adapter {

    List<CommonModel> models;
    Context context;
    private OnCardClickListener listener;
    private int selectedIndex = -1;
    /**
     * Starts true and is cleared by the scroll listener added in onAttachedToRecyclerView. Nothing
     * in this class sets it back to true.
     */
    private boolean isInitialLoad = true;

    public HomeCardAdapter(List<CommonModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_home_view, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Any scroll-state change, including the first drag, sets the flag to false. Each attach
        // registers another listener.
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
        bindCard((CardViewHolder) holder, position);
    }

    public void bindCard(CardViewHolder holder, int position) {
        CommonModel model = models.get(position);
        // A null entry leaves the holder's views as they were after any earlier bind.
        if (model != null) {
            holder.persianBadge.setVisibility(model.isPersian() ? View.VISIBLE : View.GONE);
            holder.title.setText(model.getTitle());
            // Joins the release value and the rating. For example, "2019" and "7.8" give "2019 |
            // IMDB:7.8", and a null value is printed as "null".
            holder.releaseDate.setText(model.getRelease() + " | IMDB:" + model.getImdb_rating());
            // Loads through the application context from MyAppClass, so the request is not tied to
            // the hosting activity's lifecycle.
            Glide.with(MyAppClass.getContext())
                    .load(model.getThumbnailUrl())
                    .placeholder(R.drawable.poster_placeholder)
                    .into(holder.poster);
        }
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    public interface OnCardClickListener {
        void onCardClick(CommonModel selectedModel);
    }

    /**
     * Not static, so its click handler can read the adapter's listener and models.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title;
        public LinearLayout container;
        public CardView persianBadge;
        public TextView releaseDate;

        public CardViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            container = itemView.findViewById(R.id.lyt_parent);
            persianBadge = itemView.findViewById(R.id.isPersian);
            releaseDate = itemView.findViewById(R.id.release_date_tv);
            container.setOnClickListener(v -> onContainerClick(v));
        }

        /**
         * The model is looked up at click time, not captured at bind, so it follows the holder's
         * current item. Clicks are ignored while no listener is set, or while the holder has no
         * adapter position, as during an update.
         */
        private void onContainerClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onCardClick(models.get(getAdapterPosition()));
            }
        }
    }
}
