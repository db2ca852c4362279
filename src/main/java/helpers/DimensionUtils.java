/*
 * Two unrelated helpers: dpToPx rounds dp times screen density, so 10 dp at density 2.625 gives
 * 26, and share sends plain text through a chooser.
 */
package helpers;

import android.content.Context;
import android.content.Intent;

import com.dravotix.somabin1.R;

import app.config.Constants;

public class DimensionUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The app name follows the text with no separator, then come a newline and the site
        // address.
        intent.putExtra(Intent.EXTRA_TEXT, text + context.getString(R.string.app_name) + "\n" + Constants.redSiteUrl);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
