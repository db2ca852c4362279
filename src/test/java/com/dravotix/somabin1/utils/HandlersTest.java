/*
 * Exercises the app's background entry points against the per-test backend: push messages handed
 * to MyFirebaseMessagingService, a push that moves the app to another server, the two download
 * workers run through WorkManager, the notification receiver's registration, and the Cast options'
 * round trip through a Parcel. Pushes go through deliver, which builds the message bundle and
 * calls the service directly. Workers go through run, which waits until WorkManager reports a
 * finished state. Notification cases read the posted notifications and their tap intents through
 * Robolectric's shadows and clear them between cases.
 */
package com.dravotix.somabin1.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.idleUntil;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.SplashScreenActivity;
import com.dravotix.somabin1.browse.TermsActivity;
import com.dravotix.somabin1.models.Work;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.ConfigurationApi;
import com.dravotix.somabin1.service.DownloadUpdateManager;
import com.dravotix.somabin1.service.DownloadWorkManager;
import com.dravotix.somabin1.service.MyNotificationReceiver;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import app.cast.CastOptions;
import server.BackendServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    @Rule
    public final Backend backend = new Backend();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Takes alternating keys and values, so an odd count throws on the missing value. Each call
     * builds a new service and hands it the message, with the sender under "from", which
     * RemoteMessage leaves out of its data; for example, deliver("id", "5") yields the data
     * {id=5}.
     */
    private static void deliver(String... keysAndValues) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    @Test
    public void dataMessagesPostNotificationsUnlessSwitchedOff() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        deliver("title", "New", "body", "Night Market is here", "id", "5", "vtype", "movie", "open", "app");
        // get(0) is the only notification, since nothing had been posted before this push.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals("New", shadowOf(notification).getContentTitle().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("5", tap.getStringExtra("id"));
        // The payload's "vtype" reaches the tap intent as the extra "vType".
        assertEquals("movie", tap.getStringExtra("vType"));

        // The manager is cleared between cases so that get(0) is the notification of the next
        // push.
        manager.cancelAll();
        deliver("title", "Terms", "body", "read", "open", "web", "url", backend.server.baseUrl() + "page/terms");
        Intent web = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(TermsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server.baseUrl() + "page/terms", web.getStringExtra("url"));
        assertEquals("Terms", web.getStringExtra("title"));

        // a push without "open" opens the app, and each notification keeps its own item
        manager.cancelAll();
        deliver("title", "A", "body", "a", "id", "5", "vtype", "movie", "open", "app");
        deliver("title", "B", "body", "b", "id", "2", "vtype", "movie");
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (Notification each : shadowOf(manager).getAllNotifications()) {
            String id = shadowOf(each.contentIntent).getSavedIntent().getStringExtra("id");
            // Title A was sent with id 5 and B with id 2, so a notification whose intent held the
            // other push's id fails here.
            assertEquals(shadowOf(each).getContentTitle().equals("A") ? "5" : "2", id);
        }

        manager.cancelAll();
        // commit writes synchronously, so the service built by the next deliver already reads the
        // switch as off.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("status", false).commit();
        deliver("title", "Muted", "body", "x", "id", "1", "vtype", "movie", "open", "app");
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void changeUrlPointsTheNextRequestAtTheNewServer() throws Exception {
        // Port 0 takes a free port, so this second server can run beside the rule's own.
        BackendServer moved = new BackendServer(0);
        moved.catalogue.addProperty("apiKey", "moved-key");
        moved.start();
        try {
            // customKey carries the new base url and customKey2 the new key, and the asserts below
            // expect both in the "url" preferences.
            deliver("vtype", "change_url", "customKey", moved.baseUrl(), "customKey2", "moved-key");
            assertEquals(moved.baseUrl(), app.getSharedPreferences("url", Context.MODE_PRIVATE).getString("url", null));
            assertEquals("moved-key", app.getSharedPreferences("url", Context.MODE_PRIVATE).getString("API_KEY", null));
            // The request is built after the push, with whatever key MyAppClass holds at that
            // point.
            assertEquals(200, RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class)
                    .getConfigurationData(MyAppClass.apiKey).execute().code());
        } finally {
            // This server is stopped in finally, because the rule stops only its own server.
            moved.stop();
        }
    }

    /**
     * Enqueues one request, then polls until its state is finished (succeeded, failed or
     * cancelled), and returns that final WorkInfo.
     */
    private static WorkInfo run(Class<? extends androidx.work.ListenableWorker> worker, Data input) throws Exception {
        WorkManager manager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        manager.enqueue(request);
        UUID id = request.getId();
        idleUntil(() -> {
            try {
                return manager.getWorkInfoById(id).get().getState().isFinished();
            } catch (Exception e) {
                // get on the future throws checked exceptions, which a BooleanSupplier cannot, so
                // they are rethrown as test failures.
                throw new AssertionError(e);
            }
        });
        return manager.getWorkInfoById(id).get();
    }

    @Test
    public void downloadWorkersSucceedAndWarnWithoutUrl() throws Exception {
        // as androidx.startup would at launch; the app runs in its package's process
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build());
        // The url points at a poster image on the backend, with 1.png as the file name.
        Data withUrl = new Data.Builder().putString("url", backend.server.baseUrl() + "image/poster/1.png").putString("fileName", "1.png").build();
        assertEquals(WorkInfo.State.SUCCEEDED, run(DownloadWorkManager.class, withUrl).getState());
        // Given no url, this worker still ends SUCCEEDED; its warning shows up only as the toast
        // awaited below.
        assertEquals(WorkInfo.State.SUCCEEDED, run(DownloadUpdateManager.class, Data.EMPTY).getState());
        idleUntil(() -> "مشکلی پیش آمد!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void receiverTakesItsBroadcastWithAWork() {
        Intent broadcast = new Intent("download_cancel").setClass(app, MyNotificationReceiver.class).putExtra("work", new Work());
        // A non-empty result means the manifest declares a receiver for this intent.
        assertFalse(app.getPackageManager().queryBroadcastReceivers(broadcast, 0).isEmpty());
        // onReceive is called directly, and the test passes as long as handling the cancel does
        // not throw.
        new MyNotificationReceiver().onReceive(app, broadcast);
    }

    @Test
    public void castOptionsSurviveAParcel() {
        CastOptions options = new MyCastOptionsProvider().getCastOptions(app);
        assertEquals("CC1AD845", options.getReceiverApplicationId());
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // The position is rewound before reading, because writing leaves it at the end of the
        // data.
        parcel.setDataPosition(0);
        CastOptions read = CastOptions.CREATOR.createFromParcel(parcel);
        assertEquals("CC1AD845", read.getReceiverApplicationId());
        assertTrue(read.isRelaunchIfRunning());
        assertTrue(read.isCastingEnabled());
        assertTrue(read.isNotificationEnabled());
        assertFalse(read.isResumeSavedSession());
        // A delta of 0 requires the exact value back.
        assertEquals(options.getVolumeDelta(), read.getVolumeDelta(), 0);
        assertTrue(read.getSupportedNamespaces().isEmpty());
        assertNotNull(read.getMediaOptions());
        // Reading must stop exactly where writing did; extra or missing bytes mean the writer and
        // reader disagree on a field.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void scannerScreenStarts() {
        // setup runs create, start and resume, so this fails if any of them throws.
        assertNotNull(Robolectric.buildActivity(CustomCaptureActivity.class).setup().get());
    }
}
