/*
 * Supplies cast options built with a fixed application id. The hook for additional session
 * providers returns null.
 */
package com.dravotix.somabin1.utils;

import android.content.Context;

import java.util.List;

import app.cast.CastOptions;
import app.cast.CastOptionsProvider;

public class MyCastOptionsProvider implements CastOptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        return new CastOptions.Builder()
                .setApplicationId("CC1AD845")
                .build();
    }

    @Override
    public List getAdditionalSessionProviders(Context context) {
        return null;
    }
}
