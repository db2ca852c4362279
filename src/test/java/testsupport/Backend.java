package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dravotix.somabin1.utils.MyAppClass;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Starts stubs/server in-process on a free port and points the app's url setting at it.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer(0);
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("url", Context.MODE_PRIVATE).edit()
                .putString("url", server.baseUrl()).putString("API_KEY", server.apiKey()).commit();
        MyAppClass.loadServerSettings(context);
        return server;
    }

    /** Idles the main looper until the condition holds, at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
