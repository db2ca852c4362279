/*
 * Retrofit callback for sending a report from DetailsActivity. It shows a success message only for
 * HTTP 200, and an error message for any other status or a network failure. In every case it
 * dismisses the dialog it was given.
 */
package com.dravotix.somabin1.browse;

import android.app.AlertDialog;
import android.util.Log;

import com.dravotix.somabin1.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.MessageHelper;

class SendReportCallback implements Callback {
    final DetailsActivity activity;
    final AlertDialog dialog;

    SendReportCallback(DetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.code() == 200) {
            new MessageHelper(activity.getApplicationContext()).showSuccess("گزارش ارسال شد");
        } else {
            new MessageHelper(activity.getApplicationContext()).showError(activity.getResources().getString(R.string.something_went_text));
        }
        dialog.dismiss();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The failure cause is logged under the tag RPError before the generic error text is
        // shown.
        Log.e("RPError", t.toString());
        new MessageHelper(activity.getApplicationContext()).showError(activity.getResources().getString(R.string.something_went_text));
        dialog.dismiss();
    }
}
