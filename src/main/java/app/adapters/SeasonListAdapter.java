/*
 * Shows a list of seasons in which each row can expand into a horizontal list of its episodes,
 * with one holder tracked as the open row. bindSeason sets each row's starting state and wires
 * both the more layout and the more button to two near-identical toggle methods. Opening a row
 * calls bindEpisodes to build its EpisodeAdapter, animates the episodes panel up to a fixed
 * height, and collapses the previously tracked holder through collapseHolder. The open holder is
 * kept per adapter, while expandedPosition is static and so shared by every instance. The context
 * must implement EpisodeAdapter.PlayListener and EpisodeAdapter.DownloadListener.
 */
package app.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.SesonModel;

import java.util.ArrayList;
import java.util.List;

public class SeasonListAdapter extends RecyclerView.Adapter<SeasonListAdapter.SeasonViewHolder> {

    /**
     * This adapter's seasons; the holders' click lambdas read it too.
     */
    private List<SesonModel> seasons;
    Context context;

    List<SeasonViewHolder> mysons = new ArrayList<>();

    /**
     * Position last collapsed by a toggle, set back to 100 after collapseHolder runs.
     * collapseHolder leaves the tracked holder alone when this equals the position being opened.
     * Because it is static, a value set by one adapter affects the others.
     */
    static int expandedPosition = 100;


    public SeasonListAdapter(Context context, List<SesonModel> seasons) {
        this.context = context;
        this.seasons = seasons;

    }


    @Override
    @NonNull
    public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_seson, parent, false);
        return new SeasonViewHolder(v);
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    public void bindSeason(@NonNull SeasonViewHolder holder, int position) {
        SesonModel season = seasons.get(position);
        holder.titleView.setText(season.getName());
        // Position 0 starts expanded and becomes the tracked open row, until a row is tracked. All
        // other rows, and row 0 after that, start hidden with the plus icon whenever they are bound
        // or rebound.
        if (position == 0 && expandedHolder[0] == null) {
            bindEpisodes(holder, position);
            holder.episodesLayout.setVisibility(View.VISIBLE);
            holder.moreButton.setImageDrawable(context.getResources().getDrawable(R.drawable.minus_box_outline));
            expandedHolder[0] = holder;
        } else {
            holder.episodesLayout.setVisibility(View.GONE);
            holder.moreButton.setImageDrawable(context.getResources().getDrawable(R.drawable.plus_box_outline));
        }
        // Converts 175 dp to pixels for the current screen, e.g. 350 px at density 2.0. Expands
        // animate the panel from 0 to this height, so an opened panel ends at this fixed size
        // rather than at its content's height.
        heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, targetHeightDp, context.getResources().getDisplayMetrics());
        // A new shared animator is created on every bind. Toggles start whichever animator the
        // most recent bind created, after removing the update listener of the previous expand.
        expandAnimator = ValueAnimator.ofInt(0, (int) heightPx);
        // Both targets toggle this row, using the position captured when this bind ran.
        holder.moreLayout.setOnClickListener(v -> {
            toggleExpandFromMore(holder, position, v);
        });
        holder.moreButton.setOnClickListener(v -> {
            toggleExpandFromButton(holder, position, v);
        });
    }

    /**
     * Converted to pixels into heightPx on every bind.
     */
    float targetHeightDp = 175;//expected height
    /**
     * One-element slot for the holder whose row is open; it stays null until row 0's first bind or
     * the first expand.
     */
    final SeasonViewHolder[] expandedHolder = {null};
    float heightPx;
    ValueAnimator expandAnimator;

    /**
     * If the panel is showing, the row collapses; otherwise it expands and the previously tracked
     * row collapses.
     */
    private void toggleExpandFromButton(SeasonViewHolder holder, int position, View v) {
        if (holder.episodesLayout.getVisibility() == View.VISIBLE) {
            // 更多按鈕收起畫面
            expandedPosition = position;
            holder.moreButton.setImageDrawable(context.getResources().getDrawable(R.drawable.plus_box_outline));
            // The collapse starts from the panel's measured height and hides the panel only when
            // it ends, so the shrink stays visible. Layout height stays 0 afterward until an
            // expand animates it back.
            ValueAnimator animator = ValueAnimator.ofInt(holder.episodesLayout.getMeasuredHeight(), 0);
            animator.setDuration(400);
            animator.addUpdateListener((ValueAnimator animation) -> applyAnimatedHeightCollapseAlt(holder, animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.episodesLayout.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            // Episodes are rebuilt on every expand, so each open gets a fresh EpisodeAdapter.
            bindEpisodes(holder, position);
            // expandAnimator is shared, so the previous expand's update listener is removed and
            // only this holder is resized.
            expandAnimator.setDuration(400);
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.addUpdateListener((ValueAnimator animation) -> applyAnimatedHeightExpandAlt(holder, animation));
            expandAnimator.start();
            holder.episodesLayout.setVisibility(View.VISIBLE);
            holder.moreButton.setImageDrawable(context.getResources().getDrawable(R.drawable.minus_box_outline));
            // Runs before the slot is updated, so it acts on the row that was open until now.
            collapseHolder(expandedHolder[0], position);
            expandedHolder[0] = holder;
        }
    }

    /**
     * Sets the panel's layout height to the animator's current value and requests layout; the
     * other applyAnimatedHeight helpers do exactly the same.
     */
    private static void applyAnimatedHeightCollapseAlt(SeasonViewHolder holder, ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = holder.episodesLayout.getLayoutParams();
        lp.height = newHeight;
        holder.episodesLayout.requestLayout();
    }

    private static void applyAnimatedHeightExpandAlt(SeasonViewHolder holder, ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = holder.episodesLayout.getLayoutParams();
        lp.height = newHeight;
        holder.episodesLayout.requestLayout();
    }

    /**
     * Behaves like toggleExpandFromButton; the two differ only in which height helper they pass
     * and where the icon is set on expand.
     */
    private void toggleExpandFromMore(SeasonViewHolder holder, int position, View v) {
        if (holder.episodesLayout.getVisibility() == View.VISIBLE) {
            // 收起畫面
            expandedPosition = position;
            holder.moreButton.setImageDrawable(context.getResources().getDrawable(R.drawable.plus_box_outline));
            ValueAnimator animator = ValueAnimator.ofInt(holder.episodesLayout.getMeasuredHeight(), 0);
            animator.setDuration(400);
            animator.addUpdateListener((ValueAnimator animation) -> applyAnimatedHeightCollapse(holder, animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.episodesLayout.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            // 展開畫面
            bindEpisodes(holder, position);
            holder.moreButton.setImageDrawable(context.getResources().getDrawable(R.drawable.minus_box_outline));
            expandAnimator.setDuration(400);
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.addUpdateListener((ValueAnimator animation) -> applyAnimatedHeightExpand(holder, animation));
            expandAnimator.start();
            holder.episodesLayout.setVisibility(View.VISIBLE);
            collapseHolder(expandedHolder[0], position);
            expandedHolder[0] = holder;
        }
    }

    /**
     * Does nothing when no holder is tracked, or when expandedPosition equals the position being
     * opened.
     */
    private void collapseHolder(SeasonViewHolder holder, int position) {
        if (holder != null && expandedPosition != position) {
            holder.moreButton.setImageDrawable(context.getResources().getDrawable(R.drawable.plus_box_outline));
            ValueAnimator animator = ValueAnimator.ofInt(holder.episodesLayout.getMeasuredHeight(), 0);
            animator.setDuration(400);
            animator.addUpdateListener((ValueAnimator animation) -> applyAnimatedHeight(holder, animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.episodesLayout.setVisibility(View.GONE);
                }
            });
            animator.start();
            // After this reset, opening any position other than 100 collapses whichever holder is
            // tracked.
            expandedPosition = 100;
        }
    }

    private static void applyAnimatedHeight(SeasonViewHolder holder, ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = holder.episodesLayout.getLayoutParams();
        layoutParams.height = newHeight;
        holder.episodesLayout.requestLayout();
    }

    private static void applyAnimatedHeightCollapse(SeasonViewHolder holder, ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = holder.episodesLayout.getLayoutParams();
        lp.height = newHeight;
        holder.episodesLayout.requestLayout();
    }

    private static void applyAnimatedHeightExpand(SeasonViewHolder holder, ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = holder.episodesLayout.getLayoutParams();
        lp.height = newHeight;
        holder.episodesLayout.requestLayout();
    }

    /**
     * Builds a new EpisodeAdapter from this season's list and attaches it with a horizontal layout
     * manager. The casts throw ClassCastException unless context implements both listener
     * interfaces.
     */
    public void bindEpisodes(SeasonViewHolder holder, int position) {

        SesonModel season = seasons.get(position);

        EpisodeAdapter episodeAdapter = new EpisodeAdapter(context, season.getList());
        holder.episodeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.episodeList.setAdapter(episodeAdapter);

        // Keeps up to 50 off-screen episode views, so scrolling back through a season does not
        // rebind them.
        holder.episodeList.setItemViewCacheSize(50);
        episodeAdapter.setPlayListener((EpisodeAdapter.PlayListener) context);
        episodeAdapter.setDownloadListener((EpisodeAdapter.DownloadListener) context);


        // Marks the season as loaded with 1 whenever its episodes are built, including repeat
        // expands.
        seasons.get(position).setloaded(1);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindSeason(holder, position);
    }

    /**
     * Holds view references looked up once for each inflated card_seson row.
     */
    public static class SeasonViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        RecyclerView episodeList;
        ImageView moreButton;
        LinearLayout moreLayout;
        ImageView downloadAllButton;
        RelativeLayout backgroundLayout;
        RelativeLayout episodesLayout;

        public SeasonViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            episodeList = itemView.findViewById(R.id.recyclerView);
            moreButton = itemView.findViewById(R.id.btn_more);
            moreLayout = itemView.findViewById(R.id.more);
            downloadAllButton = itemView.findViewById(R.id.download_all);
            backgroundLayout = itemView.findViewById(R.id.backgenre);
            episodesLayout = itemView.findViewById(R.id.sesonepisodes);
        }
    }
}
