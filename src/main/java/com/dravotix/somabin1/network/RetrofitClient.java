/*
 * Keeps one shared Retrofit for the backend. Callers create the api interfaces from it, so each
 * service targets whatever MyAppClass.baseUrl held when the Retrofit was built.
 */
package com.dravotix.somabin1.network;

import android.os.Handler;
import android.os.Looper;

import com.dravotix.somabin1.utils.MyAppClass;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * A Retrofit for MyAppClass.baseUrl, made anew when the address changes; callbacks run on the
     * main thread.
     */
    public static Retrofit getRetrofitInstance() {
        // Compares against the address the cached Retrofit was built with. Services created
        // earlier keep the old address.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(MyAppClass.baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyAppClass.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
