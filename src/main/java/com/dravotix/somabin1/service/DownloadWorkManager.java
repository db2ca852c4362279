/*
 * Runs as a WorkManager worker that reads the "url" and "fileName" inputs. It prepares a database
 * helper, the base URL and the shared cache. When the url is absent it shows a message. doWork
 * reports success whenever it completes, including the missing-url case, so WorkManager does not
 * retry it.
 */
package com.dravotix.somabin1.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.db.AppDatabaseHelper;

import com.dravotix.somabin1.models.Work;

import helpers.AppState;
import helpers.MessageHelper;

import storage.CacheManager;

public class DownloadWorkManager extends Worker {
    Context context;
    AppDatabaseHelper preferences;
    private String baseUrl;
    private CacheManager cache;
    Work work = new Work();
    long downloadId = 0;

    public DownloadWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        preferences = new AppDatabaseHelper(context);
        baseUrl = AppState.BASE_URL;
        cache = CacheManager.getInstance();
        Data data = getInputData();
        String url = data.getString("url");
        String fileName = data.getString("fileName");
        if (url == null) {
            new MessageHelper(context).show("مشکلی پیش آمد!");
        }


        return ListenableWorker.Result.success();
    }


}
