/*
 * Shows genre tiles with a name and an image, choosing the layout by the variant passed in.
 * Tapping a tile opens ItemMovieActivity with the item's id and title and the adapter's type as
 * extras.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.ItemMovieActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GenreItemAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<CommonModels> items;
    private final String type;
    private final String variant;
    private int selectedPosition = -1;
    /**
     * Starts true and is set false by the scroll listener on the first scroll-state change;
     * nothing in this class sets it back.
     */
    private boolean autoScroll = true;

    public GenreItemAdapter(Context context, List<CommonModels> items, String type, String variant) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.variant = variant;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each onAttachedToRecyclerView call adds another listener, so attaching the adapter again
        // adds one more.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                autoScroll = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public GenreItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Only "home" gets layout_genre_item; any other variant, including a differently cased
        // "Home", gets layout_genre_item_2. A null variant makes equals throw
        // NullPointerException.
        if (variant.equals("home")) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_genre_item, parent, false);
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_genre_item_2, parent, false);
        }

        return new GenreItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GenreItemHolder) holder, position);
    }

    public void bindHolder(GenreItemHolder holder, int position) {
        final CommonModels model = items.get(position);
        // A null entry returns before the holder is touched, so its views keep what the previous
        // bind set.
        if (model == null) return;

        // Runs on every bind, so the card bound most recently is the last to ask for focus.
        holder.card.requestFocus();
        holder.genreName.setText(model.getTitle());

        Picasso.get()
                .load(model.getImageUrl())
                .centerCrop()
                .fit()
                .into(holder.icon);

        // کلیک روی کل آیتم
        holder.itemLayout.setOnClickListener(v -> openMovie(model, v));
    }

    /**
     * The type given at construction goes out unchanged with every tap, so every tile in one
     * adapter sends the same type.
     */
    private void openMovie(CommonModels model, View v) {
        Intent intent = new Intent(context, ItemMovieActivity.class);
        intent.putExtra("id", model.getId());
        intent.putExtra("title", model.getTitle());
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static class GenreItemHolder extends RecyclerView.ViewHolder {
        TextView genreName;
        ImageView icon;
        CardView card;
        LinearLayout itemLayout;

        public GenreItemHolder(View itemView) {
            super(itemView);
            genreName = itemView.findViewById(R.id.genre_name_tv);
            icon = itemView.findViewById(R.id.icon);
            card = itemView.findViewById(R.id.card_view);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
