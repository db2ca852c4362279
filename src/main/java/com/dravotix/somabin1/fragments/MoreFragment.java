/*
 * Builds the account-and-settings screen. It inflates the layout, reads the saved login flag and
 * user id, and fills the header from the local user table or with sign-in prompts. Each row gets a
 * click listener that starts another activity or opens a URL from string resources, and the push
 * switch persists to the "push" preferences. Signing out clears the Firebase session, the login
 * preference, the local user row and subscription data, then starts MainActivity again. The update
 * row fetches remote configuration over Retrofit and shows either an update dialog or a no-update
 * dialog.
 */
package com.dravotix.somabin1.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DownloadActivity;
import com.dravotix.somabin1.browse.ItemRecentActivity;
import com.dravotix.somabin1.browse.ItemWishListActivity;
import com.dravotix.somabin1.browse.RequestContentActivity;
import com.dravotix.somabin1.browse.TermsActivity;
import com.dravotix.somabin1.database.DatabaseHelper;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.ConfigurationApi;
import com.dravotix.somabin1.network.apis.UserDataApi;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.network.model.config.ApkUpdateInfo;
import com.dravotix.somabin1.network.model.config.Configuration;
import com.dravotix.somabin1.payment.SubscriptionActivity;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.profile.ProfileActivity;
import com.dravotix.somabin1.service.DownloadUpdateManager;
import com.dravotix.somabin1.utils.Constants;
import com.dravotix.somabin1.utils.MyAppClass;
import com.dravotix.somabin1.utils.PreferenceUtils;
import com.dravotix.somabin1.utils.ToastMsg;
import com.dravotix.somabin1.utils.Tools;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Hosted only by MainActivity, because onCreateView casts the host to that class and a different
 * host would throw ClassCastException.
 */
public class MoreFragment extends Fragment {

    private CircularImageView userIcon;
    private TextView userName;
    private TextView userEmail;
    private TextView signOutBtn;
    private LinearLayout myListBtn;
    private LinearLayout downloadsBtn;
    private LinearLayout watchedBtn;
    private LinearLayout subscribeBtn;
    /**
     * Saved user id, passed to getUserData so the server returns this user's profile.
     */
    private String id;
    /**
     * Login flag read once in initComponent, and every gated listener checks it at click time.
     * Nothing in this fragment resets it after sign-out, which instead starts a fresh
     * MainActivity.
     */
    private boolean status = false;
    private SwitchCompat switchCompat;
    private RelativeLayout tvTerms;
    private RelativeLayout requestBtn2;
    private LinearLayout requestBtn;
    private RelativeLayout redWebsite;
    private RelativeLayout redTelegram;
    private RelativeLayout chanTelegram;
    private RelativeLayout updateBtn;
    private RelativeLayout shareLayout;

    /**
     * Used only to call openLoginActivity when a logged-out user taps the sign-in button.
     */
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // Light status bar flag gives dark icons over the header colour set on the next line.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.mWindowColorHeaders));

        // Inflating with a null root means the layout params of the XML root are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_more, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because initComponent looks up every child by id in it.
        initComponent(view);
    }

    private void initComponent(View view) {
        userName = view.findViewById(R.id.userNameTv);
        userEmail = view.findViewById(R.id.userEmailTv);
        signOutBtn = view.findViewById(R.id.signOutBtn);
        myListBtn = view.findViewById(R.id.myListBtn);
        downloadsBtn = view.findViewById(R.id.downloadsBtn);
        watchedBtn = view.findViewById(R.id.watchedBtn);
        subscribeBtn = view.findViewById(R.id.subscribeBtn);
        userIcon = view.findViewById(R.id.userIcon);
        switchCompat = view.findViewById(R.id.notify_switch);
        tvTerms = view.findViewById(R.id.tv_term);
        shareLayout = view.findViewById(R.id.share_layout);
        requestBtn = view.findViewById(R.id.requestBtn);
        redWebsite = view.findViewById(R.id.redSite);
        redTelegram = view.findViewById(R.id.redTG);
        chanTelegram = view.findViewById(R.id.chTG);
        updateBtn = view.findViewById(R.id.update_check);
        requestBtn2 = view.findViewById(R.id.requestBtn2);

        id = PreferenceUtils.getUserId(getActivity());
        // This flag decides which of the two header states is shown below and how most listeners
        // behave.
        status = PreferenceUtils.isLoggedIn(getActivity());
        if (status) {
            // Only the avatar comes from the network, asynchronously. Name and email are read from
            // the local database just below, so they appear without waiting for the request.
            getProfile();
            signOutBtn.setText(getActivity().getResources().getString(R.string.sign_out));
            DatabaseHelper db = new DatabaseHelper(getActivity());

            try {
                // The count check avoids calling getUserData on an empty table, and the finally
                // block closes the helper even if the read throws.
                if (db.getUserDataCount() > 0) {
                    User user = db.getUserData();
                    userName.setText(user.getName());
                    userEmail.setText(user.getEmail());
                }
            } finally {
                db.close();
            }
        } else {
            // Logged out, the header shows prompts and the sign-out button is relabelled as
            // sign-in, so one button serves both actions.
            userName.setText(getActivity().getResources().getString(R.string.login_now));
            userEmail.setText(getActivity().getResources().getString(R.string.get_started));
            signOutBtn.setText(getActivity().getResources().getString(R.string.signin));
        }

        SharedPreferences pref = getActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
        // Defaults to true, so notifications count as enabled until the user switches them off.
        boolean pushState = pref.getBoolean("status", true);
        switchCompat.setChecked(pushState);
        // Forces subscribe and requestBtn2 visible and hides requestBtn, so only requestBtn2's
        // listener can be reached, though both open the same activity.
        subscribeBtn.setVisibility(View.VISIBLE);
        requestBtn2.setVisibility(View.VISIBLE);
        requestBtn.setVisibility(View.GONE);
        // Writes the new switch state back under the same "push" file and "status" key read above,
        // so the switch restores its position next time.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferences preferences = getActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("status", true);
                editor.apply();
            } else {
                SharedPreferences preferences = getActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("status", false);
                editor.apply();
            }
        });

        tvTerms.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), TermsActivity.class)));

        shareLayout.setOnClickListener(v -> Tools.share(getActivity(), ""));

        // Logged in, a confirmation dialog guards sign-out, and Cancel only closes it.
        signOutBtn.setOnClickListener(v -> {
            if (status) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(getActivity().getResources().getString(R.string.logout_dialog))
                        .setPositiveButton(getActivity().getResources().getString(R.string.logout_dialog_ok), (dialog, which) -> {
                            // Firebase signOut runs only when a Firebase user is present.
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            if (user != null) {
                                FirebaseAuth.getInstance().signOut();
                            }

                            // Sets the "login_status" flag in the "login_status" preferences file
                            // to false.
                            SharedPreferences loginPref = getActivity().getSharedPreferences("login_status", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = loginPref.edit();
                            editor.putBoolean("login_status", false);
                            editor.apply();
                            editor.commit();

                            // Deleting the local user row makes the count check above return zero,
                            // so the header shows the logged-out prompts next time.
                            DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
                            databaseHelper.deleteUserData();
                            databaseHelper.close();
                            PreferenceUtils.clearSubscriptionSavedData(getActivity());

                            // Starting MainActivity again rebuilds the screens in the logged-out
                            // state, because this fragment does not refresh its own status flag.
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        }).setNegativeButton(getActivity().getResources().getString(R.string.logout_dialog_cancel), (dialog, which) -> dialog.cancel()).create().show();
            } else {
                // Logged out, the host activity's login flow handles the tap.
                activity.openLoginActivity();
            }
        });

        // The wish list requires login, and a logged-out tap shows an error toast instead.
        myListBtn.setOnClickListener(v -> {
            if (status) {
                Intent intent = new Intent(getActivity(), ItemWishListActivity.class);
                startActivity(intent);
            } else {
                new ToastMsg(getActivity()).toastIconError(getResources().
                        getString(R.string.please_login_first_to_see_favorite_list));
            }
        });

        // Downloads and recently watched lists open without a login check.
        downloadsBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DownloadActivity.class);
            startActivity(intent);
        });

        watchedBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ItemRecentActivity.class);
            startActivity(intent);
        });

        // Subscription requires login, like the wish list.
        subscribeBtn.setOnClickListener(v -> {
            if (status) {
                Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
                startActivity(intent);
            } else {
                new ToastMsg(getActivity()).toastIconError(getResources().getString(R.string.please_login_first));
            }
        });

        // The avatar leads to the profile when logged in, or to Firebase sign-up otherwise.
        userIcon.setOnClickListener(v -> {
            if (status) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FirebaseSignUpActivity.class);
                startActivity(intent);
            }
        });

        requestBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), RequestContentActivity.class);
            startActivity(intent);
        });
        requestBtn2.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), RequestContentActivity.class);
            startActivity(intent);
        });

        // Each of the three link rows opens a URL taken from a string resource with ACTION_VIEW,
        // so the system picks the app that handles it.
        redWebsite.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.app_website)));
            startActivity(browserIntent);
        });

        redTelegram.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.app_telegram)));
            startActivity(browserIntent);
        });
        chanTelegram.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.app_telegramchanel)));
            startActivity(browserIntent);
        });

        updateBtn.setOnClickListener(v -> {
            getConfigurationData();
        });

    }

    /**
     * Fetches the server configuration with the app API key and compares its APK version code via
     * isNeedUpdate to choose between the update dialog and the "no update" dialog.
     */
    private void getConfigurationData() {
        Retrofit retrofit = RetrofitClient.getRetrofitInstance();
        ConfigurationApi api = retrofit.create(ConfigurationApi.class);
        Call<Configuration> call = api.getConfigurationData(MyAppClass.API_KEY);
        // The callback runs after the network round trip, so the fragment may no longer be
        // attached by then; a detached fragment shows nothing.
        call.enqueue(new Callback<Configuration>() {
            @Override
            public void onResponse(Call<Configuration> call, Response<Configuration> response) {
                if (!isAdded()) return;
                // Only a 200 response with a non-null body leads to a dialog. Other codes and an
                // empty body do nothing visible.
                if (response.code() == 200) {
                    Configuration configuration = response.body();
                    if (configuration != null) {
                        {
                            if (isNeedUpdate(configuration.getApkUpdateInfo().getVersionCode())) {
                                showAppUpdateDialog(configuration.getApkUpdateInfo());
                            } else {
                                // Not cancelable, so the user must press OK to close it.
                                new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme)
                                        .setTitle(getResources().getString(R.string.app_no_update_title))
                                        .setPositiveButton(getResources().getString(R.string.app_update_ok_btn),
                                                (dialog1, which) -> dialog1.dismiss())
                                        .setMessage(getResources().getString(R.string.app_no_update_desc))
                                        .setCancelable(false)
                                        .show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Configuration> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" before logging. The
                // user sees nothing on failure.
                Log.e("ConfigError", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Loads the user's avatar from the server, using the saved id, into userIcon.
     */
    private void getProfile() {
        Retrofit retrofit = RetrofitClient.getRetrofitInstance();
        UserDataApi api = retrofit.create(UserDataApi.class);
        Call<User> call = api.getUserData(MyAppClass.API_KEY, id);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Only a 200 response loads the image. Picasso shows the account icon while
                // loading and again if the load fails.
                if (response.code() == 200) {
                    User user = response.body();
                    Picasso.get().load(user.getImageUrl()).placeholder(R.drawable.ic_account_circle_black).error(R.drawable.ic_account_circle_black).into(userIcon);

                }
            }

            // On failure the avatar keeps whatever the layout set.
            @Override
            public void onFailure(Call<User> call, Throwable t) {
            }
        });
    }

    /**
     * Parses the remote version code and reports an update when it exceeds 50. For example "51"
     * gives 51 > 50, which is true, and "50" gives false. A non-numeric string makes parseInt
     * throw NumberFormatException.
     */
    private boolean isNeedUpdate(String remoteVersionCode) {
        int Rmot = Integer.parseInt(remoteVersionCode);
        return Rmot > 50;
    }

    /**
     * One listener serves both buttons and tells them apart by the button constant it receives.
     */
    private void showAppUpdateDialog(ApkUpdateInfo apkUpdateInfo) {
        DialogInterface.OnClickListener dialogClickListener = (dialog, btn) -> {
            if (btn == DialogInterface.BUTTON_POSITIVE) {
                new ToastMsg(getContext()).toastIconSuccess(getResources().getString(R.string.downloading_update_toast));
                dialog.dismiss();
                // The APK URL opens in whatever app handles ACTION_VIEW, so the download happens
                // outside this app rather than through downloadFile.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpdateInfo.getApkUrl()));
                startActivity(browserIntent);
            } else if (btn == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
            }
        };
        // Not cancelable, so it closes only through its two buttons. The message puts the version
        // name and the what's-new text on either side of a blank line.
        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme)
                .setTitle(getResources().getString(R.string.app_update_title))
                .setMessage("نسخه : " + apkUpdateInfo.getVersionName() + "\n\n" + apkUpdateInfo.getWhatsNew())
                .setPositiveButton(getResources().getString(R.string.app_update_btn), dialogClickListener)
                .setNegativeButton("بعدا", dialogClickListener)
                .setCancelable(false)
                .show();
    }

    /**
     * Queues a one-time DownloadUpdateManager work request with the URL under the "url" input key.
     * A null or empty URL returns before anything is queued.
     */
    public void downloadFile(String apkUrl) {
        if (apkUrl == null || apkUrl.isEmpty()) {
            return;
        }
        Data data = new Data.Builder()
                .putString("url", apkUrl).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadUpdateManager.class)
                .setInputData(data)
                .build();
        // The request id is stored in the static Constants.workId before enqueueing, and each call
        // overwrites the previous id.
        Constants.workId = workRequest.getId().toString();
        // getContext is non-null only while the fragment is attached, so this must be called while
        // it is attached.
        WorkManager.getInstance(getContext()).enqueue(workRequest);
    }
}
