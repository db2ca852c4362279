/*
 * Runs when the fade-out started by cancelFilters ends, after a tap on the panel itself: it hides
 * the panel, restores full opacity for the next showing, and clears the fade-in animation.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideFilterCardOnCancelListener extends AnimatorListenerAdapter {
    final  TvSeriesFragment fragment;
    HideFilterCardOnCancelListener(TvSeriesFragment fragment){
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
