/*
 * Reads a serialized Work from the "work" extra and takes the absolute value of its download id as
 * a notification id, with 0 when the extra is absent.
 */
package com.dravotix.somabin1.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.db.AppDatabaseHelper;

import com.dravotix.somabin1.models.Work;

public class MyNotificationReceiver extends BroadcastReceiver {

    AppDatabaseHelper preferences;
    @Override
    public void onReceive(Context context, Intent intent) {
        preferences = new AppDatabaseHelper(context);
        // The cast throws ClassCastException if the extra holds another type.
        Work work = (Work) intent.getSerializableExtra("work");
        long downloadId = work != null ? work.getDownloadId() : 0;
        long notificationId = Math.abs(downloadId);
        if (intent.getAction() != null) {
            intent.getAction().hashCode();
        }
    }
}
