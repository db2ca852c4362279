/*
 * Shows popular stars as cards, each with a name and a Picasso-loaded image. A tapped card opens
 * ItemMovieActivity with the star's id, name and image URL, plus the type "star".
 * onCreateViewHolder inflates popular_stars_item with the adapter's context, and onBindViewHolder
 * delegates to bindView. bindView fills PopularStarsViewHolder and sets a fresh click listener on
 * each bind.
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
import com.dravotix.somabin1.models.home_content.PopularStars;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PopularStarsAdapter extends RecyclerView.Adapter<PopularStarsAdapter.PopularStarsViewHolder> {


        private Context context;
        private List<PopularStars> stars;








        private int selectedPosition = -1;
        private boolean initialLoad = true;
        private int spanCount = 2;

        public PopularStarsAdapter(Context context, List<PopularStars> stars) {
            this.context = context;
            this.stars = stars;

        }


        @Override
        public int getItemCount() {
            // Requires stars to be non-null.
            return stars.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Adds a new listener on each attach, and any scroll-state change clears initialLoad.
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
        public void onBindViewHolder(PopularStarsViewHolder holder, final int position) {

            bindView(holder, position);

        }

        public void bindView(PopularStarsViewHolder viewHolder, final int position) {


            // A null list skips binding, leaving a recycled card with its previous name, image and
            // listener.
            if (stars != null) {

               final PopularStars star = this.stars.get(position);

                viewHolder.nameView.setText(star.getStarName());

                // Picasso cancels any earlier request for the same ImageView, so a recycled card
                // does not receive the old star's image.
                Picasso.get().load(star.getImageUrl()).into(viewHolder.imageView);

                // The anonymous listener captures this row's star, and binding again replaces it.
                viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ItemMovieActivity.class);
                        intent.putExtra("id", star.getStartId());
                        intent.putExtra("title", star.getStarName());
                        intent.putExtra("link", star.getImageUrl());
                        intent.putExtra("type", "star");


                        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity for
                        // this start to succeed.
                        context.startActivity(intent);
                    }
                });



            }

        }

        @Override
        public PopularStarsAdapter.PopularStarsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;

                // Inflated with the adapter's context, so that context's theme applies rather than
                // the parent's.
                v = LayoutInflater.from(context).inflate(R.layout.popular_stars_item, parent, false);


            return new PopularStarsAdapter.PopularStarsViewHolder(v);
        }

        /**
         * Inner class whose private fields the outer adapter reads directly.
         */
        class PopularStarsViewHolder extends RecyclerView.ViewHolder {

            private ImageView  imageView;
            private TextView nameView;
            private LinearLayout cardView;

            public PopularStarsViewHolder(View view) {
                super(view);

                imageView = view.findViewById(R.id.star_image);
                nameView = view.findViewById(R.id.star_name_tv);
                cardView = view.findViewById(R.id.star_card_view);

            }

        }
    }
