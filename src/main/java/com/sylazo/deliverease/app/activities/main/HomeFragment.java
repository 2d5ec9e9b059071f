/*
 * Builds the home screen used both for ordinary browsing ("HOME") and for choosing a next stop
 * ("STOP_OVER"). The screen holds a category grid, an offer image slider, a notification badge and
 * a city label. On creation it reads the stored city. If none is stored, it starts fused location
 * updates, turns the first fix into a city name with the Geocoder, stores it in AppData and only
 * then builds the grid. App settings fetched at start decide whether the door-to-door button opens
 * a scheduling dialog or first asks the server whether orders are open. Retrofit callbacks update
 * the views and shared singletons, and failed calls are ignored.
 */
package com.sylazo.deliverease.app.activities.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.CityListConstructor;
import com.sylazo.deliverease.app.activities.CitySelectionAdapter;
import com.sylazo.deliverease.app.activities.EaseCash.EaseCash;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.offers.Notifications;
import com.sylazo.deliverease.app.activities.offers.OffersFragment;
import com.sylazo.deliverease.app.activities.orders.AllOrdersFragmentNew;
import com.sylazo.deliverease.app.activities.pickup.PickUpNew;
import com.sylazo.deliverease.app.activities.profile.UserProfileFragment;
import com.sylazo.deliverease.app.custom.utils.GridSpacingItemDecoration;
import com.sylazo.deliverease.app.custom.utils.PermissionUtils;
import com.sylazo.deliverease.dataModels.AppSettingsResponse;
import com.sylazo.deliverease.dataModels.CityListResponseBody;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click handler, as the IUpdateService listener that switches between the
 * category list and the not-available panels, and as the stop-over listener passed to
 * HomeCategoriesAdapter.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, IUpdateService, CheckStopOverListiner {


    /**
     * An empty or null value means no city is known yet. The location callback geocodes fixes only
     * while it is in that state.
     */
    public String mCurrentCity = "";
    public String mCurrentCityToDisplay = "";
    /**
     * Only "HOME" and "STOP_OVER" are matched, case-insensitively, by bindPageType and onClick.
     * Any other value leaves the titles and toolbar as laid out.
     */
    public String mType = "";
    View view;
    AppCompatTextView idselectedLocation;
    CitySelectionAdapter adapter;
    ArrayList<CityListConstructor> cityListConstructors;
    ListView cityList;
    AppCompatEditText iv_searchCity;
    AppCompatTextView errorMessage;
    ArrayList<String> imageSliderItems;
    OffersSliderAdapter offerAdapter;
    int sele = -1;
    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.idRefreshView)
    SwipeRefreshLayout mSwipeRefreshView;
    Dialog dialog;
    @BindView(R.id.idCategoryTitle)
    TextView mCategoryTitle;
    @BindView(R.id.idDeliveryTitle)
    TextView mDeliveryTitle;
    @BindView(R.id.idLocationView)
    View mLocationView;
    @BindView(R.id.idLocation)
    TextView mLocation;
    @BindView(R.id.idBottomTab)
    LinearLayout mBottomTab;
    @BindView(R.id.idImageSlider)
    SliderView mImageSlider;
    @BindView(R.id.idFeatures)
    View mFeatures;
    @BindView(R.id.idToolbarNotifications)
    View mToolbarNotifications;
    AutocompleteSupportFragment startlocationfrag;
    @BindView(R.id.idCartBadge)
    AppCompatTextView mCartBadge;
    @BindView(R.id.idNotAvailableView)
    View mNotAvailableView;
    @BindView(R.id.idNotAvailableTextView)
    AppCompatTextView mNotAvailableTextView;
    @BindView(R.id.idNoServiceTextView)
    AppCompatTextView mNoServiceTextView;
    /**
     * Null until setupCategoriesView runs. The scroll and pull-to-refresh listeners read it, and
     * both are attached only after it is set.
     */
    public HomeCategoriesAdapter mAdapter;
    /**
     * Created only when location updates are started. It stays null otherwise, which is why
     * onDestroy checks it before removing updates.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;

    private List<ImageSliderItems> mSliderItems = new ArrayList<>();
    private List<String> mSliderImages = new ArrayList<>();


    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Binding must come before bindPageType and the network calls below, because their
        // callbacks write into the @BindView fields.
        view = inflater.inflate(R.layout.fragment_home, parent, false);
        ButterKnife.bind(this, view);
        mContext = inflater.getContext();
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        dialog = new Dialog(getActivity(), R.style.MyAlertDialogStyle);
        // Besides setting the titles, this also starts the slider image request.
        bindPageType();
        // Runs asynchronously. futureOrderStatus on AppController is filled only when this reply
        // arrives, so a door-to-door tap before then reads the previous value.
        fetchAppSettings();
        notificationCount();


        mCurrentCity = AppData.SharedInstance().getCurrentLocation();
        mCurrentCityToDisplay = AppData.SharedInstance().getCurrentLocationtodisplay();


        // When permission is already held, the lookup goes through PermissionUtils. Otherwise the
        // request uses code 100, whose result onRequestPermissionsResult handles by starting
        // location updates here.
        if (PermissionUtils.isLocationPermissionGranted(mContext)) {
            PermissionUtils.initiateLocationLookup(mContext, (Activity) mContext);

            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            }
        // With no stored city, the grid is not built yet. It is built later by fetchLongAddress,
        // once a fix has been geocoded.
        if (mCurrentCity == null || mCurrentCity.equals("")) {
            // Without Play services no location client is created, so the grid stays unbuilt until
            // a city is set another way, such as through fetchLongAddress.
            if (PermissionUtils.isGooglePlayServicesAvailable(mContext)) {
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
                startCurrentLocationUpdates();
            }
        } else {
            // bindPageType runs a second time on this path, so the slider images are requested
            // twice.
            bindPageType();
            setupCategoriesView(view);
            refreshView();
            // Shows the stored city name, not the stored display name.
            mLocation.setText(mCurrentCity);
        }


        return view;
    }

    /**
     * Asks the server for the notification count for the current city and customer and writes it
     * into the badge. The badge changes only on an HTTP success whose status field is "200". Other
     * statuses and failures leave it as it is.
     */
    private void notificationCount() {

        try {
            JsonObject notifications = new JsonObject();
            // "Iterator" is sent as the number 0 and "Looper" as the string "0", the forms the
            // request carries.
            notifications.addProperty("Iterator", 0);
            // If building the request throws here, for example from getCity(), the catch below
            // swallows it and no call is made.
            notifications.addProperty("CityId", AppData.SharedInstance().getCity().strId);
            notifications.addProperty("CustomerId", AppData.SharedInstance().getCustomerId());
            notifications.addProperty("Looper","0");
            Gson gson = new Gson();
            Log.d("Notifi",gson.toJson(notifications));

            ApiUtils.getCustomerService().getNotification(notifications).enqueue(new Callback<CommonResponse.NotificationsResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.NotificationsResponse> call, Response<CommonResponse.NotificationsResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().status.equalsIgnoreCase("200")) {
                            mCartBadge.setText(response.body().NotificationCount);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.NotificationsResponse> call, Throwable t) {

                }
            });
        }catch (Exception e){

        }


    }


    /**
     * Sets the section titles and the visibility of the features block, location view and
     * notification icon for the page type. It then always refetches the slider images, whatever
     * the type.
     */
    void bindPageType() {
        if (mType.equalsIgnoreCase("HOME")) {
            mCategoryTitle.setText("I Want To Buy");
            mDeliveryTitle.setText("Door To Door Delivery");
            mFeatures.setVisibility(View.GONE);
            mLocationView.setVisibility(View.VISIBLE);
            mToolbarNotifications.setVisibility(View.VISIBLE);
            mToolbarTitle.setText("");
        } else if (mType.equalsIgnoreCase("STOP_OVER")) {
            mCategoryTitle.setText("NEXT STORE");
            mDeliveryTitle.setText("STOP AT THIS ADDRESS");
            mFeatures.setVisibility(View.GONE);
            mLocationView.setVisibility(View.VISIBLE);
            mToolbarNotifications.setVisibility(View.GONE);
            mToolbarTitle.setText("");
        }

        fetchImageSlider();

    }

    /**
     * Builds the three-column category grid and hands loading to HomeCategoriesAdapter.
     * mCustomView must be the inflated layout, because the loading, empty and error views are
     * looked up inside it.
     */
    private void setupCategoriesView(View mCustomView) {

        // The list stays hidden and the blocking overlay stays up until updateService reports
        // whether the city is served.
        mSwipeRefreshView.setVisibility(View.GONE);
        mNotAvailableView.setVisibility(View.GONE);
        mBottomTab.setVisibility(View.VISIBLE);
        BlockingView.setVisibility(View.VISIBLE);


        // The span count of 3 matches the 3 given to the spacing decoration below. If one changes
        // without the other, the spacing no longer fits the columns.
        GridLayoutManager mManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(2), true));
        mRecyclerView.setLayoutManager(mManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {  // scrolling down
                    if (!recyclerView.isComputingLayout()) {// skip while the recyclerview computes its layout
                        if (!recyclerView.canScrollVertically(1)) {  // reached the bottom
                            // LoadMore returns a position to jump to, or -1 when the manager
                            // should not be moved.
                            int index = mAdapter.LoadMore();
                            if (-1 != index) {
                                mManager.scrollToPosition(index);
                            }
                        }
                    }
                }
            }
        });

        // These views come from the passed layout, not from the fields bound by ButterKnife.
        View mLoadingView = mCustomView.findViewById(R.id.idLoadingView);
        View mEmptyView = mCustomView.findViewById(R.id.idEmptyView);
        View mErrorView = mCustomView.findViewById(R.id.idErrorView);


        this.InitializeViews(mEmptyView);
        // The fragment is passed twice, once for each listener interface it implements.
        mAdapter = new HomeCategoriesAdapter(mContext, mType, this, this);
        mAdapter.mWithFooter = false;
        mAdapter.mWithHeader = false;
        // The adapter gets the city captured at this moment. A later city change needs a new
        // adapter, which this method builds when fetchLongAddress calls it again.
        mAdapter.mCityName = mCurrentCity;
        mAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);
        mRecyclerView.setAdapter(mAdapter);
        // The first load starts only after the adapter is attached and the extra views are set, so
        // its result has views to show.
        mAdapter.TriggerApi();
    }


    /**
     * Sets the message that the empty view shows when the category request returns nothing.
     */
    private void InitializeViews(View mEmptyView) {
        TextView textView = mEmptyView.findViewById(R.id.idEmptyTextView);
        textView.setVisibility(View.VISIBLE);
        textView.setText("No Categories Found");
    }

    /**
     * Needs mAdapter to be set by the time a refresh fires. Both callers run setupCategoriesView
     * first.
     */
    public void refreshView() {
        // set the color of the refresh indicator
        mSwipeRefreshView.setColorSchemeResources(R.color.colorPrimary);
        // enable pull to refresh
        mSwipeRefreshView.setEnabled(true);
        // reload the categories when the user pulls to refresh
        mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.ClearAndRefreshData();
                // stop the refresh indicator
                mSwipeRefreshView.setRefreshing(false);
            }
        });
    }


    /**
     * Converts density-independent pixels with the screen density and rounds to the nearest pixel.
     * At density 3.0, dpToPx(2) = 6. At 2.625, 2 × 2.625 = 5.25, which rounds to 5.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics()));
    }

    @Override
    @OnClick({R.id.idLocationView, R.id.idOrdersTab, R.id.idNotificationsTab, R.id.idRewardsView, R.id.idprofileTab, R.id.idDeliverAnything, R.id.idOffer, R.id.idCartTab, R.id.idReferFriend, R.id.idToolbarNotifications,R.id.idBooKDrtodr})
    public void onClick(View mView) {
        switch (mView.getId()) {


            case R.id.idOrdersTab:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new AllOrdersFragmentNew(false));
                break;

            case R.id.idprofileTab:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new UserProfileFragment());
                break;

            // Both buttons share one path. In HOME mode a non-empty cart shows the restriction
            // dialog instead of starting an order. In other modes PickUpNew opens without any
            // check.
            case R.id.idBooKDrtodr:
            case R.id.idDeliverAnything:
                if (mType.equalsIgnoreCase("HOME")) {
                    // A null cart and an empty cart are treated alike, and both go on to start an
                    // order.
                    if (AppData.SharedInstance().getCartData() != null && AppData.SharedInstance().getCartData().size() != 0) {
                        StopOverRestriction stopOverRestriction = new StopOverRestriction(mContext);
                        stopOverRestriction.showDialog();
                    } else {

                        // "1" from app settings means future orders are allowed, so a scheduling
                        // dialog opens; anything else checks the server's current order hours
                        // first. The value is null until fetchAppSettings's reply arrives.
                        if (AppController.getInstance().futureOrderStatus.equalsIgnoreCase("1")) {

                            ScheduleOrder schedule = new ScheduleOrder(mContext);
                            schedule.mCityDetails = AppData.SharedInstance().getCity();
                            schedule.CategoryName = "";
                            schedule.CategoryId = "";
                            // The schedule dialog gets the page type twice, once as the schedule
                            // type and once as mType.
                            schedule.mScheduleType = mType;
                            schedule.OrderType = "DoorToDoor";
                            schedule.mType = this.mType;
                            schedule.showDialog();


                        } else {

                            // Passes the server time cached on AppController, and the order type
                            // "DoorToDoor" that the timing check is made for.
                            checkServertime(AppController.getInstance().currentServerTime, "DoorToDoor");

                        }

                    }
                } else {
                    AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew(mType));
                }
                break;

            case R.id.idOffer:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new OffersFragment());
                break;

            case R.id.idCartTab:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new OrderSummaryFragment());
                break;

            case R.id.idReferFriend:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new ReferAndEarnFragment());
                break;

            case R.id.idRewardsView:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new EaseCash());
                break;

            case R.id.idLocationView:
                // As for door-to-door above, only a non-empty cart blocks the city change.
                if (AppData.SharedInstance().getCartData() != null && AppData.SharedInstance().getCartData().size() != 0) {
                    StopOverRestriction stopOverRestriction = new StopOverRestriction(mContext);
                    stopOverRestriction.showDialog();
                } else {
                    // The city popup opens only after the city list reply arrives. No popup
                    // appears if the call fails.
                    fetchCountryCityListData();

                }


                break;

            case R.id.idToolbarNotifications:

                AppController.SharedInstance().getAppNavigationListener().pushFragment(new Notifications());

                break;
        }
    }

    /**
     * Reads the first entry of the returned settings list into the future-order, cash-on-delivery
     * and multi-order flags on AppController. It writes them only on an HTTP success with status
     * "200".
     */
    private void fetchAppSettings() {

        try {
            JsonObject settingsRequest = new JsonObject();
            settingsRequest.addProperty("userId", AppData.SharedInstance().getCustomerId());
            // The request takes no body. The customer id goes only into settingsRequest, which is
            // not sent.
            ApiUtils.getCustomerService().getAppSettings().enqueue(new Callback<AppSettingsResponse>() {
                @Override
                public void onResponse(Call<AppSettingsResponse> call, Response<AppSettingsResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().Status.equalsIgnoreCase("200")) {
                            AppController.getInstance().futureOrderStatus = response.body().Settings.get(0).FutureOrders;
                            AppController.getInstance().codStatus = response.body().Settings.get(0).CodStatus;
                            AppController.getInstance().multiOrder = response.body().Settings.get(0).MultiOrders;
                        }
                    }
                }

                @Override
                public void onFailure(Call<AppSettingsResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            Log.d("AppVersion", e.getMessage());
        }
    }




    protected LocationManager locationManager;
    /**
     * Receives every update for as long as the client runs, but geocodes only while no city is
     * known. After one successful lookup, later fixes are ignored until onDestroy removes the
     * updates.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (mCurrentCity == null || mCurrentCity.equals("")) {
                fetchLongAddress(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
            }
        }
    };

    /**
     * The type is kept as given, and in the arguments for the system's re-creation; a null here
     * would make bindPageType throw on its first equalsIgnoreCase.
     */
    public HomeFragment(String type) {
        this.mType = type;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /**
     * Used by the system on re-creation; onCreate takes mType back from the arguments. Without
     * them mType stays "", so bindPageType matches neither branch and only the slider images are
     * fetched.
     */
    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the page type after system re-creation. If the key is absent, getString
            // returns null and mType becomes null.
            mType = getArguments().getString("type");
        }
    }

    /**
     * Reverse-geocodes one coordinate pair to a single best address. It stores the locality as
     * both the current and the display city, refreshes the label and rebuilds the page. Any
     * exception along the way is printed and leaves the stored city untouched.
     */
    private void fetchLongAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {

            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            // With an empty result list, get(0) throws before mCurrentCity is assigned. The catch
            // runs, and the next location fix tries again.
            mCurrentCity = addressList.get(0).getLocality();
            mCurrentCityToDisplay = addressList.get(0).getSubLocality();
            Log.d("mCurrentCity", mCurrentCity);


            // A locality of "Tada" is stored as "Visakhapatnam". Every other locality is stored
            // unchanged. A null locality throws here, is caught, and leaves mCurrentCity null, so
            // the callback retries.
            if (mCurrentCity.equalsIgnoreCase("Tada")) {

                AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
                AppData.SharedInstance().setCurrentLocationtodisplay("Visakhapatnam");

            } else {
                AppData.SharedInstance().setCurrentLocation(mCurrentCity);
                AppData.SharedInstance().setCurrentLocationtodisplay(mCurrentCity);
            }

            mLocation.setText(AppData.SharedInstance().getCurrentLocation());
            // The second setText overwrites the first, so the label shows the display value. Both
            // values hold the same name after the branch above.
            mLocation.setText(AppData.SharedInstance().getCurrentLocationtodisplay());
            // Rebuilding the page here is what first shows the category grid when no stored city
            // existed at start.
            bindPageType();
            setupCategoriesView(view);
            refreshView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the code-100 request from provideYourFragmentView. If neither fine nor coarse
     * location is granted, nothing happens and the page waits without a city.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {

            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Creates the client here as well, because the Play-services path in
            // provideYourFragmentView may not have run.
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
            startCurrentLocationUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
        // Clearing the reference leaves no client to reuse. A later start has to create a new one.
        fusedLocationProviderClient = null;
    }

    /**
     * Asks for high-accuracy fixes every 200000 ms, which is 200 seconds. Results run on the
     * looper of the calling thread, which is the main thread for every caller in this file.
     */
    private void startCurrentLocationUpdates() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(200000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, if neither location permission is held, the request goes
            // through the activity with code 5445 and no updates start. The handler in this
            // fragment reacts only to code 100.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        (Activity) mContext
                        , new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                        , 5445
                );
                return;
            }
        }
        // Requires fusedLocationProviderClient to be set first. Both callers create it just before
        // this call.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback,
                Looper.myLooper());
    }

    /**
     * Opens the Places autocomplete in the child fragment with id idstartlocation. A chosen place
     * is geocoded through fetchLongAddress, which replaces the current city whether or not one is
     * already set.
     */
    private void autoCompletePlace() {

        try {

            // Places is initialized at most once. An exception during initialization is ignored,
            // and the fragment lookup below still runs.
            if (!Places.isInitialized()) {
                Places.initialize(getActivity().getApplicationContext(), "YOUR_PLACES_API_KEY");

            }
        } catch (Exception e) {

        }
        startlocationfrag = (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(R.id.idstartlocation);
        final View view = startlocationfrag.getView();
        // The click is posted so that it runs after the autocomplete view is laid out. This opens
        // the search screen without a tap from the user.
        view.post(new Runnable() {
            public void run() {
                view.findViewById(R.id.places_autocomplete_search_input).performClick();
            }
        });


        // LAT_LNG must stay in this list, because onPlaceSelected reads getLatLng from the chosen
        // place.
        startlocationfrag.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));
        startlocationfrag.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                Log.i("Places", "Place: " + place.getName() + ", " + place.getId());
                fetchLongAddress(place.getLatLng().latitude, place.getLatLng().longitude);
            }

            @Override
            public void onError(@NonNull Status status) {
                Log.i("Places", "An error occurred: " + status);
            }
        });
    }


    /**
     * Lifts the blocking overlay set by setupCategoriesView. When the city is not served, a reason
     * of "NO_CITY" (case-insensitive) shows the not-available text, and any other reason shows the
     * no-service text.
     */
    @Override
    public void updateService(boolean available,String reason) {
        BlockingView.setVisibility(View.GONE);
        if (available) {
            mSwipeRefreshView.setVisibility(View.VISIBLE);
            mNotAvailableView.setVisibility(View.GONE);
            mToolbarNotifications.setVisibility(View.VISIBLE);
        } else {
            mSwipeRefreshView.setVisibility(View.GONE);
            mNotAvailableView.setVisibility(View.VISIBLE);
            mToolbarNotifications.setVisibility(View.GONE);
            if(reason.equalsIgnoreCase("NO_CITY")){
                mNotAvailableTextView.setVisibility(View.VISIBLE);
                mNoServiceTextView.setVisibility(View.GONE);
            } else {
                mNotAvailableTextView.setVisibility(View.GONE);
                mNoServiceTextView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Sends an empty JSON body, logs the reply, and loads it into the shared CityListResponseBody
     * instance before opening the city selection popup. The popup opens even when the body is
     * null, after null is passed to inflateCityListData.
     */
    public void fetchCountryCityListData() {
        try {
            JsonObject jsonObject = new JsonObject();

            ApiUtils.getCustomerService().getCityList(jsonObject).enqueue(new Callback<CityListResponseBody>() {
                @Override
                public void onResponse(Call<CityListResponseBody> call, Response<CityListResponseBody> response) {
                    CityListResponseBody cityListResponseBody = response.body();
                    Gson gson = new Gson();
                    Log.d("Register", "CityListDataManager : " + gson.toJson(cityListResponseBody).toString());

                    Log.d("Register", "CityListDataManager : " + gson.toJson(response.body()).toString());
                    CityListResponseBody.getInstance().inflateCityListData(cityListResponseBody);
                    new SelectLocationsPopup(mContext).showCustomCityListPopup();

                }

                @Override
                public void onFailure(Call<CityListResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception exception) {

        }
    }


    /**
     * Replaces the slider adapter with a fresh one built from the returned image array. A failed
     * call leaves the current slides as they are.
     */
    public void fetchImageSlider() {
        try {
            JsonObject jsonObject = new JsonObject();

            ApiUtils.getCustomerService().getOfferImages().enqueue(new Callback<SliderImagesResponse>() {
                @Override
                public void onResponse(Call<SliderImagesResponse> call, Response<SliderImagesResponse> response) {
                    SliderImagesResponse sliderImagesResponse = response.body();
                    Gson gson = new Gson();
                    Log.d("Register", "sliderImagesResponse : " + gson.toJson(sliderImagesResponse).toString());


                    // An error status (null body) or a reply without an image array keeps the old
                    // images, as a failed call does.
                    if (sliderImagesResponse == null || sliderImagesResponse.getSliderImages() == null) {
                        return;
                    }
                    // A fresh list is built on each success, so older adapters keep their own
                    // lists and are not changed by a later reply.
                    imageSliderItems = new ArrayList<>();

                    for (int i = 0; i < sliderImagesResponse.getSliderImages().length; i++) {
                        imageSliderItems.add(sliderImagesResponse.getSliderImages()[i]);
                    }

                    offerAdapter = new OffersSliderAdapter(mContext, imageSliderItems);
                    mImageSlider.setSliderAdapter(offerAdapter);
                }

                @Override
                public void onFailure(Call<SliderImagesResponse> call, Throwable t) {

                }
            });
        } catch (Exception exception) {

        }

    }


    //checking order time
    void checkServertime(String currentTime, String type) {
        // Asks the server whether an order of the given type may be placed now in the current
        // city. currentTime is sent as the "Date" field.
        JsonObject timeDate = new JsonObject();

        timeDate.addProperty("CityId", AppData.SharedInstance().getCity().strId);
        timeDate.addProperty("Date", currentTime);
        timeDate.addProperty("Type", type);
        Log.d("update", timeDate.toString());

        ApiUtils.getCustomerService().checkOrderTimings(timeDate).enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                if (response.isSuccessful()) {
                    // A status of "200" opens PickUpNew. Any other status shows the server's
                    // message in a restriction dialog. An HTTP error or a failed call shows
                    // nothing.
                    if(response.body().status.equalsIgnoreCase("200")) {
                        AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew(mType));
                    }else {

                        OrderTimeRestriction orderTimeRestriction = new OrderTimeRestriction(mContext,response.body().Message);
                        orderTimeRestriction.showDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {

            }
        });
    }


    /**
     * The stop-over callback has an empty body, so calls from the adapter change nothing here.
     */
    @Override
    public void CheckStopOverListiner(boolean isStopOver) {

    }
}
