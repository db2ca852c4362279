package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Finishes the subtitle panel's slide-out from MoreFragment.hideAllPanels: at animation end,
 * subLayout is hidden, returned to zero X offset and its slide-in animation is cleared.
 */
class SubLayHideListener extends AnimatorListenerAdapter {
    final MoreFragment fragment;

    SubLayHideListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.subLayout.setVisibility(View.GONE);
        fragment.subLayout.setTranslationX(0);
        fragment.subLayout.clearAnimation();
    }

}
