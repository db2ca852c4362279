/*
 * A form that submits a content request built from four text fields (name, email, requested title
 * and message) to MovieRequestApi with the app's API key. The send button runs validateForm. It
 * marks every field with an error only when all four are blank, and otherwise calls sendRequest.
 * sendRequest enqueues the call only when every field is non-empty after trimming. Results are
 * reported as success or error toasts through MessageHelper.
 */
package com.dravotix.somabin1.browse;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.MovieRequestApi;
import com.dravotix.somabin1.utils.MyAppClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.MessageHelper;

public class RequestContentActivity extends AppCompatActivity {
    private TextInputEditText nameInput;
    private TextInputEditText emailInput;
    private TextInputEditText movieNameInput;
    private TextInputEditText messageInput;
    private Button sendButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_content);

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the title and up arrow are set only when an
        // action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(" ");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Initialize views
        nameInput = findViewById(R.id.nameEditText);
        emailInput = findViewById(R.id.emailEditText);
        movieNameInput = findViewById(R.id.movieNameEditText);
        messageInput = findViewById(R.id.messageEditText);
        sendButton = findViewById(R.id.sendButton);

        // Each tap runs validation and, if the fields pass, enqueues a new request.
        sendButton.setOnClickListener(this::onSendClicked);
    }

    private void onSendClicked(View view) {
        validateForm();
    }

    /**
     * Reads the four fields, trimmed, at the moment of the tap.
     */
    private void sendRequest() {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String movieName = movieNameInput.getText().toString().trim();
        String message = messageInput.getText().toString().trim();

        // The request is sent only when all four fields are non-empty after trimming; otherwise
        // nothing is sent and the form's error message is shown.
        if (!name.isEmpty() && !email.isEmpty() && !movieName.isEmpty() && !message.isEmpty()) {
            MovieRequestApi movieRequestApi = RetrofitClient.getRetrofitInstance().create(MovieRequestApi.class);

            Call<Void> call = movieRequestApi.submitRequest(MyAppClass.apiKey, name, email, movieName, message);

            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Handle the response from the server
                    if (response.code() == 200) {
                        // Request was successful
                        new MessageHelper(getApplicationContext()).showSuccess(getResources().getString(R.string.request_submitted_toast));
                    } else {
                        // Request failed
                        new MessageHelper(getApplicationContext()).showError(getResources().getString(R.string.something_went_text));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Handle network error
                    new MessageHelper(getApplicationContext()).showError(getResources().getString(R.string.something_went_text));
                }
            });
        } else {
            new MessageHelper(this).showError(getResources().getString(R.string.request_error_toast));
        }
    }

    /**
     * Per-field errors are set only when all four fields are blank. Example: with the name filled
     * and the rest blank, no field errors are set. sendRequest then rejects the form and shows
     * only the general request error.
     */
    private void validateForm() {
        if (nameInput.getText().toString().trim().length() == 0 && emailInput.getText().toString().trim().length() == 0 && movieNameInput.getText().toString().trim().length() == 0 && messageInput.getText().toString().trim().length() == 0) {
            nameInput.setError(getResources().getString(R.string.request_empty_field));
            emailInput.setError(getResources().getString(R.string.request_empty_field));
            movieNameInput.setError(getResources().getString(R.string.request_empty_field));
            messageInput.setError(getResources().getString(R.string.request_empty_field));
            new MessageHelper(this).showError(getResources().getString(R.string.request_error_toast));
        } else {
            sendRequest();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
