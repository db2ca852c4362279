/*
 * Finishes the backdrop slide-out started by MoreFragment.hidePanels: when the animation ends,
 * bgLayout is hidden, its X offset returns to zero and any leftover view animation is cleared.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BgHideListener extends AnimatorListenerAdapter {
    final MoreFragment fragment;

    BgHideListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.bgLayout.setVisibility(View.GONE);
        fragment.bgLayout.setTranslationX(0);
        fragment.bgLayout.clearAnimation();
    }

}
