/*
 * Collects email, password and name, checks that none is blank, and signs in through FirebaseAuth.
 * It then calls the backend's signIn with the Firebase uid to get the User. On HTTP 200 with a
 * body, saveUser replaces the local user row, writes the session and restarts at the Splash in a
 * fresh task. Any other outcome shows a generic error toast and leaves the screen as it was.
 */
package com.dravotix.somabin1.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.SplashScreenActivity;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.UserDataApi;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.utils.MyAppClass;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.db.AppDatabaseHelper;
import helpers.AuthHelper;
import helpers.MessageHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up and sign-in: signs in through Firebase Auth, asks the backend for the user, stores it and
 * returns to the Splash, which checks the account's subscription and device.
 */
public class FirebaseSignUpActivity extends AppCompatActivity {

    private EditText emailInput, passwordInput, nameInput;
    private Button signUpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);
        nameInput = findViewById(R.id.name);
        signUpButton = findViewById(R.id.signup_btn);
        signUpButton.setOnClickListener(v -> signUp());
    }

    private void signUp() {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        String name = nameInput.getText().toString().trim();
        boolean valid = true;
        // Loops over all three fields instead of stopping at the first, so every empty field gets
        // its own error at once. A field of only spaces counts as empty, though the password
        // itself is sent untrimmed.
        for (EditText field : new EditText[]{emailInput, passwordInput, nameInput}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.request_empty_field));
                valid = false;
            }
        }
        if (!valid) {
            return;
        }
        // A null result is treated as a wrong password, and nothing is sent to the backend.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        if (firebaseUser == null) {
            passwordInput.setError(getString(R.string.wrong_password));
            return;
        }
        // Disabled before the request so repeated taps cannot queue a second call; both callbacks
        // re-enable it.
        signUpButton.setEnabled(false);
        UserDataApi api = RetrofitClient.getRetrofitInstance().create(UserDataApi.class);
        api.signIn(MyAppClass.apiKey, firebaseUser.getUid(), email, name).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                signUpButton.setEnabled(true);
                // Only status 200 counts; any other 2xx code, or a 200 with no body, takes the
                // error branch.
                if (response.code() == 200 && response.body() != null) {
                    saveUser(response.body());
                } else {
                    new MessageHelper(FirebaseSignUpActivity.this).showError(getString(R.string.something_went_text));
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                signUpButton.setEnabled(true);
                new MessageHelper(FirebaseSignUpActivity.this).showError(getString(R.string.something_went_text));
            }
        });
    }

    private void saveUser(User user) {
        AppDatabaseHelper db = new AppDatabaseHelper(this);
        // clearUsers runs before insertUser so that the new row is not removed by it.
        db.clearUsers();
        db.insertUser(user);
        AuthHelper.saveSession(this, user.getUserId(), user.getName());
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK drops this screen and everything under it, so Back
        // from the Splash cannot return here; finish then ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
