/*
 * Finishes the call panel's slide-out from MoreFragment.hidePanels: at animation end, callLayout
 * is hidden, moved back to zero X offset and its slide-in animation is cleared.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CallLayHideListener extends AnimatorListenerAdapter {
    final MoreFragment fragment;

    CallLayHideListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.callLayout.setVisibility(View.GONE);
        fragment.callLayout.setTranslationX(0);
        fragment.callLayout.clearAnimation();
    }

}
