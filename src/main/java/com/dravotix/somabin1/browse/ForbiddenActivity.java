/*
 * Shows the "nothing found" layout and logs one analytics select-content event named
 * "adblocker_activity" when the screen is created; pressing back ends the app instead of returning
 * to an earlier screen.
 */
package com.dravotix.somabin1.browse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dravotix.somabin1.R;

public class ForbiddenActivity extends AppCompatActivity {

    private FirebaseAnalytics analytics;

    @Override
    public void onBackPressed() {
        // The process is killed first, so back closes the whole app rather than revealing the
        // activity underneath; the two finish calls come after it.
        android.os.Process.killProcess(android.os.Process.myPid());
        finishAffinity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_nothing_found);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "adblocker_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
