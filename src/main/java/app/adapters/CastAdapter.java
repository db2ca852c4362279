/*
 * Displays a list of cast members as cards, each with a name and an image loaded with Glide, and
 * opens ItemMovieActivity for a tapped card. RecyclerView calls onCreateViewHolder to inflate
 * popular_stars_item and cache its three views in CastViewHolder. It then calls onBindViewHolder,
 * which hands off to bindView to fill those views and attach the click handler. The click handler
 * passes the star's id, name and image URL, plus the type "star", as extras.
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

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.ItemMovieActivity;
import com.dravotix.somabin1.models.single_details.Cast;
import com.dravotix.somabin1.utils.MyAppClass;

import java.util.List;

public class CastAdapter extends RecyclerView.Adapter<CastAdapter.CastViewHolder> {
    private Context context;
    /**
     * Raw list: bindView casts each element to Cast, so any other element type fails with
     * ClassCastException at bind time.
     */
    private List casts;
    private int selectedPosition = -1;
    private boolean initialLoad = true;
    private int spanCount = 2;

    public CastAdapter(Context context, List casts) {
        this.context = context;
        this.casts = casts;
    }

    private void openStarPage(Cast star, View view) {

        Intent intent = new Intent(context, ItemMovieActivity.class);
        intent.putExtra("id", star.getStarId());
        intent.putExtra("title", star.getName());
        intent.putExtra("link", star.getImageUrl());
        intent.putExtra("type", "star");
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity, such as
        // an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // Requires casts to be non-null; this size also bounds the positions bindView is asked to
        // bind.
        return casts.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach adds a new listener, and any scroll-state change sets initialLoad to false.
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
    public void onBindViewHolder(CastViewHolder holder, final int position) {

        bindView(holder, position);

    }

    public void bindView(CastViewHolder viewHolder, final int position) {


        if (casts != null) {

            final Cast cast = (Cast) this.casts.get(position);

            viewHolder.nameView.setText(cast.getName());

            com.bumptech.glide.Glide.with(MyAppClass.getContext()).load(cast.getImageUrl()).into(viewHolder.imageView);

            // The lambda captures this row's Cast, and each bind replaces the listener, so a
            // recycled card opens the star it now shows.
            viewHolder.cardView.setOnClickListener(view -> openStarPage(cast, view));



        }

    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        v = LayoutInflater.from(context).inflate(R.layout.popular_stars_item, parent, false);


        return new CastViewHolder(v);
    }

    class CastViewHolder extends RecyclerView.ViewHolder {

        private ImageView  imageView;
        private TextView nameView;
        private LinearLayout cardView;

        public CastViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.star_image);
            nameView = view.findViewById(R.id.star_name_tv);
            cardView = view.findViewById(R.id.star_card_view);

        }

    }
}
