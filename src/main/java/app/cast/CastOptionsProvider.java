package app.cast;

import android.content.Context;

import java.util.List;

/**
 * Supplies the {@link CastOptions} and additional session providers of the application.
 */
public interface CastOptionsProvider {

    /**
     * Gets the supplied CastOptions for the application.
     *
     * @param context {@link Context} of the application.
     */
    CastOptions getCastOptions(Context context);

    /**
     * Gets the additional session providers.
     *
     * @param context {@link Context} of the application.
     */
    List getAdditionalSessionProviders(Context context);
}
