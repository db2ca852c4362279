/*
 * Receives Firebase Cloud Messaging data messages and either switches the app to a new server
 * address and API key or posts a notification. onMessageReceived routes each message by its
 * "vtype" value. A "change_url" message saves the two custom keys and copies them into MyAppClass.
 * If isAppInForeground finds one of five app activities on top of a task, it also schedules a
 * relaunch and ends the process. Any other message goes to showNotification, unless the "status"
 * flag in the "push" preferences is false; there the payload's keys choose the screen to open, the
 * images to fetch and the text shown.
 */
package com.dravotix.somabin1.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.SplashScreenActivity;
import com.dravotix.somabin1.browse.TermsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Builds and posts one notification from the message's data map, where every key is optional.
     * Image downloads run synchronously on the calling thread before the notification is posted.
     */
    private void showNotification(Map<String, String> data){

        String id = data.get("id");
        String vType = data.get("vtype");
        String open = data.get("open");
        String urlPath = data.get("url");

        // Only an "open" value of "web", in any case, leads to TermsActivity; a null or any other
        // value falls back to SplashScreenActivity, since "web".equalsIgnoreCase(null) is false.
        Intent intent = !"web".equalsIgnoreCase(open) ? new Intent(getApplicationContext(), SplashScreenActivity.class) : new Intent(getApplicationContext(), TermsActivity.class);
        if (!"web".equalsIgnoreCase(open)) {
            // The splash branch passes the item id and type on as extras, while the web branch
            // passes the page url and title instead.
            intent.putExtra("id", id);
            intent.putExtra("vType", vType);
            // Both branches set the same flags, so an activity instance already in the task is
            // brought forward rather than stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            intent.putExtra("url", urlPath);
            intent.putExtra("title", data.get("title"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        // Stays null when there is no picture or its download fails; setLargeIcon then gets null
        // and the notification shows no large icon.
        Bitmap pictureBitmap = null;
        try {
            String url = data.get("picture");
            if (url != null && !url.isEmpty()) {
                URL pictureUrl = new URL(url);
                InputStream input = pictureUrl.openConnection().getInputStream();
                // decodeStream returns null for data it cannot decode, which ends up the same as
                // having no picture.
                pictureBitmap = BitmapFactory.decodeStream(input);
                input.close();
            }
        } catch (IOException e) {
            // A malformed URL or network error only loses the image; the notification is still
            // built and posted.
            e.printStackTrace();
        }


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(pictureBitmap)
                .setColor(getApplicationContext().getResources().getColor(R.color.colorAccent))
                .setLights(Color.RED, 1000, 300)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notifications)
        ;

        //set big picture for Notification, reusing the downloaded picture
        String picture = data.get("picture");
        // The expanded style is attached whenever a picture URL was given, even if its download
        // failed and pictureBitmap is null.
        if (picture !=null && !picture.isEmpty()) {
            try {
                String icon = data.get("icon");
                NotificationCompat.BigPictureStyle style;
                if (icon != null && !icon.isEmpty()) {
                    // A non-empty icon URL is fetched here as the large icon shown in the expanded
                    // view.
                    URL iconUrl = new URL(icon);
                    InputStream inputIcon = iconUrl.openConnection().getInputStream();

                    style = new NotificationCompat.BigPictureStyle()
                            .bigPicture(pictureBitmap)
                            .bigLargeIcon(BitmapFactory.decodeStream(inputIcon))
                            .setSummaryText(data.get("body"));
                    inputIcon.close();
                } else {
                    style = new NotificationCompat.BigPictureStyle()
                            .bigPicture(pictureBitmap)
                            .setSummaryText(data.get("body"));
                }
                builder.setStyle(style);
            } catch (IOException e) {
                // If the icon download fails, no style is set at all, so the expanded picture is
                // lost along with the icon.
                e.printStackTrace();
            }
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the same channel id string as the builder, which ties the notification to this
            // channel on Android 8.0 and later, where a channel must exist before posting to it.
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), "FCM",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription("Firebase Cloud Messaging");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        // Each notification has its own id, which is also its intent's request code, so a new one
        // neither replaces an earlier notification nor the item that it opens.
        int notificationId = (int) System.nanoTime();
        // The cast keeps only the low 32 bits of nanoTime, so the id may be negative; any int is
        // accepted as both notification id and request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();

        Log.d("FROM",remoteMessage.getFrom());

        String vType = data.get("vtype");
        String serverUrl = data.get("customKey");
        String apiKey = data.get("customKey2");

        // Matches with contains, so any vtype holding "change_url" triggers the switch; such
        // messages never show a notification, and if either key is missing nothing happens at all.
        if (vType != null && vType.contains("change_url")) {
            if (serverUrl != null && apiKey != null) {
                // Saved so the new address and key outlive the process, while the two static
                // fields below update the running app at once.
                getSharedPreferences("url", MODE_PRIVATE)
                        .edit()
                        .putString("url",serverUrl)
                        .putString("API_KEY", apiKey)
                        .apply();

                MyAppClass.baseUrl = serverUrl;
                MyAppClass.apiKey = apiKey;

                // restart the app so the new server settings take effect
                if (isAppInForeground()) {
                    Intent restartIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
                    // FLAG_CANCEL_CURRENT drops any earlier restart intent with this fixed request
                    // code, so only one relaunch is pending.
                    PendingIntent restartPendingIntent = PendingIntent.getActivity(getApplicationContext(), 123456, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                    // The alarm fires about 100 ms later by wall clock and must be set before
                    // System.exit ends the process, so the app comes back through
                    // SplashScreenActivity.
                    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartPendingIntent);
                    // When the app is not in the foreground it is not restarted; only the saved
                    // values and static fields change.
                    System.exit(0);
                }
            }
        } else {

            SharedPreferences sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);

            // Notifications are on by default; only an explicit false stored under "status"
            // suppresses them.
            if (sharedPreferences.getBoolean("status", true)) {
                showNotification(data);
            }

        }
    }

    /**
     * Returns true as soon as any running task has one of five app activities on top, compared by
     * the full text of its component name ignoring case; other activities of the app do not count.
     */
    public boolean isAppInForeground() {
        boolean isForegroundCheck = false;
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many tasks as the system will report.
        List<ActivityManager.RunningTaskInfo> foregroundTaskInfos = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        for(int i = 0 ; i < foregroundTaskInfos.size(); i++){
            //check whether one of the app's activities is on top of a task

            if(foregroundTaskInfos.get(i).topActivity.toString()
                    .equalsIgnoreCase("ComponentInfo{com.dravotix.somabin1/com.dravotix.somabin1.MainActivity}")){
                isForegroundCheck = true;
                break;
            }else if (foregroundTaskInfos.get(i).topActivity.toString()
                    .equalsIgnoreCase("ComponentInfo{com.dravotix.somabin1/com.dravotix.somabin1.SplashScreenActivity}")){
                isForegroundCheck = true;
                break;
            }else if (foregroundTaskInfos.get(i).topActivity.toString()
                    .equalsIgnoreCase("ComponentInfo{com.dravotix.somabin1/com.dravotix.somabin1.DetailsActivity}")){
                isForegroundCheck = true;
                break;
            }else if (foregroundTaskInfos.get(i).topActivity.toString()
                    .equalsIgnoreCase("ComponentInfo{com.dravotix.somabin1/com.dravotix.somabin1.SignUpActivity}")){
                isForegroundCheck = true;
                break;
            }else if (foregroundTaskInfos.get(i).topActivity.toString()
                    .equalsIgnoreCase("ComponentInfo{com.dravotix.somabin1/com.dravotix.somabin1.LoginActivity}")){
                isForegroundCheck = true;
                break;
            }
        }

        //is one of the app's activities in foreground
        return isForegroundCheck;
    }
}
