/*
 * Finishes the backdrop slide-out started by MoreFragment.hideAllPanels: at animation end,
 * bgLayout is hidden, its X offset is reset to zero and its view animation is cleared.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BgHideOnCloseListener extends AnimatorListenerAdapter {
    final MoreFragment fragment;

    BgHideOnCloseListener(MoreFragment fragment) {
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
