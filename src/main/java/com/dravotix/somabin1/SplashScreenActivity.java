/*
 * Runs the app's startup screen: it loads server configuration, applies it, may offer an app
 * update, checks the signed-in user's device binding and then opens the next screen. onCreate
 * shows any stored splash image, reads deep-link extras and starts checkConnectionAndLoad, which
 * enqueues the configuration request. The response callback stores the configuration in
 * AppDatabaseHelper and copies payment and catalog values into static fields on AppConstants,
 * AppState and Constants. It then shows the update dialog, calls checkSubscription or starts
 * splashThread. splashThread is built in onCreate and started only from these callbacks and dialog
 * handlers; after a delay it picks MainActivity, DetailsActivity or FirebaseSignUpActivity.
 */
package com.dravotix.somabin1;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.network.RetrofitClient;
import com.dravotix.somabin1.network.apis.ConfigurationApi;
import com.dravotix.somabin1.network.apis.SubscriptionApi;
import com.dravotix.somabin1.network.model.ActiveStatus;
import com.dravotix.somabin1.network.model.config.ApkUpdateInfo;
import com.dravotix.somabin1.network.model.config.Configuration;
import com.dravotix.somabin1.profile.FirebaseSignUpActivity;
import com.dravotix.somabin1.utils.MyAppClass;
import com.squareup.picasso.Picasso;

import app.db.AppDatabaseHelper;

import app.config.Constants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import helpers.AppConstants;
import helpers.AppState;
import helpers.AuthHelper;
import helpers.MessageHelper;
import helpers.NetworkChecker;
import helpers.PrefsStore;

public class SplashScreenActivity extends AppCompatActivity
{
	/**
	 * Time in milliseconds that splashThread sleeps before it navigates: 2500 ms, so 2.5 seconds.
	 */
	private final int splashDelayMs = 2500;

	Button retryButton;
	TextView retryText;
	ProgressBar progressBar;
	ImageView splashImage;
	SharedPreferences preferences;

	SharedPreferences.Editor preferencesEditor;
	private AppDatabaseHelper appStorage;

	/**
	 * Filled from the launching intent's "id" and "vType" extras in onCreate. A non-null contentId
	 * sends splashThread to DetailsActivity instead of MainActivity.
	 */
	String contentId = null, contentType = null;
	/**
	 * Assigned in onCreate and started from the callbacks and dialog handlers, never directly in
	 * onCreate. A Java Thread can be started only once; a second start throws
	 * IllegalThreadStateException.
	 */
	private Thread splashThread;
	/**
	 * Obtained once in the constructor; onCreate then sets its fetch timeout.
	 */
	private final FirebaseRemoteConfig remoteConfig;

	public SplashScreenActivity()
	{
		remoteConfig = FirebaseRemoteConfig.getInstance();
	}

	/**
	 * Returns true only if both notification and external-storage read permissions are already
	 * granted. Otherwise it asks for both with request code 1 and returns false at once, because
	 * the user's answer arrives later in a callback. Callers here do not use the return value.
	 */
	private boolean requestRequiredPermissions()
	{
		// Below API 23 there are no runtime permissions, so the else branch reports them as
		// granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
			{
				Log.v("SplashScreen", "Permission is granted");
				return true;
			}
			else
			{
				Log.v("SplashScreen", "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]
								{
												Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE
								}, 1);
				return false;
			}
		}
		else
		{ //permission is automatically granted on sdk<23 upon installation
			Log.v("SplashScreen", "Permission is granted");
			return true;
		}
	}

	/**
	 * Parses the server's version code and compares it with a fixed threshold; for example "77"
	 * gives true and "76" gives false. A non-numeric string throws NumberFormatException.
	 */
	private boolean isUpdateRequired(String versionCode)
	{
		return Integer.parseInt(versionCode) > 76;
	}

	/**
	 * Handles clicks from the update dialog. The positive button opens the APK URL in whatever app
	 * handles it and closes this screen.
	 */
	private void onUpdateDialogResult(ApkUpdateInfo updateInfo, DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			new MessageHelper(this).showMessage(getResources().getString(R.string.downloading_update_toast));
			dialog.dismiss();
			Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getApkUrl()));
			startActivity(webIntent);
			finish();
		}
		else if (which == DialogInterface.BUTTON_NEGATIVE)
		{
			if (updateInfo.isSkipable())
			{
				if (appStorage.getConfiguration() != null)
				{
					splashThread.start();
				}
				else
				{
					new MessageHelper(this).showError(getString(R.string.error_toast));
				}
				finish();
			}
			else
			{
				// Declining an update that cannot be skipped ends the whole process.
				System.exit(0);
			}
			dialog.dismiss();
		}
	}

	/**
	 * Used by the "later" button of a skippable update; a non-skippable one exits through
	 * onUpdateDialogResult. Startup continues from the stored configuration, checking the
	 * subscription when a user id is present. The retry controls appear when no configuration is
	 * stored.
	 */
	private void onUpdateDialogSkipped(DialogInterface dialog, int which)
	{
		// Dismisses the dialog before continuing, because showUpdateDialog makes it
		// non-cancelable.
		dialog.cancel();
		if (appStorage.getConfiguration() != null)
		{
			String user_id = AuthHelper.getUserId(SplashScreenActivity.this);
			if (user_id != null && !user_id.equals(""))
			{
				checkSubscription(user_id);
			}
			else
			{
				splashThread.start();
			}
		}
		else
		{
			retryButton.setVisibility(View.VISIBLE);
			retryText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the retry controls, restores the default error text for the next failure and runs the
	 * same load path as onCreate.
	 */
	private void onRetryClicked(View v)
	{
		retryButton.setVisibility(View.GONE);
		retryText.setVisibility(View.GONE);
		retryText.setText("خطا در اتصال");
		progressBar.setVisibility(View.VISIBLE);
		// Permissions are requested only above API 32, the level where POST_NOTIFICATIONS became a
		// runtime permission.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
			requestRequiredPermissions();
		}
		checkConnectionAndLoad();
	}

	/**
	 * Loads configuration only when NetworkChecker reports a connection. Otherwise it shows the
	 * retry controls with a connection message and hides the spinner.
	 */
	private void checkConnectionAndLoad()
	{
		boolean isConnected = new NetworkChecker(SplashScreenActivity.this).isConnected();
		if (isConnected)
		{
			fetchConfiguration(MyAppClass.apiKey);
		}
		else
		{
			retryButton.setVisibility(View.VISIBLE);
			retryText.setText("لطفا اتصال اینترنت خود را بررسی کنید");
			retryText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Both buttons share one listener unless the update can be skipped; then "later" goes to
	 * onUpdateDialogSkipped. setCancelable(false) forces the user to choose a button.
	 */
	private void showUpdateDialog(ApkUpdateInfo updateInfo)
	{
		DialogInterface.OnClickListener updateClickListener = (dialog, which) -> onUpdateDialogResult(updateInfo, dialog, which);

		AlertDialog updateDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
				.setTitle(getResources().getString(R.string.app_update_title))
				.setMessage("نسخه : " + updateInfo.getVersionName() + "\n\n" + updateInfo.getWhatsNew())
				.setPositiveButton(getResources().getString(R.string.app_update_btn), updateClickListener)
				.setNegativeButton("بعدا", updateInfo.isSkipable() ? (dialog, which) -> onUpdateDialogSkipped(dialog, which) : updateClickListener)
				.setCancelable(false)
				.show();
	}

	/**
	 * Sends the API key, the user id and this device's ANDROID_ID to the subscription service.
	 * Only a 200 response is acted on. On other codes or on failure the stack trace is printed and
	 * splashThread is not started from here.
	 */
	private void checkSubscription(String user_id)
	{
		String dev_id = Settings.Secure.getString(MyAppClass.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		SubscriptionApi service = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
		Call<ActiveStatus> call = service.getActiveStatusid(MyAppClass.apiKey, user_id, dev_id);
		call.enqueue(new Callback<ActiveStatus>()
		{
			@Override
			public void onResponse(Call<ActiveStatus> call, Response<ActiveStatus> response)
			{
				if (response.code() == 200)
				{
					// The account is accepted when the server's stored device id is empty or
					// equals this device. For example, with dev_id "abc", a stored id of "" or
					// "abc" continues, while "xyz" logs the user out.
					if (response.body().getuser_valid_id().equals("") || response.body().getuser_valid_id().equals(dev_id))
					{
						splashThread.start();
					}
					else
					{
						logout();
						if (Constants.showDeviceWarningDialog)
						{

							androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(SplashScreenActivity.this);
							builder.setCancelable(true);
							builder.setTitle("هشدار");
							builder.setIcon(R.drawable.ic_warning);
							builder.setMessage("کاربر گرامی شما با دستگاه دیگری وارد حساب کاربری خود شده اید. لطفا جهت جلوگیری از مسدود شدن اکانت (براساس قوانین اپلیکیشن) در یک دستگاه از اکانتتان استفاده کنید");
							builder.setPositiveButton("متوجه شدم", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// Navigation waits until the user acknowledges the warning.
									splashThread.start();
								}
							});
							androidx.appcompat.app.AlertDialog alert = builder.create();
							alert.show();
						}
						else
						{
							splashThread.start();
							new MessageHelper(SplashScreenActivity.this).showError("با دستگاه دیگری وارد شده اید.");
						}
					}
					// Runs for every 200 response, whichever branch ran above. It clears the
					// stored subscriptions, inserts this one and publishes its expiry date in
					// Constants.
					ActiveStatus activeStatus = response.body();

					AppDatabaseHelper db = new AppDatabaseHelper(getApplicationContext());
					db.clearSubscriptions();
					db.insertSubscription(activeStatus);
					Constants.expireDate = activeStatus.getExpireDate();
				}
			}

			@Override
			public void onFailure(Call<ActiveStatus> call, Throwable t)
			{
				t.printStackTrace();
			}
		});
	}

	/**
	 * Requests configuration and, on a 200 response with a body, applies it. The update check,
	 * subscription check and thread start each return early. Any path that falls through shows the
	 * retry controls.
	 */
	public void fetchConfiguration(String packageName)
	{
		ConfigurationApi service = RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class);
		Call<Configuration> call = service.getConfigurationData(MyAppClass.apiKey);
		call.enqueue(new Callback<Configuration>()
		{
			@Override
			public void onResponse(Call<Configuration> call, Response<Configuration> response)
			{
				if (response.code() == 200)
				{
					Configuration configuration = response.body();
					if (configuration != null)
					{
						// Fixes the id at 1, the row that updateConfiguration targets below.
						configuration.setId(1);

						AppConstants.currency = configuration.getPaymentConfig().getCurrency();

						AppConstants.paypalClientId = configuration.getPaymentConfig().getPaypalClientId();
						AppConstants.exchangeRate = configuration.getPaymentConfig().getExchangeRate();
						AppConstants.razorpayExchangeRate = configuration.getPaymentConfig().getRazorpayExchangeRate();
						AppState.genres = configuration.getGenre();
						AppState.countries = configuration.getCountry();
						AppState.tvCategories = configuration.getTvCategory();

						// If the table does not hold exactly one row, such as zero on first
						// launch, it is reset and this configuration inserted. Either way the
						// update then writes row 1.
						if (appStorage.countConfigurations() != 1)
						{
							appStorage.clearConfigurations();
							appStorage.insertConfiguration(configuration);
						}
						appStorage.updateConfiguration(configuration, 1);

						// The value from getPaypalEmail is used as an image URL for the splash
						// image.
						if (appStorage.getConfiguration().getPaymentConfig().getPaypalEmail() != null)
						{
							Picasso.get()
											.load(appStorage.getConfiguration().getPaymentConfig().getPaypalEmail())
											.into(splashImage);
						}
						Constants.offlinePaymentTitle = configuration.getPaymentConfig().getOfflinePaymentTitle();
						Constants.stripePublishableKey = configuration.getPaymentConfig().getStripePublishableKey();
						Constants.offlinePaymentInstruction = configuration.getPaymentConfig().getOfflinePaymentInstruction();
						Constants.offlinePaymentEnabled = configuration.getPaymentConfig().isOfflinePaymentEnable();
						Constants.stripeSecretKey = appStorage.getConfiguration().getPaymentConfig().getStripeSecretKey();

						// Returning here delays the subscription check and navigation until the
						// update dialog is answered.
						if (isUpdateRequired(configuration.getApkUpdateInfo().getVersionCode()))
						{
							showUpdateDialog(configuration.getApkUpdateInfo());
							return;
						}

						// Users with a stored id go through checkSubscription; everyone else
						// starts navigation directly. The return skips the retry controls.
						if (appStorage.getConfiguration() != null)
						{
							String user_id = AuthHelper.getUserId(SplashScreenActivity.this);
							if (user_id != null && !user_id.equals(""))
							{
								checkSubscription(user_id);
							}
							else
							{
								splashThread.start();
							}
							return;
						}
					}
				}

				// Reached on a non-200 code, a null body or a null stored configuration.
				retryButton.setVisibility(View.VISIBLE);
				retryText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Call<Configuration> call, Throwable t)
			{
				Log.e("ConfigError", String.valueOf(t.getLocalizedMessage()));
				retryButton.setVisibility(View.VISIBLE);
				retryText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	public boolean isFirstRunInThisVersion()
	{
		// Uses this activity's private preferences, so the flag is separate from the
		// "login_status" file used by logout.
		preferences = getPreferences(Activity.MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		// The key defaults to true, so the first call stores false and returns true; every later
		// call returns false.
		if (preferences.getBoolean("firstTimeinthisversion2", true))
		{
			preferencesEditor.putBoolean("firstTimeinthisversion2", false);
			preferencesEditor.commit();
			preferencesEditor.apply();
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isLoginMandatory()
	{
		// Read by splashThread, after fetchConfiguration has stored a configuration.
		return appStorage.getConfiguration().getAppConfig().getMandatoryLogin();
	}

	/**
	 * Clears stored users and subscriptions and marks the "login_status" preference false.
	 */
	public void logout()
	{
		AppDatabaseHelper db = new AppDatabaseHelper(SplashScreenActivity.this);
		db.clearUsers();
		db.clearSubscriptions();
		db.clearSubscriptions();

		SharedPreferences preferences = this.getSharedPreferences("login_status", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("login_status", false);
		editor.apply();
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);

		appStorage = new AppDatabaseHelper(this);
		splashImage = findViewById(R.id.splash_image);
		// Shows the image saved by an earlier launch before the new fetch finishes; the fetch may
		// replace it.
		if (appStorage.getConfiguration().getPaymentConfig() != null)
		{
			if (appStorage.getConfiguration().getPaymentConfig().getPaypalEmail() != null
					&& !appStorage.getConfiguration().getPaymentConfig().getPaypalEmail().isEmpty())
			{
				Picasso.get()
								.load(appStorage.getConfiguration().getPaymentConfig().getPaypalEmail())
								.into(splashImage);
			}
		}

		// Deep-link extras are optional; without them contentId stays null and navigation goes to
		// MainActivity.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			contentId = extras.getString("id");
			contentType = extras.getString("vType");
		}

		retryButton = findViewById(R.id.retry);
		retryText = findViewById(R.id.retry_txt);
		progressBar = findViewById(R.id.progress);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Remote config is built with a fetch timeout of 5 seconds and applied before loading starts.
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
						.setFetchTimeoutInSeconds(5)
						.build();
		remoteConfig.setConfigSettingsAsync(configSettings);

		// Retry repeats the permission request and the connection check.
		retryButton.setOnClickListener(v -> onRetryClicked(v));

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
			requestRequiredPermissions();
		}

		// Only enqueues the request. splashThread is assigned just below, before the response
		// callbacks run on the main thread.
		checkConnectionAndLoad();

		splashThread = new Thread()
		{

			@Override
			public void run()
			{
				try
				{
					// The finally block navigates even if the sleep is interrupted.
					Thread.sleep(splashDelayMs);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				finally
				{
					Intent intent;
					// Logged-in users, and guests when login is optional, go to DetailsActivity if
					// a content id arrived and to MainActivity otherwise; guests with mandatory
					// login go to FirebaseSignUpActivity.
					if (AuthHelper.isLoggedIn(SplashScreenActivity.this))
					{
						if (contentId == null)
						{
							intent = new Intent(SplashScreenActivity.this, MainActivity.class);
						}
						else
						{
							intent = new Intent(SplashScreenActivity.this, DetailsActivity.class);
							intent.putExtra("id", contentId);
							intent.putExtra("vType", contentType);
							intent.putExtra("from", "splash");
						}
					}
					else
					{
						if (isLoginMandatory())
						{
							intent = new Intent(SplashScreenActivity.this, FirebaseSignUpActivity.class);
						}
						else
						{
							if (contentId == null)
							{
								intent = new Intent(SplashScreenActivity.this, MainActivity.class);
							}
							else
							{
								intent = new Intent(SplashScreenActivity.this, DetailsActivity.class);
								intent.putExtra("id", contentId);
								intent.putExtra("vType", contentType);
								intent.putExtra("from", "splash");
							}

						}

					}

					// NEW_TASK with CLEAR_TASK starts a fresh task, so Back does not return to the
					// splash screen.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

					startActivity(intent);
					finish();
				}
			}
		};

		PrefsStore appPrefs = new PrefsStore(getApplicationContext());

		// Default subtitle settings are written once per install of this flag: text size 20, white
		// text, transparent background, colour codes 1 and 0.
		if (isFirstRunInThisVersion())
		{
			appPrefs.putInt("TXT_SIZE", 20);
			appPrefs.putInt("TXT_COLOR", Color.WHITE);
			appPrefs.putInt("BG_COLOR", Color.TRANSPARENT);
			appPrefs.putInt("txt_COLOR_CODE", 1);
			appPrefs.putInt("BG_COLOR_CODE", 0);
		}
	}

}
