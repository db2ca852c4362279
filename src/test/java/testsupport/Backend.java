package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.ConfigurationApi;
import com.dravotix.somabin1.network.model.config.Configuration;
import com.dravotix.somabin1.utils.MyAppClass;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import app.db.AppDatabaseHelper;
import helpers.AppState;
import server.BackendServer;

/**
 * Starts stubs/server in-process on a free port and points the app's url setting at it; as a rule,
 * for each test.
 */
public final class Backend extends ExternalResource {

    /**
     * Set by before(), so null until the rule has run.
     */
    public BackendServer server;

    @Override
    protected void before() throws IOException {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static BackendServer start() throws IOException {
        // Picasso takes its context from this provider, so it is set up by hand for screens that
        // load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        BackendServer server = new BackendServer(0);
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // Written and committed before loadServerSettings, which reads them back from the context.
        context.getSharedPreferences("url", Context.MODE_PRIVATE).edit()
                .putString("url", server.baseUrl()).putString("API_KEY", server.apiKey()).commit();
        MyAppClass.loadServerSettings(context);
        return server;
    }

    /** Waits for the next activity that the app starts, from any thread; permission requests aside. */
    public static Intent nextStartedActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            // Each call takes the intent off the queue, so permission requests met here are
            // dropped while waiting.
            next[0] = app.getNextStartedActivity();
            return next[0] != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction());
        });
        return next[0];
    }

    /** Stores the backend's configuration as the Splash does, for screens opened without it. */
    public static void storeConfiguration() throws IOException {
        Configuration configuration = RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class)
                .getConfigurationData(MyAppClass.apiKey).execute().body();
        configuration.setId(1);
        AppState.genres = configuration.getGenre();
        AppState.countries = configuration.getCountry();
        new AppDatabaseHelper(RuntimeEnvironment.getApplication()).insertConfiguration(configuration);
    }

    /** Scrolls a list to its end and lets it come to rest, as a user's fling does. */
    public static void scrollToEnd(RecyclerView list) throws Exception {
        // With no items this asks for position -1, so the list needs at least one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // setScrollState is not public, hence reflection. RecyclerView ignores a change to its
        // current state, so passing through dragging makes the change to idle reach scroll
        // listeners, as a fling's end would.
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Clicks the view of the given id in the list's item at position. */
    public static void clickItem(RecyclerView list, int position, int viewId) {
        // The holder exists only once the item is laid out, so it is waited for.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The item's own view is the target when its id matches.
        View target = item.getId() == viewId ? item : item.findViewById(viewId);
        target.performClick();
    }

    /** Idles the main looper until the condition holds, at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // Wall clock, ten seconds from the call; a condition already true returns without any
        // idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The pause lets work on other threads, such as the server, move on before the
                // looper runs again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
