/*
 * Lets the user pin a location on a map and posts it to the customer service with a flat number,
 * landmark and tag. The location is either the device's last known position, turned into text by
 * reverse geocoding, or a place picked in an autocomplete search box. The map arrives
 * asynchronously, and onMapReady then starts the first current-location lookup. Both location
 * paths end in showLocation, which sets currentLocation and fullAddress, the state that the submit
 * check and addNewAddress read. On a 200 reply the address, coordinates and returned id are
 * written into AppController for the side named by currentaddnewAddress, and the page pops.
 */
package com.sylazo.deliverease.app.activities.AddNewAddress;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.ReverseGeoCoding;
import com.sylazo.deliverease.network.listeners.IConfigFetchingListener;
import com.sylazo.deliverease.network.responses.CommonResponse;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a saved address for the side AppController.currentaddnewAddress names ("pickUp" or
 * "dropOff"): the device's current location or a searched place, with flat no, landmark and tag.
 * A saved address becomes that side's address and the page goes back.
 */
public class AddNewAddressFragmentNew extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {

    /**
     * Ties the permission result back to useCurrentLocation; onRequestPermissionsResult ignores
     * any other request code.
     */
    static final int REQUEST_LOCATION = 10011;
    @BindView(R.id.idToolbarTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.idFlatNo)
    AppCompatEditText mFlatNo;
    @BindView(R.id.idLandmark)
    AppCompatEditText mLandmark;
    @BindView(R.id.idAddressTag)
    AppCompatEditText mAddressTag;
    @BindView(R.id.idCurrentorSelected)
    AppCompatTextView mCurrentorSelected;
    @BindView(R.id.idSetNewLocation)
    AppCompatTextView mSetNeworCurrentLocation;

    /**
     * Set only in onMapReady and null until then. A location that arrives earlier still fills the
     * fields, but showLocation skips the marker and the camera.
     */
    GoogleMap mMap;
    /**
     * The one marker on the map. showLocation removes the previous marker before adding a new one,
     * so at most one is visible.
     */
    Marker mMarker;
    /**
     * Filled only by showLocation. A null here keeps submit on "Select Location.", and
     * addNewAddress reads it without a check because of that gate.
     */
    LatLng currentLocation;
    /**
     * Starts empty, so submit is refused until a location source has delivered address text.
     */
    String fullAddress = "";

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_new_address_new, parent, false);
        ButterKnife.bind(this, root);
        mContext = inflater.getContext();
        // Any value other than dropOff (case-insensitive) gets the pickup title, the same split
        // addNewAddress uses to choose which fields to write.
        mTitle.setText(AppController.getInstance().currentaddnewAddress.equalsIgnoreCase("dropOff") ? "Add Drop Off Address" : "Add PickUp Address");
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.idAddressMap)).getMapAsync(this);
        return root;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Starting from the device location fills the form, so a user who accepts it only has to
        // enter a flat number before submitting.
        useCurrentLocation();
    }

    @Override
    @OnClick({R.id.idCurrentorSelected, R.id.idToolbarBack, R.id.idSetlocationchange, R.id.idAddress_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
            case R.id.idCurrentorSelected:
                useCurrentLocation();
                break;
            case R.id.idSetlocationchange:
                searchPlace();
                break;
            case R.id.idAddress_submit:
                // Checks in order: a location and its address text are required first, then a
                // non-empty flat number. Landmark and tag may be left empty.
                if (currentLocation == null || fullAddress.equalsIgnoreCase("")) {
                    ErrorMessage("Select Location.", mContext);
                } else if (mFlatNo.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Flat No", mContext);
                } else {
                    addNewAddress();
                }
                break;
        }
    }

    /**
     * The last known device location (network first, then GPS), reverse-geocoded. Asks for the
     * location permission when it is missing.
     */
    void useCurrentLocation() {
        // Without fine-location permission this requests it and stops. The lookup is retried from
        // onRequestPermissionsResult once the permission is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is tried first, with GPS as the fallback. Both return cached fixes
        // only, so no new location request is made here.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // Neither provider has a cached fix, so a hint is shown and the current selection is left
        // unchanged.
        if (location == null) {
            Toast.makeText(mContext, getResources().getString(R.string.use_gps), Toast.LENGTH_LONG).show();
            return;
        }
        // Declared final so the geocoding callback passes the same point to showLocation.
        final LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        // Reverse geocoding runs asynchronously. The map and fields change only when
        // onAddressFetchCompleted delivers the address text.
        new ReverseGeoCoding(getActivity(), position.latitude, position.longitude, new IConfigFetchingListener() {
            @Override
            public void onAddressFetchCompleted(String address) {
                showLocation(position, address, "Current Location");
            }
        }).execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reruns the lookup only for this request code with a granted first result. A denial
        // leaves the form without a location.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            useCurrentLocation();
        }
    }

    /**
     * Shows the place search box; a chosen place becomes the selected location.
     */
    void searchPlace() {
        AutocompleteSupportFragment placeSearch = (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(R.id.idAddressPlaceSearch);
        // Reveals the search box and focuses its input. It is hidden again only after a place is
        // selected; an error leaves it showing.
        getView().findViewById(R.id.idAddressPlaceSearchView).setVisibility(View.VISIBLE);
        placeSearch.getView().findViewById(R.id.places_autocomplete_search_input).requestFocus();
        // LAT_LNG and ADDRESS supply the coordinates and text that onPlaceSelected passes to
        // showLocation.
        placeSearch.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));
        // Set again on each search tap, replacing the previous listener, so one selection leads to
        // a single showLocation call.
        placeSearch.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                showLocation(place.getLatLng(), place.getAddress(), "Selected Location");
                getView().findViewById(R.id.idAddressPlaceSearchView).setVisibility(View.GONE);
            }

            @Override
            public void onError(Status status) {
                ErrorMessage("Location not found", mContext);
            }
        });
    }

    /**
     * The single update point for both sources. It stores the point and text read by submit, shows
     * the kind label and address, and redraws the marker once the map exists.
     */
    void showLocation(LatLng position, String address, String kind) {
        currentLocation = position;
        fullAddress = address;
        mCurrentorSelected.setText(kind);
        mSetNeworCurrentLocation.setText(address);
        if (mMap != null) {
            if (mMarker != null) {
                mMarker.remove();
            }
            mMarker = mMap.addMarker(new MarkerOptions().position(position).title(kind));
            // Jumps without animation to zoom level 15, centred on the new point.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        }
    }

    /**
     * Saves the address; on "200" it becomes the address of the side being filled, in the
     * "Flat No: <flat> , <landmark> , <address>" form the address lists use.
     */
    void addNewAddress() {
        // Declared final because the response callback builds the display address from these
        // values after the request returns.
        final String flatNo = mFlatNo.getText().toString();
        final String landmark = mLandmark.getText().toString();
        JsonObject json = new JsonObject();
        json.addProperty("AddressTag", mAddressTag.getText().toString());
        json.addProperty("Address", fullAddress);
        // Coordinates are sent as strings, for example 12.9716 becomes "12.9716"; the controller
        // stores them the same way.
        json.addProperty("Latitude", Double.toString(currentLocation.latitude));
        json.addProperty("Longitude", Double.toString(currentLocation.longitude));
        json.addProperty("UserId", AppData.SharedInstance().getCustomerId());
        json.addProperty("FlatNo", flatNo);
        json.addProperty("Landmark", landmark);
        json.addProperty("CityId", AppData.SharedInstance().getCity().strId);
        // Hidden again in both onResponse and onFailure, so every outcome clears the indicator.
        ShowLoadingIndicator();
        ApiUtils.getCustomerService().addNewAddress(json).enqueue(new Callback<CommonResponse.addAddressResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.addAddressResponse> call, Response<CommonResponse.addAddressResponse> response) {
                HideLoadingIndicator();
                // Success needs both an HTTP success and a body Status of "200". Anything else
                // shows "Server Error" and keeps the page open with its input.
                if (response.isSuccessful() && response.body().Status.equalsIgnoreCase("200")) {
                    // Example: flat 12, landmark Park and address Main Rd give "Flat No: 12 , Park
                    // , Main Rd". An empty landmark leaves " ,  , " in the middle.
                    String address = "Flat No: " + flatNo + " , " + landmark + " , " + fullAddress;
                    AppController controller = AppController.getInstance();
                    // Uses the same test as the title, so a page titled for pickup always writes
                    // the pickup fields.
                    if (controller.currentaddnewAddress.equalsIgnoreCase("dropOff")) {
                        controller.currentdropoffAddress = address;
                        controller.currentdropofflat = Double.toString(currentLocation.latitude);
                        controller.currentdropofflong = Double.toString(currentLocation.longitude);
                        controller.currentDropOffAddressId = response.body().AddressId;
                    } else {
                        controller.currentpickupAddress = address;
                        controller.currentpickuplat = Double.toString(currentLocation.latitude);
                        controller.currentpickuplong = Double.toString(currentLocation.longitude);
                        controller.CurrentPickupAddresId = response.body().AddressId;
                    }
                    // Pops only after the controller fields are written, so they are already set
                    // when the previous screen shows again.
                    AppController.SharedInstance().getAppNavigationListener().popFragment();
                } else {
                    ErrorMessage("Server Error", mContext);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.addAddressResponse> call, Throwable t) {
                HideLoadingIndicator();
                // A network failure keeps the entered data, so the user can submit again.
                ErrorMessage("Try again", mContext);
            }
        });
    }
}
