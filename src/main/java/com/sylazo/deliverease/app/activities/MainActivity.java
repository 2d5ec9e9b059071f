/*
 * A startup screen that begins location tracking, then asks the server for the app version and
 * either blocks the app with an upgrade prompt or moves on to the home or login screen. onCreate
 * requests fine location permission if needed, starts fused location updates when Google Play
 * services is available, and posts the version check one second later on the main looper. Each
 * location update stores the latitude and longitude as strings in AppController. onRestart repeats
 * both the location start and the version check. onPause and onDestroy dismiss the dialogs, and
 * onDestroy also stops the location updates.
 */
package com.sylazo.deliverease.app.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseActivity;
import com.sylazo.deliverease.app.activities.login.LoginActivity;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.app.custom.utils.PermissionUtils;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
	
	public static String TAG = "Splash";
	/**
	 * The highest version code the server marks as deprecated. It stays 0 until a successful
	 * reply, so nothing counts as deprecated before then.
	 */
	int deprecatedVersionCode = 0;
	Dialog dialog, forcedialog;
	public String mCurrentCity;
	ListView cityList;
	AppEventsLogger logger;
	CitySelectionAdapter adapter;
	ArrayList<CityListConstructor> cityListConstructors;
	int sele = -1;
	AppCompatTextView idselectedLocation;
	AppCompatTextView errorMessage;
	AppCompatEditText iv_searchCity;

	private FusedLocationProviderClient fusedLocationProviderClient;

	/**
	 * Only the last location in each delivered batch is used.
	 */
	private final LocationCallback mLocationCallback = new LocationCallback() {
		@Override
		public void onLocationResult(LocationResult locationResult) {
			super.onLocationResult(locationResult);

			fetchLongAddress(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);

		logger = AppEventsLogger.newLogger(this);
		dialog = new Dialog(MainActivity.this, R.style.MyAlertDialogStyle);
		forcedialog = new Dialog(MainActivity.this, R.style.MyAlertDialogStyle);



		// Location lookup starts at once when permission is already held; otherwise fine location
		// is requested with request code 100.
		if (PermissionUtils.isLocationPermissionGranted(this)) {
			PermissionUtils.initiateLocationLookup(this, this);
		} else {
			requestPermissions(new String[]{
					Manifest.permission.ACCESS_FINE_LOCATION}, 100);
		}

		// Without Play services the client stays null, and no updates are requested.
		if (PermissionUtils.isGooglePlayServicesAvailable(MainActivity.this)) {
			fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MainActivity.this);
			startCurrentLocationUpdates();
		}


		// The version check runs on the main thread after 1000 ms.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				getAppVersion();
			}
		}, 1000);


	}



	private void startCurrentLocationUpdates() {
		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// 1000 * 200 = 200,000 ms, so updates are requested about every 200 seconds.
		locationRequest.setInterval((long) (1000 * 200));

		// On API levels below M the runtime check is skipped. Otherwise, if neither fine nor
		// coarse location is granted, fine location is requested with code 5445 and no updates are
		// started.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5445);
				return;
			}
        // Looper.myLooper() delivers callbacks on the calling thread's looper, which is the main
        // thread when called from onCreate or onRestart.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.myLooper());

	}

	/**
	 * The coordinates are stored only if the geocoder call does not throw; a failure keeps the
	 * earlier stored values.
	 */
	private void fetchLongAddress(double latitude, double longitude) {

		Geocoder geocoder;
		List<Address> addresses;
		geocoder = new Geocoder(this, Locale.getDefault());

		try {
			addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1 is the max number of results returned
			AppController.getInstance().lattosend = String.valueOf(latitude);
			AppController.getInstance().longtosend = String.valueOf(longitude);
		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	private void getAppVersion() {
		try {
			JsonObject jsonObject = new JsonObject();
			// Retrofit delivers the callbacks on the Android main thread, so the UI work in
			// onResponse runs there.
			Call<CommonResponse.AppVersion> call = ApiUtils.getCustomerService().getAppVersion();
			call.enqueue(new Callback<CommonResponse.AppVersion>() {
				@Override
				public void onResponse(Call<CommonResponse.AppVersion> call, Response<CommonResponse.AppVersion> response) {

					// A reply that comes after the user has left this screen neither prompts nor moves
					// on; onRestart asks again when the user comes back.
					if (isFinishing() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
						return;
					}
					if (response.isSuccessful()) {
						// Only a successful reply with Status "200" moves things on. Other
						// statuses and failures in onFailure leave the user on this screen until
						// onRestart checks again.
						if (response.body().Status.equalsIgnoreCase("200")) {
							logger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
							deprecatedVersionCode = response.body().listVersionsDTO.get(0).AndroidVersionCode;

							if(shouldShowForceUpgradePopup()) {
								showForceUpgradePopup();
							} else{

								// Saved user data sends the user to HomeActivity; without it the
								// user goes to LoginActivity.
								if (AppData.SharedInstance().RetrieveUserDataIfExists()) {
									InitializeIntentAndStartActivity(new Intent(MainActivity.this, HomeActivity.class), true);
								} else {
									InitializeIntentAndStartActivity(new Intent(MainActivity.this, LoginActivity.class), true);
								}
							}
						}
					}
				}

				@Override
				public void onFailure(Call<CommonResponse.AppVersion> call, Throwable t) {
				}
			});
		} catch (Exception e) {
			Log.d("AppVersion", e.getMessage());
		}
	}


	/**
	 * Returns true when the installed version code is at or below the deprecated one. For example,
	 * installed 12 against deprecated 12 gives true, while 13 gives false. If the package cannot
	 * be found, it returns false.
	 */
	private boolean shouldShowForceUpgradePopup() {
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int versionCode = pInfo.versionCode;
			Log.d(TAG, "Current Version : " + versionCode + ", DeprecatedVersion : " + deprecatedVersionCode);
			if (versionCode <= deprecatedVersionCode)
				return true;
			else
				return false;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return false;

	}

	private void showForceUpgradePopup() {

		// This new dialog replaces the one made in onCreate, so the field that onPause and
		// onDestroy check is the prompt actually shown.
		forcedialog = new Dialog(MainActivity.this, R.style.MyAlertDialogStyle);
		/** Setting dialogview */
		forcedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		forcedialog.setContentView(R.layout.force_upgrade);
		// A logged-in user is logged out, and the stored order and customer ids are blanked before
		// the prompt appears.
		if (AppData.SharedInstance().RetrieveUserDataIfExists()) {
			AppData.SharedInstance().Logout();
			AppData.SharedInstance().setOrderId("");
			AppData.SharedInstance().setCustomerId("");
		}
		AppCompatTextView popupInfo = (AppCompatTextView) forcedialog.findViewById(R.id.tv_no_internet_popup_info);
		popupInfo.setText(getResources().getString(R.string.force_update));
		forcedialog.findViewById(R.id.bt_no_internet_popup_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String appPackageName = getPackageName();
				try {
					// This opens the app's Play Store page. If no app can handle the link, nothing
					// opens, but the activity still finishes.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {


				}
				finish();
			}
		});



		forcedialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
								 KeyEvent event) {
				// Block the back key so the upgrade prompt cannot be dismissed
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				// All keys other than back pass through to normal handling.
				return false;
			}
		});

		forcedialog.show();
	}

	@Override
	public void onResume() {
		// The flag is true only between onResume and onPause.
		AppController.getInstance().mIsRunning = true;
		super.onResume();
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// Location updates are requested again after a restart, with a freshly obtained client.
		if (PermissionUtils.isGooglePlayServicesAvailable(MainActivity.this)) {
			fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(MainActivity.this);
			startCurrentLocationUpdates();
		}
		// The version check runs again, so a prompt dismissed in onPause reappears if the version
		// is still deprecated.
		getAppVersion();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppController.getInstance().mIsRunning = false;
		// Both dialogs are dismissed when the screen leaves the foreground.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (forcedialog.isShowing()) {
			forcedialog.dismiss();
		}
	}




	@Override
	public void onDestroy() {
		super.onDestroy();
		// The client is null when Play services was never available, and then there are no updates
		// to remove.
		if (fusedLocationProviderClient != null) {
			fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
		}
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (forcedialog.isShowing()) {
			forcedialog.dismiss();
		}
	}

}
