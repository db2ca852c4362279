/*
 * Loads one item's details from the backend by id and type, fills the poster and text views, and
 * records the item in the recent table. onCreate reads the extras, wires the report button, then
 * starts the details request. show runs only on a 200 answer that has a body, and it calls
 * addToRecent. The report dialog posts the user's text for the same id and type.
 */
package com.dravotix.somabin1.browse;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.single_details.SingleDetails;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.MovieApi;
import com.dravotix.somabin1.utils.MyAppClass;
import com.squareup.picasso.Picasso;

import app.db.AppDatabaseHelper;
import helpers.AppState;
import helpers.MessageHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The details of one movie, series ("vType" tvseries) or channel ("vType" tv), by the extra "id".
 * Opening an item records it in the recent list.
 */
public class DetailsActivity extends AppCompatActivity {

    private String id, vType;
    private ImageView poster;
    private TextView titleText, descriptionText, releaseText, qualityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // id and vType come from the launching Intent and are reused by the details request, the
        // recent row and the report.
        id = getIntent().getStringExtra("id");
        vType = getIntent().getStringExtra("vType");
        poster = findViewById(R.id.poster);
        titleText = findViewById(R.id.title);
        descriptionText = findViewById(R.id.description);
        releaseText = findViewById(R.id.release);
        qualityText = findViewById(R.id.quality);
        Button reportButton = findViewById(R.id.report_btn);
        reportButton.setOnClickListener(v -> showReportDialog());
        // Stays true until onDestroy clears it, so other code can tell that a details screen is
        // open.
        AppState.detailsActivityOpen = true;

        // The callback runs on the main thread, as RetrofitClient sets it up, so it may touch the
        // views directly.
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        api.getDetails(MyAppClass.apiKey, vType, id).enqueue(new Callback<SingleDetails>() {
            @Override
            public void onResponse(@NonNull Call<SingleDetails> call, @NonNull Response<SingleDetails> response) {
                // Any other status code, or an empty body, counts as an error and shows the same
                // message as a network failure.
                if (response.code() == 200 && response.body() != null) {
                    show(response.body());
                } else {
                    new MessageHelper(DetailsActivity.this).showError(getString(R.string.something_went_text));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleDetails> call, @NonNull Throwable t) {
                new MessageHelper(DetailsActivity.this).showError(getString(R.string.something_went_text));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the assignment in onCreate. Without it the flag would stay true after the
        // screen closes.
        AppState.detailsActivityOpen = false;
        super.onDestroy();
    }

    private void show(SingleDetails details) {
        // A channel (vType "tv") is named by tvName. A movie, a series or a null vType is named by
        // title. The chosen name also becomes the recent title.
        String title = "tv".equals(vType) ? details.getTvName() : details.getTitle();
        titleText.setText(title);
        descriptionText.setText(details.getDescription());
        releaseText.setText(details.getRelease());
        qualityText.setText(details.getVideoQuality());
        Picasso.get().load(details.getPosterUrl()).placeholder(R.drawable.poster_placeholder).into(poster);
        addToRecent(title, details);
    }

    /**
     * Replaces an earlier recent row of this item with a new, newest one. A series is recorded at the
     * episode the recent list resumes ("episodeid", "seasonname"), else at its first.
     */
    private void addToRecent(String title, SingleDetails details) {
        AppDatabaseHelper db = new AppDatabaseHelper(this);
        // The old row goes before the insert, so the table ends with one row for this item, not
        // two.
        db.removeRecentItem(id, vType);
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("recent_title", title);
        values.put("recent_image", details.getPosterUrl());
        values.put("recent_type", vType);
        values.put("recent_date", details.getRelease());
        values.put("recent_quality", details.getVideoQuality());
        String episodeId = getIntent().getStringExtra("episodeid");
        String seasonName = getIntent().getStringExtra("seasonname");
        // Example: a series opened with episodeid "e7" and seasonname "S2:E3" is saved with those
        // values. Opened with neither extra, it is saved with its own id and "S1:E1". A movie gets
        // the same fallback, because nothing here checks the type.
        values.put("my_episode_id", episodeId != null ? episodeId : id);
        values.put("recent_season_and_episode_description", seasonName != null ? seasonName : "S1:E1");
        db.insertOrReplace("recent", values, null);
        // Set after the insert, so a reader of AppState.recentChanged finds the row already
        // written.
        AppState.recentChanged = true;
    }

    private void showReportDialog() {
        EditText message = new EditText(this);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.report)
                .setView(message)
                .setPositiveButton(R.string.send, null)
                .create();
        // show() must come before getButton, which returns null until the dialog is shown.
        // Replacing the button's listener after showing means a tap does not close the dialog by
        // itself. The dialog is handed to SendReportCallback along with the activity.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
            // The text is read at tap time, so it is whatever the field holds then, including
            // empty.
            api.sendReport(MyAppClass.apiKey, vType, id, message.getText().toString())
                    .enqueue(new SendReportCallback(this, dialog));
        });
    }
}
