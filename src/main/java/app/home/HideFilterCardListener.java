/*
 * Runs when the filters panel fade-out started by closeFilters ends: it hides the panel, restores
 * full opacity for its next showing, and clears the fade-in animation that showFilters started.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideFilterCardListener extends AnimatorListenerAdapter {
    final  TvSeriesFragment fragment;
    HideFilterCardListener(TvSeriesFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAnimationEnd( Animator animation) {
        super.onAnimationEnd(animation);
        this.fragment.filtersPanel.setVisibility(View.GONE);
        this.fragment.filtersPanel.setAlpha(1f); // Reset alpha
        this.fragment.filtersPanel.clearAnimation();
    }
}
