/*
 * Builds the account and settings tab. onViewCreated hands the view to bindViews, which fills it
 * from the local database, PrefsStore and the "push" preferences, and wires each row's click to
 * one private handler. Subtitle preview settings (size, text color and background color) are
 * changed in place on subtitleText1 and subtitleText2 and written to PrefsStore on every change,
 * so the next bindViews restores them. Two slide-in panels share the bgLayout backdrop: the show
 * methods animate them in, and the hide methods slide them out with listener classes that reset
 * visibility and offset when the animation ends. The user image and the update check run as
 * enqueued Retrofit calls whose callbacks update views later.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravotix.somabin1.MainActivity;
import com.dravotix.somabin1.R;
import com.dravotix.somabin1.SplashScreenActivity;
import com.dravotix.somabin1.browse.ItemRecentActivity;
import com.dravotix.somabin1.browse.ItemWishListActivity;
import com.dravotix.somabin1.browse.RequestContentActivity;
import com.dravotix.somabin1.browse.TermsActivity;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.ConfigurationApi;
import com.dravotix.somabin1.network.apis.UserDataApi;
import com.dravotix.somabin1.network.model.User;
import com.dravotix.somabin1.network.model.config.ApkUpdateInfo;
import com.dravotix.somabin1.network.model.config.Configuration;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.profile.ProfileActivity;
import com.dravotix.somabin1.utils.MyAppClass;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.Constants;
import app.db.AppDatabaseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.PrefsStore;
import helpers.AuthHelper;
import helpers.MessageHelper;
import helpers.DimensionUtils;

public class MoreFragment extends Fragment {

    TextView userNameText, userEmailText, appBottomText, signOutText, userSubText, subtitleText1, subtitleText2;
    LinearLayout myListLayout, downloadsLayout, watchedLayout, subLayout, callLayout, callUsLayout, subtitleLayout,
            clearCacheLayout,redSiteLayout, redTelegramLayout, chTelegramLayout;
    RelativeLayout termsLayout, shareLayout, updateCheckLayout;
    Button subscribeButton;
    View bgLayout;
    ImageView notifEnabledImage, closeImage, closeSubImage;
    RoundedImageView userIcon;
    /**
     * Set once in bindViews from AuthHelper; the click handlers read this flag rather than
     * checking the login state again.
     */
    boolean loggedIn = false;
    String userId;
    MainActivity mainActivity;
    SwitchCompat notifySwitch;
    /**
     * Current subtitle size; it starts at 20, but bindViews replaces it with the stored TXT_SIZE
     * before any button can change it.
     */
    double textSize=20;
    /**
     * Indices into the text and background color name arrays, mirrored into prefs under
     * txt_COLOR_CODE and BG_COLOR_CODE.
     */
    int txtColorCode,bgColorCode;
    LinearLayout requestLayout,profileLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity or this cast throws ClassCastException; the reference is
        // used later for openLogin and for finishing the task on sign-out.
        mainActivity = (MainActivity) requireActivity();
        // Inflated without a parent, so the layout params that the root declares in XML are not
        // resolved against a container.
        View root = inflater.inflate(R.layout.fragment_more, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup runs here, after the view exists, because every handler below reads fields
        // that bindViews assigns.
        bindViews(view);

    }

    private void bindViews(View view) {
        subtitleText1 = view.findViewById(R.id.subtitle_text_text1);
        subtitleText2 = view.findViewById(R.id.subtitle_text_text2);
        appBottomText = view.findViewById(R.id.app_bottom_text);
        userNameText = view.findViewById(R.id.userNameTv);
        userEmailText = view.findViewById(R.id.userEmailTv);
        userSubText = view.findViewById(R.id.user_sub);
        signOutText = view.findViewById(R.id.signOutBtn);
        myListLayout = view.findViewById(R.id.myListBtn);
        downloadsLayout = view.findViewById(R.id.downloadsBtn);
        watchedLayout = view.findViewById(R.id.watchedBtn);
        subscribeButton = view.findViewById(R.id.subscribeBtn);
        bgLayout = view.findViewById(R.id.bg_lay);
        callLayout = view.findViewById(R.id.call_lay);
        subLayout = view.findViewById(R.id.sub_lay);
        closeImage = view.findViewById(R.id.close);
        closeSubImage = view.findViewById(R.id.close_sub);
        callUsLayout = view.findViewById(R.id.callusBtn);
        clearCacheLayout = view.findViewById(R.id.clearcachBtn);
        subtitleLayout = view.findViewById(R.id.subtitleBtn);
        userIcon = view.findViewById(R.id.userIcon);
        notifySwitch = view.findViewById(R.id.notify_switch);
        notifEnabledImage = view.findViewById(R.id.notifenabled);
        termsLayout = view.findViewById(R.id.tv_term);
        shareLayout = view.findViewById(R.id.share_layout);
        requestLayout = view.findViewById(R.id.requestBtn);
        profileLayout = view.findViewById(R.id.profilebtn);
        redSiteLayout = view.findViewById(R.id.redSite);
        redTelegramLayout = view.findViewById(R.id.redTG);
        chTelegramLayout = view.findViewById(R.id.chTG);
        updateCheckLayout =view.findViewById(R.id.update_check);

        // One helper serves the configuration, subscription and user reads below, and it is closed
        // in both login branches further down.
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(getContext());

        appBottomText.setText(dbHelper.getConfiguration().getAdsConfig().getAdmobAppId());


        // The subtitle and call-us rows each open their own panel over the shared bgLayout, and
        // each panel has its own close icon wired just below.
        subtitleLayout.setOnClickListener(view16 -> showSubPanel(view16));
        callUsLayout.setOnClickListener(view17 -> showCallPanel(view17));
        closeImage.setOnClickListener(view18 -> hidePanels(view18));
        closeSubImage.setOnClickListener(view18 -> hideAllPanels(view18));
        clearCacheLayout.setOnClickListener(view14 -> confirmClearCache(view14));

        // This single PrefsStore instance is passed to the size and color handlers, so they write
        // to the same store this method reads from.
        PrefsStore prefsStore = new PrefsStore(getContext());
        /** subtitle config items init and functionalities**/
        TextView sizeTxt = view.findViewById(R.id.size_txt);
        ImageView sizePlusButton = view.findViewById(R.id.size_plus);
        ImageView sizeNegButton = view.findViewById(R.id.size_neg);
        EditText txtColorEdittext = view.findViewById(R.id.txt_color_spinner);
        EditText bgColorEdittext = view.findViewById(R.id.bg_color_spinner);

        // Size, text color and background color are read back from the values the handlers below
        // save, so the preview looks as it did after the last change.
        textSize = prefsStore.get("TXT_SIZE");
        // Double.toString always shows one decimal, so a stored 20 appears as "20.0".
        sizeTxt.setText(Double.toString(textSize));
        subtitleText1.setTextSize(prefsStore.get("TXT_SIZE"));
        subtitleText1.setTextColor(prefsStore.get("TXT_COLOR"));
        subtitleText1.setBackgroundColor(prefsStore.get("BG_COLOR"));
        // BG_COLOR is applied both as subtitleText1's background and as subtitleText2's text
        // color, matching how applyBgColor saves it.
        subtitleText2.setTextColor(prefsStore.get("BG_COLOR"));


        sizePlusButton.setOnClickListener(v -> increaseTextSize(sizeTxt, prefsStore, v));

        sizeNegButton.setOnClickListener(v -> decreaseTextSize(sizeTxt, prefsStore, v));


        /**initial values for texts and txt colors **/
        List<String> bgColorNames = new ArrayList<>();
        // The list order is the index order that applyBgColor switches on: entry 0 maps to
        // transparent and entries 1 to 7 map to the colors in turn, so a new entry must be added
        // in both places.
        bgColorNames.add("بی رنگ");
        bgColorNames.add("سیاه");
        bgColorNames.add("سفید");
        bgColorNames.add("خاکستری");
        bgColorNames.add("سبز");
        bgColorNames.add("قرمز");
        bgColorNames.add("آبی");
        bgColorNames.add("زرد");


        List<String> txtColorNames = new ArrayList<>();
            // Seven entries, indexed 0 to 6 to match the branches in applyTxtColor. This list has
            // no transparent entry, so the same color has different indices in the two lists:
            // black is 0 here and 1 in the background list.
            txtColorNames.add("سیاه");
            txtColorNames.add("سفید");
            txtColorNames.add("خاکستری");
            txtColorNames.add("سبز");
            txtColorNames.add("قرمز");
            txtColorNames.add("آبی");
            txtColorNames.add("زرد");


        // The dialog builder takes a String array, so each list is copied into one.
        final String[] bg_dlg_colors = new String[bgColorNames.size()];
        for (int i = 0; i < bgColorNames.size(); i++) {
            bg_dlg_colors[i] = (bgColorNames.get(i));
        }
        final String[] txt_dlg_colors = new String[txtColorNames.size()];
        for (int i = 0; i < txtColorNames.size(); i++) {
            txt_dlg_colors[i] = (txtColorNames.get(i));
        }
        // The stored codes index the arrays directly, so they must stay within 0..6 for text and
        // 0..7 for background, or the lookups throw ArrayIndexOutOfBoundsException.
        txtColorCode = prefsStore.get("txt_COLOR_CODE");
        bgColorCode = prefsStore.get("BG_COLOR_CODE");
        txtColorEdittext.setText(txt_dlg_colors[prefsStore.get("txt_COLOR_CODE")]);
        txtColorEdittext.setOnClickListener(view19 -> showTxtColorDialog(txt_dlg_colors, prefsStore, view19));
        bgColorEdittext.setText(bg_dlg_colors[prefsStore.get("BG_COLOR_CODE")]);
        bgColorEdittext.setOnClickListener(view110 -> showBgColorDialog(bg_dlg_colors, prefsStore, view110));


        // The subscribe button is always shown; the subscription branch only changes its label.
        subscribeButton.setVisibility(View.VISIBLE);

        userId = AuthHelper.getUserId(requireActivity());
        boolean hasSubscribed = AuthHelper.hasSubscription(getContext());

        // The remaining days come from the fixed expiry date in Constants, while the package title
        // from the database decides which message is shown.
        if (hasSubscribed){
            //Validate subscription expiry date and update UI
            String subExpiryDate = Constants.expireDate;

            Date firstDate = null;
            try {
                // If parsing fails, firstDate stays null and the diff on the next lines throws.
                // The expected format is year-month-day, e.g. "2025-03-05".
                firstDate = new SimpleDateFormat("yyyy-MM-dd").parse(subExpiryDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date currentDate = Calendar.getInstance().getTime();
            long diff = firstDate.getTime() - currentDate.getTime();
            long timeInMilliseconds = Math.abs(diff);
            // TimeUnit.convert truncates, so 60 hours left become 2 days, and the text, which adds
            // one, shows 3.
            long days = TimeUnit.DAYS.convert(timeInMilliseconds, TimeUnit.MILLISECONDS);
            // Any package title other than "Free" counts as paid; this branch also relabels the
            // button as a renewal action.
            if (!dbHelper.getSubscription().getPackageTitle().equals("Free")){
                userSubText.setText((days + 1) + " روز از اشتراک شما باقی مانده");
                subscribeButton.setText("تمدید زمان اشتراک");
            } else {
                userSubText.setText("اشتراک شما به پایان رسیده");
            }
        } else {
            userSubText.setText("اشتراک شما به پایان رسیده");
        }


        // This flag decides the header texts and the sign-out row label, and it also controls what
        // the wishlist, subscribe, profile and sign-out handlers do later.
        loggedIn = AuthHelper.isLoggedIn(requireActivity());
        if(loggedIn){
            // This call fetches only the profile image. The name and email come from the local
            // user row below, so the header fills in before the request returns.
            loadUserData();
            signOutText.setText(requireActivity().getResources().getString(R.string.sign_out));
            try {
                int usersNumber = dbHelper.countUsers();
                // When no user row is stored, the name and email texts keep their layout defaults.
                if (usersNumber > 0){
                    User user = dbHelper.getUser();
                    userNameText.setText(user.getName());
                    userEmailText.setText(user.getEmail());
                }
            } finally {
                dbHelper.close();
            }
        } else {
            dbHelper.close();
            userNameText.setText(requireActivity().getResources().getString(R.string.login_now));
            userEmailText.setText(requireActivity().getResources().getString(R.string.get_started));
            signOutText.setText(requireActivity().getResources().getString(R.string.signin));
        }

        // The "status" key in the "push" preferences, defaulting to true, is the notification flag
        // shared by the downloads row and the switch.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("status", true))
            notifEnabledImage.setBackground(getResources().getDrawable(R.drawable.round_pill_yello));
        else
            notifEnabledImage.setBackground(getResources().getDrawable(R.drawable.round_pill_two));

        // The downloads row works as a notification toggle: it flips the shared flag and swaps the
        // indicator image.
        downloadsLayout.setOnClickListener(view15 -> toggleNotifications(sharedPreferences, view15));


        notifySwitch.setChecked(sharedPreferences.getBoolean("status", true));
        // The switch writes the same key as the downloads row, but it changes only the preference.
        notifySwitch.setOnCheckedChangeListener((compoundButton, b) -> setNotifications(compoundButton, b));


        termsLayout.setOnClickListener(v -> openTerms(v));

        shareLayout.setOnClickListener(v -> shareApp(v));

        signOutText.setOnClickListener(view13 -> onSignOutClick(view13));


        myListLayout.setOnClickListener(v -> openWishList(v));
        watchedLayout.setOnClickListener(v -> openRecent(v));
        subscribeButton.setOnClickListener(v -> openSubscribe(v));
        userIcon.setOnClickListener(view12 -> openProfile(view12));
        requestLayout.setOnClickListener(view12 -> openRequest(view12));
        profileLayout.setOnClickListener(view12 -> openProfileDirect(view12));
        redSiteLayout.setOnClickListener(view12 -> openRedSite(view12));
        redTelegramLayout.setOnClickListener(view12 -> openRedTelegram(view12));
        chTelegramLayout.setOnClickListener(view12 -> openChannelTelegram(view12));
        updateCheckLayout.setOnClickListener(view12 -> checkUpdate(view12));

    }

    /**
     * Loads the server configuration and compares its APK version code. A newer code opens
     * showUpdateDialog; otherwise a dialog says no update exists. A non-200 answer or a null body
     * shows nothing, and a failure is only logged.
     */
    private void checkForUpdate() {
        ConfigurationApi configurationApi = RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class);
        Call<Configuration> call = configurationApi.getConfigurationData(MyAppClass.apiKey);
        call.enqueue(new Callback<Configuration>() {
            @Override
            public void onResponse(Call<Configuration> call, Response<Configuration> response) {
                // A tab left before the answer has no activity to show a dialog in.
                if (!isAdded()) return;
                if (response.code() == 200) {
                    Configuration configuration = response.body();
                    if (configuration != null) {
                        // isUpdateAvailable parses the version code as an int, so a non-numeric
                        // value throws NumberFormatException inside this callback.
                        if (isUpdateAvailable(configuration.getApkUpdateInfo().getVersionCode())){
                            showUpdateDialog(configuration.getApkUpdateInfo());
                        } else {
                            new AlertDialog.Builder(requireActivity(), R.style.MyAlertDialogTheme)
                                    .setTitle(getResources().getString(R.string.app_no_update_title))
                                    .setPositiveButton(getResources().getString(R.string.app_update_ok_btn), (dialog, which) -> dialog.dismiss())
                                    .setMessage(getResources().getString(R.string.app_no_update_desc))
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Configuration> call, Throwable t) {
                Log.e("ConfigError", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Requests this user by userId and loads the returned image URL into userIcon with Picasso,
     * showing the account drawable while loading and on error. A failed request leaves the icon
     * unchanged.
     */
    private void loadUserData() {
        UserDataApi userDataApi = RetrofitClient.getRetrofitInstance().create(UserDataApi.class);
        Call<User> call = userDataApi.getUserData(MyAppClass.apiKey, userId);

        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.code() == 200) {
                    User user = response.body();
                    Picasso.get().load(user.getImageUrl()).placeholder(R.drawable.ic_account_circle_black).error(R.drawable.ic_account_circle_black).into(userIcon);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    private boolean isUpdateAvailable(String newVersionCode) {
        int newVersion = Integer.parseInt(newVersionCode);
        // Compares against the fixed value 76: a server code of 77 returns true, and 76 or lower
        // returns false.
        return newVersion > 76;
    }

    /**
     * The backdrop and the subtitle panel are made visible before the slide-in starts, so the
     * animation has a drawn view to move.
     */
    private void showSubPanel(View view) {
        bgLayout.setVisibility(View.VISIBLE);
        subLayout.setVisibility(View.VISIBLE);
        subLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
        bgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
    }

    /**
     * Same sequence as showSubPanel, but for the call-us panel; hidePanels reverses it.
     */
    private void showCallPanel(View view){
        bgLayout.setVisibility(View.VISIBLE);
        callLayout.setVisibility(View.VISIBLE);
        callLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
        bgLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right));
    }

    /**
     * No item is preselected (-1). Picking one calls applyTxtColor, which saves the choice and
     * dismisses the dialog.
     */
    private void showTxtColorDialog(String[] txt_dlg_colors, PrefsStore prefsStore, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setSingleChoiceItems(txt_dlg_colors, -1, (dialog, which) -> applyTxtColor(view, txt_dlg_colors, prefsStore, dialog, which));

        builder.show();

    }

    private void showBgColorDialog(String[] bg_dlg_colors, PrefsStore prefsStore, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setSingleChoiceItems(bg_dlg_colors, -1, (dialog, which) -> applyBgColor(view, bg_dlg_colors, prefsStore, dialog, which));
        builder.show();
    }

    /**
     * Reads the current flag and writes its opposite, swapping the indicator drawable to match:
     * the yellow pill means on and the other pill means off.
     */
    private void toggleNotifications(SharedPreferences sharedPreferences, View v) {
        if (sharedPreferences.getBoolean("status", true)) {
            notifEnabledImage.setBackground(getResources().getDrawable(R.drawable.round_pill_two));

            SharedPreferences preferences = requireActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("status", false);
            editor.apply();

        } else {
            notifEnabledImage.setBackground(getResources().getDrawable(R.drawable.round_pill_yello));

            SharedPreferences preferences = requireActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("status", true);
            editor.apply();

        }
    }

    private void setNotifications(CompoundButton compoundButton, boolean b) {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (b) {
            editor.putBoolean("status", true);
        } else {
            editor.putBoolean("status", false);
        }
        editor.apply();
    }

    private void openTerms(View v) {
        startActivity(new Intent(requireActivity(), TermsActivity.class));
    }

    private void shareApp(View v) {
        DimensionUtils.share(requireActivity(), "");

    }

    /**
     * When logged in, asks for confirmation, then clears the session and restarts from the splash
     * screen. When logged out, the same row opens login through MainActivity.
     */
    private void onSignOutClick(View view) {
        if (loggedIn) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(requireActivity().getResources().getString(R.string.logout_dialog))
                    .setPositiveButton(requireActivity().getResources().getString(R.string.logout_dialog_ok), (dialog, which) ->{

                            // Firebase sign-out runs only when a Firebase user exists.
                            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                FirebaseAuth.getInstance().signOut();
                            }
                            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("login_status", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("login_status", false);

                            editor.apply();
                            editor.commit();
                            // The local user rows are also removed, so the next launch shows the
                            // logged-out header.
                            AppDatabaseHelper dbHelper = new AppDatabaseHelper(requireActivity());
                            dbHelper.clearUsers();
                            dbHelper.close();

                        AuthHelper.clearSession(requireActivity());

                            // The splash activity starts before finishAffinity closes this task's
                            // activities, so the app reopens from its entry screen.
                            startActivity(new Intent(requireActivity(), SplashScreenActivity.class));
                            mainActivity.finishAffinity();
                            mainActivity.finish();
                    } )

                    .setNegativeButton(requireActivity().getResources().getString(R.string.logout_dialog_cancel), (dialog, which) -> dialog.cancel())

                    .create()
                    .show();
        } else {
            mainActivity.openLogin();
        }
    }

    /**
     * Slides the backdrop and the call panel right by their own width over 400 ms. The listeners
     * hide each view and reset its offset at the end, so the next showCallPanel starts from zero
     * offset.
     */
    private void hidePanels(View view){
        bgLayout.animate().translationX(bgLayout.getWidth()).setDuration(400).setListener(new BgHideListener(this));
        callLayout.animate().translationX(callLayout.getWidth()).setDuration(400).setListener(new CallLayHideListener(this));
    }

    private void openWishList(View v) {
        // Only a logged-in user reaches the wishlist; others see an error message instead.
        if (loggedIn) {
            startActivity(new Intent(requireActivity(), ItemWishListActivity.class));
        }else {
            new MessageHelper(requireActivity()).showError(getResources().getString(R.string.please_login_first_to_see_favorite_list));
        }
    }

    private void openRecent(View v) {
        startActivity(new Intent(requireActivity(), ItemRecentActivity.class));
    }

    private void openSubscribe(View v) {
        if (loggedIn) {
            // The user id is appended directly to the subscribe base URL, and the result is opened
            // in an external viewer.
            String url = Constants.subscribeBaseUrl + AuthHelper.getUserId(mainActivity);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            new MessageHelper(requireActivity()).showError(getResources().getString(R.string.please_login_first));
        }
    }

    /**
     * The avatar opens the profile for a logged-in user and sign-up otherwise, while the profile
     * row below always opens the profile.
     */
    private void openProfile(View v){
        Intent profileIntent = null;
        if (loggedIn){
            profileIntent = new Intent(requireActivity(), ProfileActivity.class);
        } else {
            profileIntent = new Intent(requireActivity(), FirebaseSignUpActivity.class);
        }
        startActivity(profileIntent);
    }

    private void openRequest(View v){
        Intent intent = new Intent(requireActivity(), RequestContentActivity.class);
        startActivity(intent);
    }

    private void openProfileDirect(View view){
        Intent profileIntent = new Intent(requireActivity(), ProfileActivity.class);
        startActivity(profileIntent);
    }

    private void openRedSite(View view){
        Intent redSiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.redSiteUrl));
        startActivity(redSiteIntent);
    }

    private void openRedTelegram(View view){
        Intent redTelegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.redTelegramUrl));
        startActivity(redTelegramIntent);
    }

    private void openChannelTelegram(View view){
        Intent channelTelegramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.channelTelegramUrl));
        startActivity(channelTelegramIntent);
    }

    private void checkUpdate(View view){
        checkForUpdate();
    }

    /**
     * Same slide-out as hidePanels, but for the subtitle panel, with its own pair of listeners.
     */
    private void hideAllPanels(View view){
        bgLayout.animate().translationX(bgLayout.getWidth()).setDuration(400).setListener(new BgHideOnCloseListener(this));
        subLayout.animate().translationX(subLayout.getWidth()).setDuration(400).setListener(new SubLayHideListener(this));
    }

    private void confirmClearCache(View view){
        new AlertDialog.Builder(mainActivity)
                .setMessage("آیا میخواهید کش برنامه را پاک کنید؟")
                .setPositiveButton("بله", (dialog, which) ->{
                   dialog.dismiss();
                   try {
                       // A false result is turned into an exception, so a failed deletion and any
                       // thrown error reach the same error message.
                       if (!clearCache(mainActivity)) throw new IllegalStateException("cache not cleared");
                       new MessageHelper(mainActivity).showSuccess("کش برنامه با موفقیت پاک شد.");
                   } catch (Exception e){
                       new MessageHelper(mainActivity).showError("عملیات با خطا مواجه شد.");
                   }
                } )
                .setNegativeButton("خیر", (dialog, which) -> dialog.cancel())
                .create()
                .show();
    }

    /**
     * The size stays within 1 to 99 through != checks. These hold because textSize only moves by 1
     * from the integer read in bindViews: 20 becomes 21, is shown as "21.0" and is stored as 21.
     */
    private void increaseTextSize(TextView sizeTxt, PrefsStore prefsStore, View view){
        if (textSize != 99) {
            textSize += 1;
            sizeTxt.setText(Double.toString(textSize));
            prefsStore.put("TXT_SIZE", (int) textSize);
            subtitleText1.setTextSize((float) textSize);
        }
    }

    private void decreaseTextSize(TextView sizeTxt, PrefsStore prefsStore, View view){
        // At 1 nothing changes, which is the lower bound matching the 99 upper bound in
        // increaseTextSize.
        if (textSize != 1) {
            textSize -= 1;
            sizeTxt.setText(Double.toString(textSize));
            prefsStore.put("TXT_SIZE", (int) textSize);
            subtitleText1.setTextSize((float) textSize);
        }
    }

    private void applyTxtColor(View view, String[] txt_dlg_colors, PrefsStore prefsStore, DialogInterface dialog, int which){
        ((TextView) view).setText(txt_dlg_colors[which]);
        // The index is kept both in the field and in prefs, so bindViews shows the same label next
        // time.
        txtColorCode = which ;

        if (which == 0)
            subtitleText1.setTextColor(Color.BLACK);
        else if (which == 1)
            subtitleText1.setTextColor(Color.WHITE);
        else if (which == 2)
            subtitleText1.setTextColor(Color.GRAY);
        else if (which == 3)
            subtitleText1.setTextColor(Color.GREEN);
        else if (which == 4)
            subtitleText1.setTextColor(Color.RED);
        else if (which == 5)
            subtitleText1.setTextColor(Color.BLUE);
        else if (which == 6)
            subtitleText1.setTextColor(Color.YELLOW);

        // The color is read back from the view, so the stored value is exactly what the preview
        // shows.
        prefsStore.put("TXT_COLOR", subtitleText1.getCurrentTextColor());
        prefsStore.put("txt_COLOR_CODE", txtColorCode);
        dialog.dismiss();
    }

    /**
     * Deletes the app's cache directory and everything in it. Any exception, including one from a
     * failed listing, becomes false.
     */
    public static boolean clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            return deleteRecursive(dir);
        } catch (Exception ignored) {
            return false;
        }

    }
    /**
     * Works depth first: children are deleted before their directory, since File.delete removes
     * only empty directories. For a dir holding file a and folder b with file c, it deletes a, c,
     * b and then dir, in listing order. The first failure returns false at once and leaves the
     * rest in place. A null or missing path returns false.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            // dir.list() returns null on an I/O error, which would throw here. clearCache answers
            // false for that exception.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    private void applyBgColor(View view, String[] bg_dlg_colors, PrefsStore prefsStore, DialogInterface dialog, int which){
        ((TextView) view).setText(bg_dlg_colors[which]);
        // Unlike the text list, index 0 here is transparent, so subtitleText2 also gets a fully
        // transparent text color.
        bgColorCode = which;

        // the chosen background color is also kept as the second preview text's color
        if (which == 0) {
            subtitleText1.setBackgroundColor(Color.TRANSPARENT);
            subtitleText2.setTextColor(Color.TRANSPARENT);
        } else if (which == 1) {
            subtitleText1.setBackgroundColor(Color.BLACK);
            subtitleText2.setTextColor(Color.BLACK);
        } else if (which == 2) {
            subtitleText1.setBackgroundColor(Color.WHITE);
            subtitleText2.setTextColor(Color.WHITE);
        } else if (which == 3) {
            subtitleText1.setBackgroundColor(Color.GRAY);
            subtitleText2.setTextColor(Color.GRAY);
        } else if (which == 4) {
            subtitleText1.setBackgroundColor(Color.GREEN);
            subtitleText2.setTextColor(Color.GREEN);
        } else if (which == 5) {
            subtitleText1.setBackgroundColor(Color.RED);
            subtitleText2.setTextColor(Color.RED);
        } else if (which == 6) {
            subtitleText1.setBackgroundColor(Color.BLUE);
            subtitleText2.setTextColor(Color.BLUE);
        } else if (which == 7) {
            subtitleText1.setBackgroundColor(Color.YELLOW);
            subtitleText2.setTextColor(Color.YELLOW);
        }

        // Saved from subtitleText2, whose text color mirrors the background choice; bindViews
        // reads it back for both views.
        prefsStore.put("BG_COLOR", subtitleText2.getCurrentTextColor());
        prefsStore.put("BG_COLOR_CODE", bgColorCode);
        dialog.dismiss();
    }

    /**
     * The dialog is not cancelable, so these two buttons are the only way to close it. The
     * positive branch dismisses the dialog before launching the URL.
     */
    private void onUpdateDialogClick(ApkUpdateInfo apkUpdateInfo, DialogInterface dialog, int which){
        // The positive button opens the APK URL in an external viewer.
        if (which == DialogInterface.BUTTON_POSITIVE){
            new MessageHelper(requireActivity()).showSuccess(getResources().getString(R.string.downloading_update_toast));
            dialog.dismiss();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpdateInfo.getApkUrl())));
        } else if (which == DialogInterface.BUTTON_NEGATIVE){
            dialog.dismiss();
        }
    }

    /**
     * The version name and what's-new text come from the server record. Both buttons share one
     * listener that branches on which.
     */
    private void showUpdateDialog(ApkUpdateInfo apkUpdateInfo) {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> onUpdateDialogClick(apkUpdateInfo, dialog, which);
        new AlertDialog.Builder(requireActivity(), R.style.MyAlertDialogTheme)
                .setTitle(getResources().getString(R.string.app_update_title))
                .setMessage("نسخه : " + apkUpdateInfo.getVersionName() + "\n\n" + apkUpdateInfo.getWhatsNew())
                .setPositiveButton(getResources().getString(R.string.app_update_btn), dialogClickListener)
                .setNegativeButton("بعدا",dialogClickListener)
                .setCancelable(false)
                .show();
    }

}
