/*
 * Shows live TV entries as cards with a title and a centre-cropped poster; a tap either opens
 * DetailsActivity or sends the user to sign-up. onCreateViewHolder inflates card_live_tv into
 * LiveTvCardViewHolder, and onBindViewHolder delegates to bindView, which fills the views and
 * routes clicks through onItemClick. onItemClick asks AuthHelper whether login is mandatory and
 * whether the user is logged in. It starts FirebaseSignUpActivity only when login is mandatory and
 * there is no session; otherwise it calls openDetails.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import helpers.AuthHelper;

public class LiveTvCardAdapter extends RecyclerView.Adapter<LiveTvCardAdapter.LiveTvCardViewHolder> {

        public LiveTvCardAdapter(Context context, List<CommonModels> models) {
            this.models = models;

            this.context = context;

        }

        private final List<CommonModels> models;
        private final Context context;
        private int selectedPosition = -1;
        private boolean initialLoad = true;



        /**
         * Passes only the video type and id. No FLAG_ACTIVITY_NEW_TASK is set, so context is
         * expected to be an Activity.
         */
        private void openDetails(CommonModels obj) {

            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("vType", obj.getVideoType());
            intent.putExtra("id", obj.getId());

            context.startActivity(intent);

        }

        /**
         * There are three outcomes. If login is optional, details open. If login is mandatory and
         * the user is logged in, details open. If login is mandatory and the user is logged out,
         * sign-up opens and carries no trace of the tapped item.
         */
        private void onItemClick(CommonModels obj, View v) {

            if (AuthHelper.isLoginMandatory(context)) {

                if (AuthHelper.isLoggedIn(context)) {
                    openDetails(obj);
                } else {

                    context.startActivity(
                            new Intent(context, FirebaseSignUpActivity.class));

                }

            } else {

                openDetails(obj);

            }

        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Each attach adds another listener, and any scroll-state change clears initialLoad.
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
        public void onBindViewHolder(LiveTvCardViewHolder holder, final int position) {

            bindView(holder, position);
        }

        public void bindView(LiveTvCardViewHolder holder, final int position) {


            final CommonModels obj = models.get(position);

            holder.titleView.setText(obj.getTitle());
            // fit() waits until posterView has a measured size and resizes the image to it, which
            // gives centerCrop() a target to crop into.
            Picasso.get()
                    .load(obj.getImageUrl())
                    .fit()
                    .centerCrop()
                    .into(holder.posterView);

            // Set on every bind so that a recycled card acts on the item now bound to it.
            holder.parentLayout.setOnClickListener(v -> {

                onItemClick(obj, v);

            });

        }

    @Override
    public LiveTvCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_live_tv, parent, false);
        return new LiveTvCardViewHolder(v);
    }

    public static class LiveTvCardViewHolder extends RecyclerView.ViewHolder {

        public View parentLayout;
        public ImageView posterView;
        public TextView titleView;

        public LiveTvCardViewHolder(View v) {
            super(v);

            posterView = v.findViewById(R.id.image);
            titleView = v.findViewById(R.id.name);
            parentLayout = v.findViewById(R.id.lyt_parent);

        }
    }
}
