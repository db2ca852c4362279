/*
 * Shows live TV channels as poster cards with a name. A tapped card opens DetailsActivity with
 * vType "tv" and the channel's live TV id. The click listener is attached once in
 * TvHomeViewHolder's constructor and looks up the item at the holder's current adapter position
 * when clicked. Binding therefore only sets the text and the image.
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
import com.dravotix.somabin1.network.model.TvModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TvHomeAdapter extends RecyclerView.Adapter<TvHomeAdapter.TvHomeViewHolder> {
    private final Context context;
    /**
     * Raw list: elements are cast to TvModel both in bindView and on click.
     */
    private final List tvList;

    public TvHomeAdapter(Context context, List tvList) {

        this.context = context;
        this.tvList = tvList;

    }

    private int selectedPosition = -1;
    private boolean initialLoad = true;


    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return tvList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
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
    public void onBindViewHolder(TvHomeViewHolder holder, final int position) {

        bindView(holder, position);
    }

    public void bindView(TvHomeViewHolder holder, final int position) {

        TvModel tv = (TvModel) tvList.get(position);

        // A null entry is skipped, so the recycled card keeps its previous name and poster.
        if (tv != null) {

            holder.nameView.setText(tv.getTvName());
            // fit() waits for posterView's measured size so that centerCrop() has a target to crop
            // to.
            Picasso.get()
                    .load(tv.getPosterUrl())
                    .fit()
                    .centerCrop()
                    .into(holder.posterView);

        }


    }

    @Override
    public TvHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_live_tv_home, parent, false);
        return new TvHomeViewHolder(v);
    }

    /**
     * Inner so the click handler can read the adapter's context and tvList.
     */
    public class TvHomeViewHolder extends RecyclerView.ViewHolder {


        public View parentView;
        public ImageView posterView;
        public TextView nameView;


        public TvHomeViewHolder(View v) {
            super(v);


            posterView = v.findViewById(R.id.image);
            nameView = v.findViewById(R.id.name);
            parentView = v.findViewById(R.id.lyt_parent);
            // Attached once per holder. The position is resolved at click time rather than
            // captured, so the listener stays correct across rebinds.
            parentView.setOnClickListener(view -> openTvDetails(view));


        }

        private void openTvDetails(View v) {

            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("vType", "tv");
            // getAdapterPosition gives the item's current place in the adapter, which must be a
            // valid index into tvList.
            intent.putExtra("id", ((TvModel) tvList.get(getAdapterPosition())).getLiveTvId());

            context.startActivity(intent);

        }
    }
}
