/*
 * Builds the dashboard in one of two modes, "HOME" or "STOP_OVER", chosen by mType. It takes the
 * city from AppController or the stored AppData value. With neither, it asks the fused location
 * provider for fixes and reverse-geocodes the first usable one. Once a city is known it sets up a
 * 3-column category grid backed by HomeCategoriesAdapter, which loads pages through TriggerApi and
 * LoadMore. The adapter reports back through updateService, which swaps the blocking view for the
 * list or the not-available view. Clicks lead to ordering dialogs or to fragments pushed through
 * the app navigation listener, and location updates are removed in onDestroy.
 */
package com.sylazo.deliverease.app.activities.main;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.CityListConstructor;
import com.sylazo.deliverease.app.activities.CitySelectionAdapter;
import com.sylazo.deliverease.app.activities.EaseCash.EaseCash;
import com.sylazo.deliverease.app.activities.common.BaseActivity;
import com.sylazo.deliverease.app.activities.offers.OffersFragment;
import com.sylazo.deliverease.app.activities.pickup.PickUpFragment;
import com.sylazo.deliverease.app.custom.utils.GridSpacingItemDecoration;
import com.sylazo.deliverease.app.custom.utils.PermissionUtils;
import com.sylazo.deliverease.dataModels.CityListResponseBody;
import com.sylazo.deliverease.network.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardActivity extends BaseActivity implements
		View.OnClickListener, IUpdateService, CheckStopOverListiner {

	// lat long start
	protected LocationManager locationManager;
	AppCompatTextView idselectedLocation;
	private FusedLocationProviderClient fusedLocationProviderClient;
	// lat long end
	public String mCurrentCity;
	/**
	 * Label shown in mLocation; when it comes from geocoding it is the sub-locality, which can
	 * differ from mCurrentCity.
	 */
	public String mCurrentCityToDisplay;
	AppCompatEditText iv_searchCity;
	ArrayList<CityListConstructor> cityListConstructors;
	ListView cityList;
	Dialog dialog;
	public HomeCategoriesAdapter mAdapter;
	CitySelectionAdapter adapter;

	@BindView(R.id.idRefreshView)
	SwipeRefreshLayout mSwipeRefreshView;

	@BindView(R.id.idNotAvailableView)
	View mNotAvailableView;

	@BindView(R.id.idRecyclerView)
	RecyclerView mRecyclerView;

	@BindView(R.id.idLocation)
	TextView mLocation;

	@BindView(R.id.idCategoryTitle)
	TextView mCategoryTitle;

	@BindView(R.id.idDeliveryTitle)
	TextView mDeliveryTitle;

	@BindView(R.id.idFeatures)
	View mFeatures;

	@BindView(R.id.idLocationView)
	View mLocationView;

	@BindView(R.id.idToolbarNotifications)
	View mToolbarNotifications;

	/**
	 * Compared case-insensitively in bindPageType and onClick, and also handed to the adapter and
	 * to new orders; onClick treats any value other than HOME as the stop-over path.
	 */
	public String mType = "HOME";

	int sele = -1;

	AutocompleteSupportFragment startlocationfrag;
	AppCompatTextView errorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dashboard);
		super.onCreate(savedInstanceState);

		AppData.SharedInstance().SubscribeFromTopic();

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		dialog = new Dialog(DashBoardActivity.this, R.style.MyAlertDialogStyle);

		bindPageType();

		// A non-empty AppController city wins over the stored one and is written back to AppData
		// as both key and display name.
		if (AppController.getInstance().cityName.equalsIgnoreCase("")) {
			mCurrentCity = AppData.SharedInstance().getCurrentLocation();
			mCurrentCityToDisplay = AppData.SharedInstance().getCurrentLocationtodisplay();
		} else {
			mCurrentCity = AppController.getInstance().cityName;
			mCurrentCityToDisplay = AppController.getInstance().cityName;
			AppData.SharedInstance().setCurrentLocationtodisplay(mCurrentCity);
			AppData.SharedInstance().setCurrentLocation(mCurrentCity);
		}

		// Without permission, the lookup is not started here; onRequestPermissionsResult starts
		// the location updates once it is granted.
		if (PermissionUtils.isLocationPermissionGranted(this)) {
			PermissionUtils.initiateLocationLookup(this,this);
		} else {
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 100);
		}

		// Without a city the page is not built here; mLocationCallback builds it after geocoding,
		// and nothing starts at all if Play services are unavailable.
		if (mCurrentCity == null || mCurrentCity.equals("")) {
			if (PermissionUtils.isGooglePlayServicesAvailable(this)) {
				fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
				startCurrentLocationUpdates();
			}
		} else {
			bindPageType();
			setupCategoriesView();
			refreshView();

			mLocation.setText(mCurrentCityToDisplay);
		}
	}

	/**
	 * Any mType other than HOME or STOP_OVER leaves titles, visibilities and the toolbar title as
	 * they were.
	 */
	void bindPageType() {
		if (mType.equalsIgnoreCase("HOME")) {
			mCategoryTitle.setText("I WANT TO BUY...");
			mDeliveryTitle.setText("I WANT TO BOOK...");

			mFeatures.setVisibility(View.VISIBLE);
			mLocationView.setVisibility(View.VISIBLE);
			mToolbarNotifications.setVisibility(View.GONE);

			mToolbarTitle.setText("");
		} else if (mType.equalsIgnoreCase("STOP_OVER")) {
			mCategoryTitle.setText("NEXT STORE");
			mDeliveryTitle.setText("STOP AT THIS ADDRESS");

			mFeatures.setVisibility(View.GONE);
			mLocationView.setVisibility(View.GONE);
			mToolbarNotifications.setVisibility(View.GONE);

			mToolbarTitle.setText("Select Next Stop Over");
		}
	}

	/**
	 * Must run after mCurrentCity is set, since the adapter copies it below; BlockingView stays up
	 * until updateService is called.
	 */
	private void setupCategoriesView() {
		mSwipeRefreshView.setVisibility(View.GONE);
		mNotAvailableView.setVisibility(View.GONE);

		BlockingView.setVisibility(View.VISIBLE);

		int mGridColumns = 3;
		final GridLayoutManager mManager = new GridLayoutManager(this,
				mGridColumns);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
				mGridColumns, dpToPx(2), true));
		mRecyclerView.setLayoutManager(mManager);

		// Load the next page once the list is scrolled to its bottom
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
				// means the bottom is reached; a LoadMore result of -1 skips the scroll, while any
				// other value is a position to jump to.
				if (dy > 0 && !recyclerView.isComputingLayout()) {
					if (!recyclerView.canScrollVertically(1)) {
						int mPosition = mAdapter.LoadMore();
						if (-1 != mPosition) {
							mManager.scrollToPosition(mPosition);
						}
					}
				}
			}
		});

		View mLoadingView = findViewById(R.id.idLoadingView);
		View mEmptyView = findViewById(R.id.idEmptyView);
		View mErrorView = findViewById(R.id.idErrorView);

		InitializeViews(mEmptyView);

		mAdapter = new HomeCategoriesAdapter(this, mType, this,this);

		mAdapter.mWithHeader = false;
		mAdapter.mWithFooter = false;

		// The adapter gets the String as it is now; a later change to mCurrentCity does not reach
		// it unless setupCategoriesView runs again.
		mAdapter.mCityName = mCurrentCity;

		mAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);

		mRecyclerView.setAdapter(mAdapter);

		mAdapter.TriggerApi();
	}

	/**
	 * Sets the empty view's message before the view is handed to the adapter as its empty state.
	 */
	private void InitializeViews(View view) {
		TextView mTextView = (TextView) view.findViewById(R.id.idEmptyTextView);
		mTextView.setVisibility(View.VISIBLE);
		mTextView.setText("No Categories Found");
	}

	/**
	 * Both callers run this after setupCategoriesView, so mAdapter is set when a refresh fires.
	 * The spinner is stopped right after the reload is requested, so it does not follow the load.
	 */
	public void refreshView() {
		mSwipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
		mSwipeRefreshView.setEnabled(true);
		mSwipeRefreshView
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						mAdapter.ClearAndRefreshData();
						mSwipeRefreshView.setRefreshing(false);
					}
				});
	}

	/**
	 * Scales by the display density and rounds to whole pixels; for example, 2 dp at density 3.0
	 * gives 6 px.
	 */
	private int dpToPx(int dp) {
		Resources mResources = getResources();
		return Math.round(TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
						mResources.getDisplayMetrics()));
	}

	@Override
	@OnClick({ R.id.idDeliverAnything, R.id.idLocationView, R.id.idOffersView, R.id.idRewardsView, R.id.idReferFriend })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.idDeliverAnything:
				// In HOME mode an absent or empty cart opens a door-to-door schedule dialog with
				// no category, and a non-empty cart shows the stop-over restriction dialog
				// instead.
				if (mType.equalsIgnoreCase("HOME")) {
					if (AppData.SharedInstance().getCartData() == null || AppData.SharedInstance().getCartData().size() == 0) {

						ScheduleOrder scheduleOrder = new ScheduleOrder(DashBoardActivity.this);

						scheduleOrder.mCityDetails = AppData.SharedInstance().getCity();
						scheduleOrder.CategoryName = "";
						scheduleOrder.CategoryId = "";
						scheduleOrder.mScheduleType = mType;
						scheduleOrder.OrderType = "DoorToDoor";
						scheduleOrder.iPosition = 0;
						scheduleOrder.showDialog();
					} else {
						StopOverRestriction stopOverRestriction = new StopOverRestriction(
								DashBoardActivity.this);
						stopOverRestriction.showDialog();
					}
				} else {
					AppController.SharedInstance().getAppNavigationListener()
							.pushFragment(new PickUpFragment(mType));
				}
				break;
			case R.id.idLocationView:
				// City selection is offered only with an empty or absent cart.
				if(AppData.SharedInstance().getCartData()==null || AppData.SharedInstance().getCartData().size()==0){
					fetchCountryCityListData();
				}
				break;
			case R.id.idOffersView:
				AppController.SharedInstance().getAppNavigationListener()
						.pushFragment(new OffersFragment());
				break;

			case R.id.idReferFriend:
				AppController.SharedInstance().getAppNavigationListener().pushFragment(new ReferAndEarnFragment());
				break;
			case R.id.idRewardsView:
				AppController.SharedInstance().getAppNavigationListener()
						.pushFragment(new EaseCash());
				break;
		}
	}

	@Override
	public void updateService(boolean mUpdate, String mUpdateType) {
		// setupCategoriesView hides the list and blocks the screen until the adapter answers here.
		BlockingView.setVisibility(View.GONE);
		// Exactly one of the list and the not-available view ends up visible; mUpdateType does not
		// affect the result.
		mSwipeRefreshView.setVisibility(mUpdate ? View.VISIBLE : View.GONE);
		mNotAvailableView.setVisibility(mUpdate ? View.GONE : View.VISIBLE);
	}

	/**
	 * Asks for high-accuracy fixes every 200000 ms (200 s), delivered to mLocationCallback on the
	 * calling thread's looper. Both callers set fusedLocationProviderClient first. On API 23+ with
	 * neither fine nor coarse permission, it requests fine location under code 5445 and returns.
	 */
	private void startCurrentLocationUpdates() {


		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(200000);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(DashBoardActivity.this,
					Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						5445
				);
				return;
			}
		}

		fusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback,
				Looper.myLooper());

	}

	/**
	 * Geocodes only while no city is known; once fetchLongAddress sets mCurrentCity, later fixes
	 * are ignored, though updates keep arriving until onDestroy removes them.
	 */
	private final LocationCallback mLocationCallback = new LocationCallback() {
		@Override
		public void onLocationResult(@NonNull LocationResult locationResult) {
			super.onLocationResult(locationResult);
			if (mCurrentCity == null || mCurrentCity.equals("")) {
				fetchLongAddress(locationResult.getLastLocation().getLatitude(),
						locationResult.getLastLocation().getLongitude());
			}
		}
	};

	/**
	 * Reverse-geocodes one address with a blocking Geocoder call on the thread that delivered the
	 * fix. Its locality becomes mCurrentCity and its sub-locality mCurrentCityToDisplay, both are
	 * stored in AppData, and then the page is built. An empty result list makes get(0) throw; the
	 * catch prints the exception and the page is not built.
	 */
	private void fetchLongAddress(double latitude, double longitude) {
		Geocoder geocoder = new Geocoder(DashBoardActivity.this,
				Locale.getDefault());

		try {
			List<Address> addresses = geocoder.getFromLocation(
					latitude, longitude, 1);

			mCurrentCity = addresses.get(0).getLocality();

			mCurrentCityToDisplay = addresses.get(0).getSubLocality();

			Log.d("mCurrentCity", mCurrentCity);
			Log.d("mCurrentCity1", String.valueOf(mCurrentCityToDisplay));

			// A locality of "Tada" is stored in AppData as "Visakhapatnam" for both key and
			// display name. mCurrentCity keeps the geocoded value, so the adapter receives "Tada".
			if (mCurrentCity.equalsIgnoreCase("Tada"))
			{
				AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
				AppData.SharedInstance().setCurrentLocationtodisplay("Visakhapatnam");
			}
			else {
				AppData.SharedInstance().setCurrentLocation(mCurrentCity);
				AppData.SharedInstance().setCurrentLocationtodisplay(mCurrentCityToDisplay);
			}

			mLocation.setText(AppData.SharedInstance().getCurrentLocation());
			// Replaces the text set just above, so the label ends up showing the display name.
			mLocation.setText(AppData.SharedInstance().getCurrentLocationtodisplay());
			bindPageType();
			setupCategoriesView();
			refreshView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Sends an empty JSON body to the city-list endpoint; Retrofit's enqueue runs it in the
     * background and calls back on the main thread.
     */
    public void fetchCountryCityListData() {

        try {
            JsonObject jsonBody = new JsonObject();
            Call<CityListResponseBody> call = ApiUtils.getCustomerService().getCityList(jsonBody);
            call.enqueue(new Callback<CityListResponseBody>() {

                @Override
                public void onResponse(Call<CityListResponseBody> call, Response<CityListResponseBody> response) {

                    CityListResponseBody mCityListResponseBody = response.body();

                    Gson gson = new Gson();

                    Log.d("Register","CityListDataManager : "+gson.toJson(mCityListResponseBody).toString());
                    Log.d("Register","CityListDataManager : "+gson.toJson(response.body()).toString());

                    // On a non-2xx response, body() is null and that null is what gets passed on.
                    CityListResponseBody.getInstance().inflateCityListData(mCityListResponseBody);

                }

                @Override
                public void onFailure(Call<CityListResponseBody> call, Throwable t) {

                }

            });
        } catch (Exception e) {

        }
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both the request from onCreate (100) and the one from startCurrentLocationUpdates (5445)
		// start the updates once either fine or coarse location is granted.
		if (requestCode == 100 || requestCode == 5445) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}

			// A new client is made here because onCreate creates one only when no city is known.
			// Updates start even if a city is already set; mLocationCallback then ignores each
			// fix.
			fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
			startCurrentLocationUpdates();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null client means no updates were ever requested, so there is nothing to remove.
		if (fusedLocationProviderClient != null) {
			fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
		}
	}

	@Override
	public void CheckStopOverListiner(boolean stopover) {

	}
}
