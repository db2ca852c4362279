/*
 * Shows the profile after checking the session. A signed-out user is redirected before any layout
 * is set or request is made. Otherwise the activity fetches the user by the stored id and fills in
 * name, email and avatar when the reply arrives. A failed or non-200 reply shows a generic error
 * toast instead.
 */
package com.dravotix.somabin1.profile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.UserDataApi;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.utils.MyAppClass;
import com.squareup.picasso.Picasso;

import helpers.AuthHelper;
import helpers.MessageHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's name, email and avatar, from the backend; a signed-out user is sent to
 * the sign-up screen.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return matters: without it, the layout and the network call would still run on an
        // activity that is finishing.
        if (!AuthHelper.isLoggedIn(this)) {
            startActivity(new Intent(this, FirebaseSignUpActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_profile);
        TextView nameText = findViewById(R.id.name);
        TextView emailText = findViewById(R.id.email);
        ImageView avatar = findViewById(R.id.user_iv);
        UserDataApi api = RetrofitClient.getRetrofitInstance().create(UserDataApi.class);
        // isLoggedIn was true just above, so getUserId returns the stored user_id rather than the
        // null of its logged-out branch.
        api.getUserData(MyAppClass.apiKey, AuthHelper.getUserId(this)).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.code() == 200 && response.body() != null) {
                    nameText.setText(response.body().getName());
                    emailText.setText(response.body().getEmail());
                    // The placeholder icon shows until Picasso delivers the image.
                    Picasso.get().load(response.body().getImageUrl()).placeholder(R.drawable.ic_account_circle_black).into(avatar);
                } else {
                    new MessageHelper(ProfileActivity.this).showError(getString(R.string.something_went_text));
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                new MessageHelper(ProfileActivity.this).showError(getString(R.string.something_went_text));
            }
        });
    }
}
