/*
 * When an animation ends, hides DetailsActivity's subtitle layout and resets its alpha to 1, so
 * the layout is fully opaque when it is next made visible.
 */
package com.dravotix.somabin1.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SubtitleLayoutHideListener extends AnimatorListenerAdapter {
    final DetailsActivity activity;
    SubtitleLayoutHideListener(DetailsActivity activity) {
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
