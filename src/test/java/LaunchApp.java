import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravotix.somabin1.SplashScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import testsupport.Backend;

/**
 * Starts the app as its host would: stubs/server in-process, the launcher activity with the
 * launcher intent, then each activity the app starts, until it rests. Saves a PNG of each screen
 * (and of each tab of the main screen) under target/screens/ and prints what it shows.
 * Run by the README's start command; not named *Test, so the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * Counts saved screens; its two-digit prefix keeps the PNG files in the order taken.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        // Started before the first activity so its first requests find a server.
        BackendServer server = Backend.start();
        new File("target/screens").mkdirs();
        // Same action, category and component as a launcher tap, so code that reads the launch
        // intent sees what it would on a device.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreenActivity.class.getName());
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        while (activity != null) {
            settle();
            save(activity);
            BottomNavigationView tabs = activity.findViewById(com.dravotix.somabin1.R.id.bottom_navigation);
            if (tabs != null) {
                Menu menu = tabs.getMenu();
                // Starts at 1 because the tab shown on arrival was just saved.
                for (int i = 1; i < menu.size(); i++) {
                    tabs.setSelectedItemId(menu.getItem(i).getItemId());
                    settle();
                    save(activity);
                }
            }
            // Null means nothing new started within the wait, which ends the run.
            activity = next();
        }
        server.stop();
    }

    /** The next activity the app starts within a few seconds, launched the way Android does; null when it rests. */
    private Activity next() throws Exception {
        // 400 rounds of a 10 ms sleep and a looper idle give the app about four seconds to start
        // its next screen.
        for (int i = 0; i < 400; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component, such as a chooser or a link, is taken off the queue and
            // not built.
            if (started != null && started.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, started).setup().get();
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** Lets real and the looper's time pass together, so delayed work such as Picasso's delivery runs. */
    private static void settle() throws InterruptedException {
        // 150 steps of 10 ms move both clocks about 1.5 s; sleeping alone leaves the paused
        // looper's clock still, and idling alone does not wait for other threads.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it shows and belongs to this activity, so one left from an
        // earlier screen is not saved again.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            root = dialog.getWindow().getDecorView();
        }
        // A view not yet laid out has size 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = String.format("target/screens/%02d-%s.png", ++shot, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(name + "  " + activity.getClass().getName() + "\n    " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden or fully clipped views are skipped together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
