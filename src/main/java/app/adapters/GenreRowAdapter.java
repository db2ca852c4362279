/*
 * Shows one row per genre with its name, a horizontal list of that genre's items and a More
 * button. Each bind builds a fresh MovieCardAdapter from genre.getList() for the nested list. More
 * opens ItemMovieActivity with the genre's id and name and type "genre".
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.ItemMovieActivity;
import com.dravotix.somabin1.models.GenreModel;

import java.util.List;

public class GenreRowAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<GenreModel> genres;
    private int selectedPosition = -1;
    /**
     * Cleared by the scroll listener on the first scroll-state change; nothing in this class sets
     * it back to true.
     */
    private boolean autoScroll = true;

    public GenreRowAdapter(Context context, List<GenreModel> genres) {
        this.genres = genres;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return genres.size();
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
    public GenreRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_genre_home, parent, false);
        return new GenreRowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is not overridden, so it returns 0 for every position and this guard
        // lets all rows through.
        if (getItemViewType(position) != 0) return;

        GenreRowHolder rowHolder = (GenreRowHolder) holder;
        final GenreModel genre = genres.get(position);

        rowHolder.title.setText(genre.getName());

        // A new adapter and layout manager are made on each bind, so a recycled row replaces the
        // previous genre's list rather than reusing it.
        MovieCardAdapter movieCardAdapter = new MovieCardAdapter(context, genre.getList());

        rowHolder.nestedList.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        );

        rowHolder.nestedList.setAdapter(movieCardAdapter);

        // کلیک روی دکمه More
        rowHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener captures this bind's genre, so rebinding the row installs
                // a listener for the new genre.
                Intent intent = new Intent(context, ItemMovieActivity.class);
                intent.putExtra("id", genre.getId());
                intent.putExtra("title", genre.getName());
                intent.putExtra("type", "genre");
                context.startActivity(intent);
            }
        });
    }


    public static class GenreRowHolder extends RecyclerView.ViewHolder {
        public TextView title;
        RecyclerView nestedList;
        RelativeLayout moreButton;

        public GenreRowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            nestedList = itemView.findViewById(R.id.recyclerView);
            moreButton = itemView.findViewById(R.id.genreMore);
        }
    }
}
