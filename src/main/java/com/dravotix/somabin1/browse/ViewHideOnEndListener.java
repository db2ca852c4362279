/*
 * At an animation's end, hides DetailsActivity's subtitle layout, then restores its alpha to 1 and
 * clears any view animation, so the layout reappears fully opaque when next shown.
 */
package com.dravotix.somabin1.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewHideOnEndListener extends AnimatorListenerAdapter {
    final DetailsActivity activity;
    ViewHideOnEndListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        activity.subtitleMainLayout.setVisibility(View.GONE);
        activity.subtitleMainLayout.setAlpha(1f);
        activity.subtitleMainLayout.clearAnimation();
    }
}
