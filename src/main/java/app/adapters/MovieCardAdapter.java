/*
 * Shows movie cards with a poster, title, a badge shown when isPersian() is true and a
 * release-date and IMDB line, and opens DetailsActivity on tap. Before opening, openDetails sends
 * a logged-in user whose profile is incomplete to FirebaseSignUpActivity instead. Everyone else
 * reaches DetailsActivity, with launch flags chosen by whether AppState.detailsActivityOpen is
 * set. GenreRowAdapter builds one of these for each genre row.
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

import com.bumptech.glide.Glide;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.List;

import helpers.AppState;
import helpers.AuthHelper;

public class MovieCardAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<CommonModels> movies;
    private int selectedPosition = -1;
    /**
     * Set false by the scroll listener on the first scroll-state change and never set back in this
     * class.
     */
    private boolean autoScroll = true;

    public MovieCardAdapter(Context context, List<CommonModels> movies) {
        this.movies = movies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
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
    public MovieCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_home_view, parent, false);
        return new MovieCardHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MovieCardHolder) holder, position);
    }

    public void bindHolder(MovieCardHolder holder, int position) {
        final CommonModels model = movies.get(position);

        holder.title.setText(model.getTitle());
        // Images load through MyAppClass.getContext() rather than the adapter's context, with the
        // placeholder shown until the poster is loaded.
        Glide
                .with(MyAppClass.getContext())
                .load(model.getImageUrl())
                .placeholder(R.drawable.poster_placeholder)
                .into(holder.poster);


        holder.persianBadge.setVisibility(model.isPersian() ? View.VISIBLE : View.GONE);

        // For a release date "R" and rating 7.5 the line reads "R | IMDB:7.5"; no check is made,
        // so a null value prints as "null".
        holder.releaseInfo.setText(
                model.getReleaseDate() + " | IMDB:" + model.getImdb_rating()
        );

        holder.parentLayout.setOnClickListener(v -> openDetails(model, v));
    }


    /**
     * The logged-in and logged-out branches build the same intents, so login state matters only
     * for the profile check that can redirect to sign-up.
     */
    private void openDetails(CommonModels model, View v) {
        Intent intent;

        if (AuthHelper.isLoggedIn(context)) {
            if (!AuthHelper.isProfileComplete(context)) {
                // ثبت‌نام ناقص → ثبت‌نام
                intent = new Intent(context, FirebaseSignUpActivity.class);
                // Started here and returned from, because the startActivity at the end is reached
                // only by the DetailsActivity branches.
                context.startActivity(intent);
                return;
            }

            // ثبت‌نام کامل → جزئیات
            if (!AppState.detailsActivityOpen) {
                // With no DetailsActivity recorded as open, NEW_TASK lets a non-Activity context
                // start it and CLEAR_TOP removes anything above an existing instance in its task.
                intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("vType", model.getVideoType());
                intent.putExtra("id", model.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("vType", model.getVideoType());
                intent.putExtra("id", model.getId());
                // When one is recorded as open, REORDER_TO_FRONT brings that existing instance
                // forward instead of creating another.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }

        } else {
            // ثبت‌نام نکرده → مستقیم DetailsActivity
            if (!AppState.detailsActivityOpen) {
                intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("vType", model.getVideoType());
                intent.putExtra("id", model.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("vType", model.getVideoType());
                intent.putExtra("id", model.getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
        }

        context.startActivity(intent);
    }


    public static class MovieCardHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title;
        public CardView persianBadge;
        public LinearLayout parentLayout;
        public TextView releaseInfo;

        public MovieCardHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            persianBadge = itemView.findViewById(R.id.isPersian);
            parentLayout = itemView.findViewById(R.id.lyt_parent);
            releaseInfo = itemView.findViewById(R.id.release_date_tv);
        }
    }
}
