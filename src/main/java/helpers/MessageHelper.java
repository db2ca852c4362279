/*
 * Every show variant ends in show, which posts a short toast to the main looper, so errors,
 * successes and warnings look the same. The application context is kept, so a pending toast holds
 * no activity.
 */
package helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages as toasts; safe to call from a worker thread.
 */
public class MessageHelper {

    private final Context context;

    public MessageHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    public void showMessage(String message) {
        show(message);
    }

    public void showError(String message) {
        show(message);
    }

    public void showSuccess(String message) {
        show(message);
    }

    public void showWarning(String message) {
        show(message);
    }
}
