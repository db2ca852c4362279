package helpers;

import android.app.Activity;

import com.dravotix.somabin1.R;

public class ThemeHelper {

    /**
     * Sets the app theme; called before super.onCreate.
     */
    public static void apply(Activity activity) {
        // Must run before any view is inflated, or those views keep the old theme.
        activity.setTheme(R.style.AppTheme);
    }
}
