/*
 * Range seek bar that overrides the parent's size getters so both thumbs are 40 by 40 and the bar
 * is 8 high.
 */
package com.dravotix.somabin1.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class RangeSeekBar extends CrystalRangeSeekbar {
    /**
     * Returned by both thumb getters, which keeps the thumbs square.
     */
    private final int thumbSize = 40;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getThumbHeight() {
        return thumbSize;
    }

    @Override
    protected float getThumbWidth() {
        return thumbSize;
    }

    @Override
    protected float getBarHeight() {
        return 8;
    }
}
