/*
 * Shows a grid of posters with title, release value, rating and a Persian badge, loading the
 * images with Picasso. A tap first checks AuthHelper. When it reports logged in but the profile is
 * not complete, the sign-up screen opens. In every other case DetailsActivity opens for the tapped
 * item. How that activity is launched depends on the shared AppState.detailsActivityOpen flag.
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
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.network.model.CommonModel;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import helpers.AppState;
import helpers.AuthHelper;

public class PosterGridAdapter extends RecyclerView.Adapter {

    List<CommonModel> items;
    Context context;

    public PosterGridAdapter(Context context, List<CommonModel> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Both branches send vType "tvseries" when getIsTvseries() is exactly "1" and "movie" for any
     * other value, plus the video id. getIsTvseries() must not be null, because equals is called
     * on it. Only the intent flags differ between the two branches.
     */
    private void openDetails(CommonModel model) {
        if (AppState.detailsActivityOpen) {
            Intent intent = new Intent(context, DetailsActivity.class);
            if (model.getIsTvseries().equals("1")) {
                intent.putExtra("vType", "tvseries");
            } else {
                intent.putExtra("vType", "movie");
            }
            intent.putExtra("id", model.getVideosId());
            // Brings an existing DetailsActivity forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, DetailsActivity.class);
            if (model.getIsTvseries().equals("1")) {
                intent.putExtra("vType", "tvseries");
            } else {
                intent.putExtra("vType", "movie");
            }
            intent.putExtra("id", model.getVideosId());
            // Clears activities above an existing DetailsActivity and allows starting from a
            // non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private void onItemClick(CommonModel model, View v) {
        // A user who is not logged in skips the profile check and goes straight to the details
        // screen.
        if (AuthHelper.isLoggedIn(context) && !AuthHelper.isProfileComplete(context)) {
            context.startActivity(new Intent(context, FirebaseSignUpActivity.class));
            return;
        }
        openDetails(model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater v = LayoutInflater.from(parent.getContext());
        View layout = v.inflate(R.layout.item_grid_image_albums, parent, false);
        return new PosterViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPoster((PosterViewHolder) holder, position);
    }

    public static class PosterViewHolder extends RecyclerView.ViewHolder {

        ImageView poster;
        TextView title;
        LinearLayout container;
        CardView persianBadge;
        TextView releaseDate;

        public PosterViewHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            container = itemView.findViewById(R.id.lyt_parent);
            releaseDate = itemView.findViewById(R.id.release_date_tv);
            persianBadge = itemView.findViewById(R.id.isPersian);
        }
    }

    public void bindPoster(PosterViewHolder holder, int position) {
        CommonModel model = items.get(position);
        // Uses GONE rather than INVISIBLE, so the badge takes up no space on items that are not
        // Persian.
        holder.persianBadge.setVisibility(model.isPersian() ? View.VISIBLE : View.GONE);
        // For example, release "2021" and rating "6.9" give "2021 | IMDB:6.9".
        holder.releaseDate.setText(model.getRelease() + " | IMDB:" + model.getImdb_rating());
        holder.title.setText(model.getTitle());
        Picasso.get()
                .load(model.getThumbnailUrl())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);
        // The handler captures this position's model and is replaced each time the holder is bound
        // again.
        holder.container.setOnClickListener(v -> onItemClick(model, v));
    }
}
