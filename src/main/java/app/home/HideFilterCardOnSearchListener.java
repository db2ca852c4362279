/*
 * Runs when the fade-out started by applyFilters ends, after a search has been sent: it hides the
 * panel, restores full opacity for the next showing, and clears the fade-in animation.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideFilterCardOnSearchListener extends AnimatorListenerAdapter {
    final  TvSeriesFragment fragment;
    HideFilterCardOnSearchListener(TvSeriesFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAnimationEnd( Animator animation) {
        super.onAnimationEnd(animation);
        fragment.filtersPanel.setVisibility(View.GONE);
        fragment.filtersPanel.setAlpha(1f); // Reset alpha
        fragment.filtersPanel.clearAnimation();
    }
}
