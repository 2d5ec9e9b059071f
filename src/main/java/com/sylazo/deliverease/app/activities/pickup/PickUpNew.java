/*
 * Builds a pickup or stopover entry for the cart. The user picks a saved address or creates one,
 * names a contact, adds items with optional photos, then chooses a two- or three-wheeler. The
 * result goes into the cart through AppData, and the order summary opens. The current address
 * text, coordinates, address id and contact live in AppController globals: the edit constructor,
 * the saved-address list, the profile reply and addNewAddress write them, and idSubmitItem and
 * idConfirmVehicleType read them. A new address comes from the map centre or a Places pick, is
 * reverse-geocoded into the form, is checked against the city radius and is saved on the server.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.main.OrderTimeRestriction;
import com.sylazo.deliverease.app.custom.utils.BitMapUtils;
import com.sylazo.deliverease.app.custom.utils.PermissionHelpers;
import com.sylazo.deliverease.app.custom.utils.RealPathUtil;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;
import com.sylazo.deliverease.dataModels.ProfileDTO;
import com.sylazo.deliverease.dataModels.SavedAddressDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.ReverseGeoCoding;
import com.sylazo.deliverease.network.listeners.IConfigFetchingListener;
import com.sylazo.deliverease.network.responses.CommonResponse;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that is its own click handler, local-message receiver, map-ready and marker-drag
 * callback, fused-location listener and location-client callback. ButterKnife clicks, map events
 * and location updates therefore all land on methods of this one instance.
 */
public class PickUpNew extends BaseFragment implements View.OnClickListener,LocalMessageCallback,GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerDragListener,LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraIdleListener {
    /**
     * Items added in this session. When creating, pickDropDTO.listInventory points at this same
     * list after the first add, so the submit check sees each new item.
     */
    public ArrayList<InventoryDTO> listInventory = new ArrayList<InventoryDTO>();

    /**
     * Filled from the first profile in getUserProfile's reply. Its name and phone stand in when
     * the first saved address has no contact name.
     */
    ProfileDTO mProfileDetails = new ProfileDTO();
    /**
     * First saved address from the profile reply. Its text, coordinates and id become the current
     * pickup.
     */
    SavedAddressDTO mSavedAddress = new SavedAddressDTO();
    /**
     * The pickup entry that idConfirmVehicleType fills and stores as the cart's objPickDrop. In
     * edit mode its listInventory starts as the edited entry's list object.
     */
    PickDropDTO pickDropDTO = new PickDropDTO();

    /**
     * Stored as listInstructionImages on the cart entry at confirmation.
     */
    private ArrayList<String> mMediaDetails = new ArrayList<>();

    //GoogleMapAPIs
    private GoogleMap mMap;
    /**
     * Latest location from the fused location client, set in onLocationChanged.
     */
    Location mLastLocation;
    Marker mCurrLocationMarker;
    /**
     * Built in onConnected with a one-second interval and balanced power accuracy.
     */
    LocationRequest mLocationRequest;
    /**
     * Built and connected in buildGoogleApiClient once fine location permission is held.
     * onConnected and onConnectionFailed on this fragment receive its results.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Point that a new address is saved at and measured from. It is set by the first reading in
     * onMapReady, by each camera change, at the end of a marker drag and by a Places pick.
     */
    private LatLng currentLocation;
    /**
     * Request code for the direct location permission request. onRequestPermissionsResult handles
     * it together with code 10, which comes from the rationale dialog.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Platform location manager. getLocation looks it up again on each call.
     */
    private LocationManager locationManager;
    /**
     * Platform listener that getLocation registers for network and GPS updates.
     */
    private android.location.LocationListener locationListener;
    /**
     * Name of the best provider, chosen by setupLocationManager when a platform update arrives.
     */
    private String provider;
    boolean mIsEdit = false;

    //Saved Address list view

    View viewLoading;
    View viewEmpty;
    View viewError;
    /**
     * Saved addresses filled by fetchAddresses. A tap makes that row the current pickup.
     */
    ListView addressListView;

    //Savd Address

    SavedAddressAdapter savedAddressAdapter;
    /**
     * Rows behind addressListView. fetchAddresses rebuilds the list empty, and the item click
     * handler reads it by position, so its order must match the adapter's.
     */
    ArrayList<SavedAddressConstructor> savedAddressConstructors;

    //Seletced Items Adapter
    SelectedItemsAdapter selectedItemsAdapter;

    //Boolean for address display
    boolean savedAddress = true;
    /**
     * Which address tab is open. savedAddress and newAddress are always set as opposites, and they
     * drive addressselectionbg.
     */
    boolean newAddress = false;

    //Boolean for vehicle type selection
    boolean twoWheeler = true;
    /**
     * Vehicle choice, kept as opposites with twoWheeler. idConfirmVehicleType stores it in AppData
     * as "2" or "3".
     */
    boolean threeWheeler = false;

    /**
     * Compared case-insensitively with "HOME" to choose the toolbar title, and passed on to
     * PickupInstructionsFragment. The no-argument constructor leaves it empty, which gives the
     * stopover title.
     */
    public String mType = "";
    int count = 0;

    //Order Time Retriction
    String orderTimeto = "";
    String toCheckTime = "";

    /**
     * ButterKnife fills these views in provideYourFragmentView. Before that call they are null.
     */
    @BindView(R.id.idDoortoDoorParents)
    ViewGroup mDoortoDoorParents;
    /**
     * Bottom panel for adding an item; addItemsPopup slides it in and out.
     */
    @BindView(R.id.idAddItemPopup)
    RelativeLayout mAddItemPopup;
    @BindView(R.id.idAddresspopup)
    RelativeLayout mAddresspopup;
    @BindView(R.id.idVehicleTypepopup)
    RelativeLayout mVehicleTypepopup;
    @BindView(R.id.idNewAddressView)
    RelativeLayout mNewAddressView;
    @BindView(R.id.idSavedAddressView)
    RelativeLayout mSavedAddressView;
    @BindView(R.id.idMapView)
    RelativeLayout mMapView;
    @BindView(R.id.idTwoWheelerView)
    RelativeLayout mTwoWheelerView;
    @BindView(R.id.idThreeWheelerView)
    RelativeLayout mThreeWheelerView;

    //AddItems Popup
    @BindView(R.id.idAddItemName)
    AppCompatEditText mAddItemName;
    @BindView(R.id.idAddItemDescription)
    AppCompatEditText mAddItemDescription;
    /**
     * Its text is stored as the item's strSize.
     */
    @BindView(R.id.idAddItemQuantity)
    AppCompatEditText mAddItemQuantity;
    /**
     * Preview of the picked photo. It is hidden again when an item is added or the add popup is
     * cancelled or closed.
     */
    @BindView(R.id.idAddedImage)
    AppCompatImageView mAddedImage;

    //Address and Pick UP Details
    @BindView(R.id.idPickupItemsList)
    ListView mPickupItemsList;
    /**
     * Shows the current pickup address. idConfirmVehicleType stores this view's text as
     * strpickUpAddress, not the AppController global.
     */
    @BindView(R.id.idPickUpAddress)
    AppCompatTextView mPickUpAddress;
    @BindView(R.id.idPickUpAddressEdit)
    AppCompatTextView mPickUpAddressEdit;
    @BindView(R.id.idClearCart)
    AppCompatTextView mClearCart;

    //New Address
    @BindView(R.id.idNewAddressFlat)
    AppCompatEditText mNewAddressFlat;
    @BindView(R.id.idNewAddressLandMark)
    AppCompatEditText mNewAddressLandMark;
    /**
     * Filled from addresstype. Its selection handler does nothing, and addNewAddress does not read
     * it.
     */
    @BindView(R.id.idNewAddressAddressType)
    AppCompatSpinner mNewAddressAddressType;

    //AutoComplete
    AutocompleteSupportFragment startlocationfrag;
    @BindView(R.id.idSearchLocation)
    AppCompatTextView mSearchLocation;
    @BindView(R.id.idAddressHeaderinCreate)
    AppCompatTextView mAddressHeaderinCreate;
    /**
     * Filled by reverse geocoding or a Places pick. While it is empty, idConfirmCreateAddress
     * refuses to save, and its text is the address that addNewAddress sends.
     */
    @BindView(R.id.idFullAddressinCreate)
    AppCompatTextView mFullAddressinCreate;
    @BindView(R.id.idFullAddress)
    AppCompatTextView mFullAddress;

    //Select Vehicle Type
    @BindView(R.id.idTwoWheelerSelect)
    AppCompatImageView mTwoWheelerSelect;
    @BindView(R.id.idThreeWheelerSelect)
    AppCompatImageView mThreeWheelerSelect;

    @BindView(R.id.idPickupName)
    AppCompatEditText mPickUpName;
    @BindView(R.id.idPickupNumber)
    AppCompatEditText mPickUpNumber;

    @BindView(R.id.idCreateNewAddress)
    AppCompatTextView mCreateNewAddressbt;
    @BindView(R.id.idSavedAddress)
    AppCompatTextView mSavedAddessBt;

    @BindView(R.id.idNoAddress)
    AppCompatTextView mNoAddress;

    //SDK version
    int sdk = android.os.Build.VERSION.SDK_INT;

    //Address
    String fullAddress = "";

    //Upload Image
    String strImagePath, strPickUpPic;
    /**
     * URL returned by the last successful photo upload. addItemstocart copies it into the next
     * item and then empties it.
     */
    String addedImageUrl = "";

    //from home Veiw Card city details
    CityDTO city = AppData.SharedInstance().getCity();

    //spinner
    String[] addresstype = {"Home Address", "work/Office Address"};

    //cart entry being edited
    CartDTO mEditCart;
    /**
     * True when editing an existing cart entry. Items then also go into mPickDrop's list, and
     * confirmation overwrites cart position mIndex instead of adding a new entry.
     */
    boolean ismEdit = false;
    int mIndex;

    //cart data
    CartDTO mCartData = new CartDTO();
    /**
     * Holds the edited entry's inventory list by reference, so items added while editing change
     * that entry's list directly.
     */
    PickDropDTO mPickDrop = new PickDropDTO();

    /**
     * Edit constructor. It copies the entry's contact name, number, address and coordinates into
     * AppController globals, which provideYourFragmentView and initView then read into the form.
     * mPickDrop and pickDropDTO both get the entry's own inventory list object, not a copy.
     */
    public PickUpNew(CartDTO mEditCart, int Index, String type, Boolean isEdit) {
        this.mEditCart = mEditCart;
        this.ismEdit = isEdit;
        this.mIndex = Index;
        this.mType = type;
        AppController.getInstance().currentpickupName = mEditCart.objPickDrop.strPickUpName;
        AppController.getInstance().currentpickupNumber = mEditCart.objPickDrop.strpickUpNumber;
        AppController.getInstance().currentpickupAddress = mEditCart.objPickDrop.strpickUpAddress;
        AppController.getInstance().currentpickuplat = mEditCart.objPickDrop.strPickUplat;
        AppController.getInstance().currentpickuplong = mEditCart.objPickDrop.strpickUplong;
        mPickDrop.listInventory = mEditCart.objPickDrop.listInventory;
        pickDropDTO.listInventory = mEditCart.objPickDrop.listInventory;
        // The entry keeps its address id in strAddressId; the submit check at idSubmitItem reads it
        // from CurrentPickupAddresId.
        AppController.getInstance().CurrentPickupAddresId = mEditCart.objPickDrop.strAddressId;
    }


    /**
     * Create constructor. The type only decides the toolbar title and what
     * PickupInstructionsFragment receives; the pickup globals keep whatever values they already
     * hold.
     */
    public PickUpNew(String type) {
        mType = type;

    }

    public PickUpNew() { }

    /**
     * Inflates and binds the layout, starts the map and loads the profile and the saved addresses.
     * getUserProfile and fetchAddresses run in parallel, and both write the pickup coordinates
     * when their replies arrive, so the later reply's values stand.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pick_up_new, parent, false);
        ButterKnife.bind(this, v);

        // mContext is the inflater's context; the dialogs, adapters and permission checks below
        // use it.
        mContext = inflater.getContext();

        mClearCart.setVisibility(View.GONE);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously and arrives in onMapReady, after setupLocationListener
        // below has created the listener that getLocation registers.
        mapFragment.getMapAsync(this);
        setupLocationListener();

        // Restores the last confirmed vehicle. "2" (any case) means two-wheeler, any other stored
        // value means three-wheeler, and null keeps the two-wheeler default.
        if (AppData.SharedInstance().getVehicleType() != null) {
            if (AppData.SharedInstance().getVehicleType().equalsIgnoreCase("2")) {
                twoWheeler = true;
                threeWheeler = false;
            } else {
                twoWheeler = false;
                threeWheeler = true;
            }
        }
        mNewAddressAddressType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Prefills the contact fields from the globals set by the edit constructor or an earlier
        // selection.
        mPickUpName.setText(AppController.getInstance().currentpickupName);
        mPickUpNumber.setText(AppController.getInstance().currentpickupNumber);

        ArrayAdapter adapterspin = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, addresstype);
        adapterspin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mNewAddressAddressType.setAdapter(adapterspin);

        // "HOME" shows the pickup title; any other type, including the empty default, shows the
        // stopover title.
        if (mType.equalsIgnoreCase("HOME")) {
            mToolbarTitle.setText("Select Pickup Information");
            AppData.SharedInstance().getOrderTtpe();
        } else {
            mToolbarTitle.setText("Select StopOver Information");
        }
        getUserProfile();

        // In edit mode the item list shows the edited entry's inventory, and its height is set to
        // the sum of its rows.
        if (ismEdit) {
            mPickUpName.setText(AppController.getInstance().currentpickupName);
            mPickUpNumber.setText(AppController.getInstance().currentpickupNumber);
            mPickUpAddress.setText(AppController.getInstance().currentpickupAddress);
            selectedItemsAdapter = new SelectedItemsAdapter(getActivity(), mPickDrop.listInventory);
            mPickupItemsList.setAdapter(selectedItemsAdapter);
            setListViewHeightBasedOnChildren(mPickupItemsList);
        }

        // Message 10009 makes handleMessage reload the contact fields. onDestroy removes this
        // listener.
        LocalMessageManager.getInstance().addListener(10009, this);

        initView(v);
        return v;
    }


    /**
     * Finds the saved-address list and its status views, marks the contact flow as pickUp,
     * re-reads the contact globals and starts the address fetch.
     */
    private void initView(View view) {
        //Saved Address List View
        addressListView = (ListView) view.findViewById(R.id.gv_activity_saved_address_screen_saved_addresses);
        viewLoading = view.findViewById(R.id.idLoadingView);
        viewEmpty = view.findViewById(R.id.idEmptyView);
        viewError = view.findViewById(R.id.idErrorView);
        AppController.getInstance().currentaddnewAddress = "pickUp";
        mPickUpName.setText(AppController.getInstance().currentpickupName);
        mPickUpNumber.setText(AppController.getInstance().currentpickupNumber);
        fetchAddresses();
        // A tap selects that row alone. It builds the pickup text in the "Flat No: flat , landmark
        // , address" form that fetchAddresses compares in edit mode, copies the row's coordinates
        // and id into the globals, shows the text and closes the address popup.
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                savedAddressAdapter.makeAllUnselect(position);
                savedAddressAdapter.notifyDataSetChanged();
                AppController.getInstance().currentpickupAddress = "Flat No: " + savedAddressConstructors.get(position).addressFlat + " , " + savedAddressConstructors.get(position).addressLandMark + " , " + savedAddressConstructors.get(position).addressFull;
                AppController.getInstance().currentpickuplat = savedAddressConstructors.get(position).latitude;
                AppController.getInstance().currentpickuplong = savedAddressConstructors.get(position).longitude;
                AppController.getInstance().CurrentPickupAddresId = savedAddressConstructors.get(position).addressId;
                mPickUpAddress.setText(AppController.getInstance().currentpickupAddress);
                // A row without a contact name keeps the name and number already in the form. The
                // catch also covers a row whose name is null.
                try {
                    if (!savedAddressConstructors.get(position).name.equalsIgnoreCase("")) {
                        mPickUpName.setText(savedAddressConstructors.get(position).name);
                        mPickUpNumber.setText(savedAddressConstructors.get(position).phoneNumber);
                    }
                } catch (Exception e) {

                }
                addAddressPopup(false);
            }
        });

    }

    /**
     * Loads the user's saved addresses for the current city into addressListView. In edit mode a
     * row is marked selected when its composed text equals the current pickup address. When
     * creating, the first row's text and coordinates become the current pickup and no row is
     * marked. Example: flat "12", landmark "Park" and address "Main St" give "Flat No: 12 , Park ,
     * Main St".
     */
    private void fetchAddresses() {
        savedAddressConstructors = new ArrayList<SavedAddressConstructor>();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("UserId", AppData.SharedInstance().getCustomerId());
            json.addProperty("CityId", AppData.SharedInstance().getCity().strId);
            ApiUtils.getCustomerService().getSavedAddress(json).enqueue(new Callback<CommonResponse.SavedAddressesResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.SavedAddressesResponse> call, Response<CommonResponse.SavedAddressesResponse> response) {
                    // A 2xx reply whose status is not "200" shows the no-address text. A non-2xx
                    // reply takes the failure path.
                    if (response.isSuccessful()) {
                        if (response.body().status.equalsIgnoreCase("200")) {
                            mNoAddress.setVisibility(View.GONE);
                            for (int i = 0; i < response.body().listSavedAddress.size(); i++) {
                                Log.d("currentpickupAddress", AppController.getInstance().currentpickupAddress);
                                if (ismEdit) {
                                    String pickUpAddress = "Flat No: " + response.body().listSavedAddress.get(i).strFlatNo + " , " + response.body().listSavedAddress.get(i).strLandmark + " , " + response.body().listSavedAddress.get(i).strAddress;
                                    Log.d("currentpickupAddress n", pickUpAddress);
                                    // Exact, case-sensitive match against the global, so a row is
                                    // only marked when its flat, landmark and address strings are
                                    // all the same.
                                    boolean isSelect = (pickUpAddress.equals(AppController.getInstance().currentpickupAddress));
                                    count = 1;
                                    savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag, response.body().listSavedAddress.get(i).strAddress, response.body().listSavedAddress.get(i).strLatitude,
                                            response.body().listSavedAddress.get(i).strLongitude, response.body().listSavedAddress.get(i).strFlatNo, response.body().listSavedAddress.get(i).strLandmark, response.body().listSavedAddress.get(i).strName, response.body().listSavedAddress.get(i).strContactNo, response.body().listSavedAddress.get(i).strId, isSelect));
                                } else {
                                    if (i == 0) {
                                        AppController.getInstance().currentpickupAddress = "Flat No: " + response.body().listSavedAddress.get(i).strFlatNo + " , " + response.body().listSavedAddress.get(i).strLandmark + " , " + response.body().listSavedAddress.get(i).strAddress;
                                        AppController.getInstance().currentpickuplat = response.body().listSavedAddress.get(i).strLatitude;
                                        AppController.getInstance().currentpickuplong = response.body().listSavedAddress.get(i).strLongitude;
                                        savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag, response.body().listSavedAddress.get(i).strAddress, response.body().listSavedAddress.get(i).strLatitude,
                                                response.body().listSavedAddress.get(i).strLongitude, response.body().listSavedAddress.get(i).strFlatNo, response.body().listSavedAddress.get(i).strLandmark, response.body().listSavedAddress.get(i).strName, response.body().listSavedAddress.get(i).strContactNo, response.body().listSavedAddress.get(i).strId, false));
                                    } else {
                                        savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag, response.body().listSavedAddress.get(i).strAddress, response.body().listSavedAddress.get(i).strLatitude,
                                                response.body().listSavedAddress.get(i).strLongitude, response.body().listSavedAddress.get(i).strFlatNo, response.body().listSavedAddress.get(i).strLandmark, response.body().listSavedAddress.get(i).strName, response.body().listSavedAddress.get(i).strContactNo, response.body().listSavedAddress.get(i).strId, false));
                                    }
                                }
                            }
                            // A new adapter is made on each fetch over the list rebuilt at the top
                            // of this method.
                            savedAddressAdapter = new SavedAddressAdapter(getActivity(), savedAddressConstructors);
                            addressListView.setAdapter(savedAddressAdapter);
                        } else {
                            mNoAddress.setVisibility(View.VISIBLE);
                        }
                    } else onFailure(call, null);
                }

                @Override
                public void onFailure(Call<CommonResponse.SavedAddressesResponse> call, Throwable t) {
                    // A transport failure or a non-2xx HTTP reply shows the error view.
                    viewError.setVisibility(View.VISIBLE);
                    viewLoading.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Measures every row at the list's width with unbounded height, adds the heights and adds one
     * divider between each pair of rows, then sets that as the list's height. Example: three rows
     * of 120 px with 2 px dividers give 360 + 2 × 2 = 364 px. Any exception, such as a list with
     * no adapter, is printed, and the height is left as it was.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        try {
            ListAdapter listAdapter = listView.getAdapter();
            int desiredWidth = listView.getMeasuredWidth();
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                view = listAdapter.getView(i, null, listView);
                // An EXACTLY width makes wrapping rows report their real height, and an
                // UNSPECIFIED height lets each row be as tall as it needs.
                view.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += view.getMeasuredHeight();
                Log.w("HEIGHT" + i, String.valueOf(totalHeight));

            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether an order of this type may be placed at this date in the current
     * city. A "200" status with type "DoorToDoor" opens the pickup instructions; any other status
     * shows the server's message in the time-restriction dialog. Non-2xx replies and failures show
     * nothing.
     */
    void checkServertime(final String date, final String type) {

        JsonObject json = new JsonObject();
        json.addProperty("CityId", AppData.SharedInstance().getCity().strId);
        json.addProperty("Date", date);
        json.addProperty("Type", type);
        Log.d("update pick", json.toString());
        ApiUtils.getCustomerService().checkOrderTimings(json).enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equalsIgnoreCase("200")) {
                        if (type.equalsIgnoreCase("DoorToDoor"))
                            AppController.SharedInstance().
                                    getAppNavigationListener().
                                    pushFragment(new PickupInstructionsFragment(mType));
                    } else {
                        new OrderTimeRestriction(mContext, response.body().Message).showDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {

            }
        });
    }

    /**
     * Reloads the contact fields from the globals, so whoever sends 10009 must write
     * currentpickupName and currentpickupNumber first.
     */
    @Override
    public void handleMessage(LocalMessage message) {
        if (message.getId() == 10009) {
            mPickUpName.setText(AppController.getInstance().currentpickupName);
            mPickUpNumber.setText(AppController.getInstance().currentpickupNumber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location updates started for this view's map stop with it.
        stopLocationUpdates(locationManager, locationListener, mGoogleApiClient, this);
    }

    /**
     * Unregisters the 10009 listener that provideYourFragmentView added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListeners(10009);
    }

    /**
     * Straight-line distance in kilometres from currentLocation to the city's centre coordinates.
     * distanceTo gives metres, which are rounded up before scaling: 2345.6 m becomes 2346 and then
     * 2.346 km. idConfirmCreateAddress compares the result with the city's strKmsRadius.
     */
    private double distance() {
        double totalDistance;
        Location pickupLocation = new Location("usersLocation");
        Location dropoffLocation = new Location("dropoffLocation");
        if (currentLocation != null) {
            pickupLocation.setLatitude(currentLocation.latitude);
            pickupLocation.setLongitude(currentLocation.longitude);
        }
        // The city's coordinates are strings, and Double.valueOf throws on a value that is not a
        // number.
        dropoffLocation.setLatitude(Double.valueOf(city.strLatitude));
        dropoffLocation.setLongitude(Double.valueOf(city.strLongitude));
        totalDistance = Math.ceil(pickupLocation.distanceTo(dropoffLocation));
        totalDistance = totalDistance * 0.001;
        return totalDistance;
    }

    /**
     * One handler for every bound button; ButterKnife routes each listed id here.
     */
    @Override
    @OnClick({R.id.idAddItems, R.id.idConfirmVehicleType, R.id.idCloseAddPopup, R.id.idItemsCancel, R.id.idConfirmAddress, R.id.idBacktoCreate,
            R.id.idCreateNewAddress, R.id.idPickUpAddressEdit, R.id.idCloseAddressPopUp, R.id.idConfirmCreateAddress, R.id.idCancelCreateAddress,
            R.id.idGetContact, R.id.idItemsAdd, R.id.idSubmitItem, R.id.idUploadImage, R.id.idToolbarBack, R.id.idTwoWheelerView,
            R.id.idSearchLocation, R.id.idThreeWheelerView, R.id.idSearchGoogleLocation, R.id.idSavedAddress})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idAddItems:
                addItemsPopup(true);
                break;
            case R.id.idSearchLocation:
                mMapView.setVisibility(View.VISIBLE);
                break;
            case R.id.idBacktoCreate:
                mMapView.setVisibility(View.GONE);
                break;
            case R.id.idConfirmAddress:
                mMapView.setVisibility(View.GONE);
                break;
            case R.id.idCloseAddressPopUp:
                addAddressPopup(false);
                break;
            case R.id.idCreateNewAddress:
                mSavedAddressView.setVisibility(View.GONE);
                mNewAddressView.setVisibility(View.VISIBLE);
                savedAddress = false;
                newAddress = true;
                addressselectionbg();
                break;
            case R.id.idSavedAddress:
                mSavedAddressView.setVisibility(View.VISIBLE);
                mNewAddressView.setVisibility(View.GONE);
                mMapView.setVisibility(View.GONE);
                savedAddress = true;
                newAddress = false;
                addressselectionbg();
                break;
            case R.id.idPickUpAddressEdit:
                addAddressPopup(true);
                break;
            // The checks run in order: a flat number, then a located address (the place search
            // reopens if either is missing), then the service radius. The address is sent to the
            // server only when all three pass.
            case R.id.idConfirmCreateAddress:

                if (mNewAddressFlat.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Flat No.", mContext);
                    autoCompleteplace();
                } else if (mFullAddressinCreate.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Select Location.", mContext);
                    autoCompleteplace();
                } else if (distance() > Double.valueOf(city.strKmsRadius)) {

                    ErrorMessage("Currently we are nor service in this location, select another", getActivity());
                } else {
                    addNewAddress();
                }
                break;
            // Marks the contact pick as being for pickup before opening the contacts list.
            case R.id.idGetContact:
                AppController.getInstance().currentaddnewAddress = "pickUp";
                InitializeIntentAndStartActivity(new Intent(mContext, ContactsListActivity.class), false);
                break;
            case R.id.idCancelCreateAddress:
                mSavedAddressView.setVisibility(View.VISIBLE);
                mNewAddressView.setVisibility(View.GONE);
                mMapView.setVisibility(View.GONE);
                break;
            case R.id.idItemsCancel:
                addItemsPopup(false);
                mAddedImage.setVisibility(View.GONE);
                break;
            case R.id.idCloseAddPopup:
                addItemsPopup(false);
                mAddedImage.setVisibility(View.GONE);
                break;
            case R.id.idItemsAdd:
                addItemstocart(v);
                break;
            // Clears the item-level pickup globals. It then requires an address id, a name, a
            // number and at least one item before the vehicle popup opens. In edit mode the item
            // list checked here is the edited entry's list, shared with mPickDrop.
            case R.id.idSubmitItem:
                AppController.getInstance().currentpickupItem = "";
                AppController.getInstance().currentpickupWeight = "";
                AppController.getInstance().currentpickupLeght = "";
                AppController.getInstance().currentpickupSpecInstr = "";
                if (AppController.getInstance().CurrentPickupAddresId.equalsIgnoreCase("")) {
                    ErrorMessage("Add Address and Details to Proceed", mContext);
                } else if (mPickUpName.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Pickup Name", mContext);
                    mPickUpName.requestFocus();
                } else if (mPickUpNumber.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter PickUp Number", mContext);
                } else if (pickDropDTO.listInventory.size() == 0) {
                    ErrorMessage("Add Pick Up Items to Proceed", mContext);
                } else {
                    addVehicleTyePopup(true);
                }

                break;
            // Stores the vehicle choice and builds the pickup entry from the form and the globals.
            // It writes the entry to the cart, opens the order summary, sends message 10005,
            // clears AppData's address and resets the vehicle choice to two-wheeler.
            case R.id.idConfirmVehicleType:
                if (twoWheeler) {
                    AppData.SharedInstance().setVehicleType("2");
                } else {
                    AppData.SharedInstance().setVehicleType("3");
                }
                Log.d("Neworder VehicleType", AppData.SharedInstance().getVehicleType());

                pickDropDTO.strPickUpName = mPickUpName.getText().toString();
                pickDropDTO.strpickUpNumber = mPickUpNumber.getText().toString();
                pickDropDTO.strpickUpAddress = mPickUpAddress.getText().toString();
                pickDropDTO.strPickUplat = AppController.getInstance().currentpickuplat;
                pickDropDTO.strpickUplong = AppController.getInstance().currentpickuplong;
                pickDropDTO.strAddressId = AppController.getInstance().CurrentPickupAddresId;
                pickDropDTO.listInventory = listInventory;
                pickDropDTO.strpickUpItem = "";
                pickDropDTO.strpickUpWeight = "";
                pickDropDTO.strpickUpLength = "";
                pickDropDTO.strpickUpDisc = "";
                pickDropDTO.strpickUpInstructions = "";

                mCartData.objPickDrop = new PickDropDTO();
                mCartData.objPickDrop = pickDropDTO;

                // mCartData.objPickDrop is pickDropDTO itself. In edit mode this line therefore
                // replaces the session list set above with the edited entry's list, which also
                // holds every item added on this screen.
                if (!ismEdit) {
                    mCartData.objPickDrop.listInventory = pickDropDTO.listInventory;
                } else
                    mCartData.objPickDrop.listInventory = mPickDrop.listInventory;
                mCartData.strType = "PICKUP";
                mCartData.objPickDrop.InstructionImagesId = "";
                mCartData.objPickDrop.listInstructionImages = mMediaDetails;

                // Editing overwrites the cart entry at mIndex; otherwise setCartData adds the
                // entry.
                if (ismEdit) {
                    AppData.SharedInstance().updateCart(mCartData, mIndex);
                } else
                    AppData.SharedInstance().setCartData(mCartData, mContext, false);

                Log.d("CartData", "GetCart payload: " + new Gson().toJson(AppData.SharedInstance().getCartData()).toString());
                AppController.SharedInstance().
                        getAppNavigationListener().
                        pushHomeFragment(new OrderSummaryFragment());
                // The summary is pushed before 10005 is sent, so listeners of that message run
                // with the new cart already stored.
                LocalMessageManager.getInstance().send(10005);
                AppData.SharedInstance().clearAddress();
                twoWheeler = true;
                threeWheeler = false;
                break;

            // Without camera permission, the picker opens from onRequestPermissionsResult under
            // request code 10002 once any of the three permissions is granted.
            case R.id.idUploadImage:
                if (PermissionHelpers.HasCameraPermission(mContext))
                    TedBottomPicker();
                else {
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            10002);

                }
                break;
            // Both vehicle cases set the flags as opposites and restyle the cards to match.
            case R.id.idThreeWheelerView:
                twoWheeler = false;
                threeWheeler = true;
                Vehicleselectionbg();
                break;
            case R.id.idTwoWheelerView:
                twoWheeler = true;
                threeWheeler = false;
                Vehicleselectionbg();
                break;
            case R.id.idToolbarBack:
                AppController.SharedInstance().
                        getAppNavigationListener().
                        popFragment();
                break;
            case R.id.idSearchGoogleLocation:
                autoCompleteplace();
                break;
        }
    }

    /**
     * Opens a bottom image picker. A chosen image is shown at once and compressed to a new file,
     * whose path goes to strPickUpPic. That file is uploaded as the multipart part "CartImage". A
     * "200" reply keeps the returned URL in addedImageUrl for the next item added.
     */
    public void TedBottomPicker() {
        Log.d("tedBottomPicker", "outside");
        new TedBottomPicker.Builder(mContext)
                .setGalleryTile(R.drawable.ic_gallery_icon)
                .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        Log.d("tedBottomPicker", "inside");
                        if (uri != null) {
                            mAddedImage.setVisibility(View.VISIBLE);
                            mAddedImage.setImageURI(uri);


                            // The picker gives a URI; the compressor needs a file path, so the URI
                            // is resolved to one first.
                            strImagePath = RealPathUtil.getRealPath(AppController.SharedInstance().getApplicationContext(), uri);
                            Log.d("tedBottomPicker", "strImagePath " + strImagePath);

                            String strCompressImagePath = BitMapUtils.compressImage(strImagePath);
                            Log.d("tedBottomPicker", "strCompressImagePath " + strCompressImagePath);

                            try {
                                File file = new File(strCompressImagePath);
                                strPickUpPic = file.getPath();
                                Log.d("tedBottomPicker", "strPickUpPic " + strPickUpPic);
                                Bitmap m_realImage = BitmapFactory.decodeFile(strImagePath);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                m_realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                byte[] b = baos.toByteArray();
                                String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
                                Log.d("tedBottomPicker", "encodedImage " + encodedImage);

                            } catch (Exception e) {

                            }
                            MultipartBody.Part body = null;


                            // The part is built only when the compressed file exists on disk.
                            if (strPickUpPic != null) {
                                File file = new File(strPickUpPic);

                                if (file.exists()) {
                                    // The part's media type is worked out from the file's path.
                                    MediaType mediaType = MediaType.parse(RealPathUtil.getMimeType(file.getPath()));
                                    RequestBody requestFile = RequestBody.create(mediaType, file);
                                    body = MultipartBody.Part.createFormData("CartImage", file.getName(), requestFile);
                                }
                            }
                            // Hidden on a "200" reply; any other reply or a failure hides it
                            // and asks to try again.
                            ShowLoadingIndicator();
                            Log.d("imageres", new Gson().toJson(body));
                            ApiUtils.getCustomerService().upLoadPickupImage(body).enqueue(new Callback<CommonResponse.PickUpImage>() {
                                @Override
                                public void onResponse(Call<CommonResponse.PickUpImage> call, Response<CommonResponse.PickUpImage> response) {
                                    // A missing body or a status other than "200" goes to
                                    // onFailure, which hides the indicator and shows "Try again".
                                    if (response.body() != null) {
                                        if (response.body().status.equals("200")) {
                                            // This URL is attached to the next item created in
                                            // addItemstocart, and to that item only.
                                            addedImageUrl = response.body().ImageUrl;
                                            Log.d("imageurl", addedImageUrl);
                                            mAddedImage.setVisibility(View.VISIBLE);
                                            mAddedImage.setImageURI(uri);
                                            HideLoadingIndicator();
                                        } else onFailure(call, null);
                                    } else onFailure(call, null);
                                }

                                @Override
                                public void onFailure(Call<CommonResponse.PickUpImage> call, Throwable t) {
                                    HideLoadingIndicator();
                                    ErrorMessage("Try again", getActivity());
                                }
                            });
                        }
                        System.gc();
                    }
                })
                .create()
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Styles the two address tabs from savedAddress. The open tab gets its selected drawable and
     * white text; the other gets its deselected drawable and black text.
     */
    private void addressselectionbg() {
        if (savedAddress) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mSavedAddessBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
                mSavedAddessBt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                mCreateNewAddressbt.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
                mCreateNewAddressbt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            } else {
                mSavedAddessBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
                mSavedAddessBt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                mCreateNewAddressbt.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
                mCreateNewAddressbt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            }
        } else {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                mSavedAddessBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
                mSavedAddessBt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                mCreateNewAddressbt.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
                mCreateNewAddressbt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            } else {
                mSavedAddessBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
                mSavedAddessBt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                mCreateNewAddressbt.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
                mCreateNewAddressbt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            }
        }
    }

    /**
     * Styles the vehicle cards from twoWheeler. The chosen card gets the pink outline and its
     * check mark; the other gets the grey outline with its check hidden.
     */
    private void Vehicleselectionbg() {
        if (twoWheeler) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mTwoWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_pink_line_bg));
                mThreeWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_grey_line_bg));
                mTwoWheelerSelect.setVisibility(View.VISIBLE);
                mThreeWheelerSelect.setVisibility(View.GONE);
            } else {
                mTwoWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_pink_line_bg));
                mThreeWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_grey_line_bg));
                mTwoWheelerSelect.setVisibility(View.VISIBLE);
                mThreeWheelerSelect.setVisibility(View.GONE);
            }
        } else {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                mTwoWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_grey_line_bg));
                mThreeWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_pink_line_bg));
                mTwoWheelerSelect.setVisibility(View.GONE);
                mThreeWheelerSelect.setVisibility(View.VISIBLE);
            } else {
                mTwoWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_grey_line_bg));
                mThreeWheelerView.setBackground(getActivity().getDrawable(R.drawable.button_pink_line_bg));
                mTwoWheelerSelect.setVisibility(View.GONE);
                mThreeWheelerSelect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Validates name, description and quantity in that order. On a gap it shows an error and sets
     * this fragment as the button's click listener again. A valid item takes the uploaded image
     * URL, which is then cleared, and is added to listInventory. The shown list is rebuilt and
     * resized, the form is cleared and the popup closes.
     */
    private void addItemstocart(View v) {
        Log.d("pickup", "outSide");
        if (mAddItemName.getText().toString().equalsIgnoreCase("")) {
            ErrorMessage("Enter Item Name", getActivity());
            v.setOnClickListener(this);
        } else if (mAddItemDescription.getText().toString().equalsIgnoreCase("")) {
            ErrorMessage("Enter Item Description", getActivity());
            v.setOnClickListener(this);
        } else if (mAddItemQuantity.getText().toString().equalsIgnoreCase("")) {
            Log.d("pickup", "inSide");
            ErrorMessage("Enter Item Quantity", getActivity());
            v.setOnClickListener(this);
        } else {
            InventoryDTO inventoryDTO = new InventoryDTO();
            inventoryDTO.strId = "";
            inventoryDTO.strPrice = "";
            inventoryDTO.strDescription = "";
            inventoryDTO.strIcon = "";
            inventoryDTO.strItemDescription = mAddItemDescription.getText().toString();
            inventoryDTO.strItemImageUrl = addedImageUrl;
            addedImageUrl = "";
            inventoryDTO.strMerchantId = "";
            inventoryDTO.strMsrPrice = "";
            inventoryDTO.strName = mAddItemName.getText().toString();
            inventoryDTO.strSize = mAddItemQuantity.getText().toString();
            listInventory.add(inventoryDTO);
            Log.d("pickup Inventory", new Gson().toJson(listInventory));
            // When creating, pickDropDTO is pointed at listInventory. When editing, the item is
            // also added to the edited entry's list, which is what the screen shows and what
            // confirmation saves.
            if (!ismEdit) {
                pickDropDTO.listInventory = listInventory;
                Log.d("pickup Inventory", new Gson().toJson(pickDropDTO.listInventory));
                selectedItemsAdapter = new SelectedItemsAdapter(getActivity(), pickDropDTO.listInventory);
                mPickupItemsList.setAdapter(selectedItemsAdapter);
                setListViewHeightBasedOnChildren(mPickupItemsList);
                selectedItemsAdapter.notifyDataSetChanged();
                mAddItemName.setText("");
                mAddItemDescription.setText("");
                mAddItemQuantity.setText("");
                mAddedImage.setVisibility(View.GONE);
                addItemsPopup(false);
            } else {
                mPickDrop.listInventory.add(inventoryDTO);
                Log.d("pickup Inventory", new Gson().toJson(mPickDrop.listInventory));
                selectedItemsAdapter = new SelectedItemsAdapter(getActivity(), mPickDrop.listInventory);
                mPickupItemsList.setAdapter(selectedItemsAdapter);
                setListViewHeightBasedOnChildren(mPickupItemsList);
                selectedItemsAdapter.notifyDataSetChanged();
                mAddItemName.setText("");
                mAddItemDescription.setText("");
                mAddItemQuantity.setText("");
                mAddedImage.setVisibility(View.GONE);
                addItemsPopup(false);
            }

        }
    }

    /**
     * Slides the add-item panel in or out from the bottom over 600 ms. beginDelayedTransition must
     * run before the visibility change, or the change is not animated.
     */
    private void addItemsPopup(boolean flag) {
        Slide transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(R.id.idAddItemPopup);
        TransitionManager.beginDelayedTransition(mDoortoDoorParents, transition);
        mAddItemPopup.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * The same slide for the vehicle panel, which idSubmitItem opens after its checks pass.
     */
    private void addVehicleTyePopup(boolean flag) {
        Slide transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(R.id.idVehicleTypepopup);
        TransitionManager.beginDelayedTransition(mDoortoDoorParents, transition);
        mVehicleTypepopup.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * The same slide for the address panel. It closes after a saved address is tapped or a new one
     * is saved.
     */
    private void addAddressPopup(boolean flag) {
        Slide transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(R.id.idAddresspopup);
        TransitionManager.beginDelayedTransition(mDoortoDoorParents, transition);
        mAddresspopup.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    /**
     * Loads the profile. When the user has a saved address, the first one becomes the current
     * pickup: its address text is shown, and its coordinates and id go into the globals. Without
     * one, the edit button reads "Add". A failure hides the loading indicator.
     */
    void getUserProfile() {
        JsonObject json = new JsonObject();
        json.addProperty("Id", AppData.SharedInstance().getCustomerId());
        json.addProperty("CityId", AppData.SharedInstance().getCity().strId);
        Log.d("mProfileDetails", new Gson().toJson(json));
        ApiUtils.getCustomerService().getProfileData(json).enqueue(new Callback<CommonResponse.ProfileResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.ProfileResponse> call, Response<CommonResponse.ProfileResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().listProfile != null) {
                        if (response.body().listProfile.size() != 0) {
                            mProfileDetails = response.body().listProfile.get(0);
                            if (response.body().listSavedAddress.size() > 0) {
                                mSavedAddress = response.body().listSavedAddress.get(0);
                            }
                            Log.d("mProfileDetails", new Gson().toJson(mProfileDetails));
                            if (response.body().listSavedAddress.size() > 0) {
                                // Only strAddress is shown here, without the "Flat No:" form that
                                // the saved-address list builds.
                                mPickUpAddress.setText(mSavedAddress.strAddress);
                                AppController.getInstance().currentpickuplat = mSavedAddress.strLatitude;
                                AppController.getInstance().currentpickuplong = mSavedAddress.strLongitude;
                                AppController.getInstance().CurrentPickupAddresId = mSavedAddress.strId;
                                // An empty or missing name on the saved address means no separate
                                // contact. The profile's name and phone are used instead and
                                // mirrored into userName and userPhone.
                                if (mSavedAddress.strName == null || mSavedAddress.strName.equalsIgnoreCase("")) {
                                    mPickUpName.setText(mProfileDetails.strName);
                                    mPickUpNumber.setText(mProfileDetails.strPhoneNumber);
                                    AppController.getInstance().userName = mProfileDetails.strName;
                                    AppController.getInstance().userPhone = mProfileDetails.strPhoneNumber;
                                } else {
                                    mPickUpName.setText(mSavedAddress.strName);
                                    mPickUpNumber.setText(mSavedAddress.strContactNo);
                                    AppController.getInstance().userName = mSavedAddress.strName;
                                    AppController.getInstance().userPhone = mSavedAddress.strContactNo;
                                }


                            } else {
                                mPickUpAddressEdit.setText("Add");
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResponse.ProfileResponse> call, Throwable t) {
                HideLoadingIndicator();
            }
        });
    }

    /**
     * Runs once the location client connects. With fine location permission, updates then arrive
     * in onLocationChanged every second.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Fused-location update: the reading is kept in mLastLocation, and the map's camera-idle
     * listener is replaced on every update.
     */
    @Override
    public void onLocationChanged(Location location) {

        mLastLocation = location;
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title("Current Position");
            markerOptions.position(currentLocation);
            mCurrLocationMarker = mMap.addMarker(markerOptions);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 14f));
        }

        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {

                LatLng center = mMap.getCameraPosition().target;
                if (mCurrLocationMarker != null) {
                    mCurrLocationMarker.remove();
                    mMap.addMarker(new MarkerOptions().position(center));
                    currentLocation = mCurrLocationMarker.getPosition();
                    fetchLongAddress(currentLocation.latitude, currentLocation.longitude);
                }
            }
        });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /**
     * A dragged marker's final position becomes the point for a new address.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        currentLocation = marker.getPosition();
    }

    /**
     * Stores the map. When fine permission is held, it starts the location client and the
     * my-location layer; on Android 6 and later it asks for the permission otherwise. It then
     * centres the camera on the last known location.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            } else {
                checkLocationPermission();
            }
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

        mMap = googleMap;

        Location gpsLoc = getLocation();
        if (gpsLoc != null) {
            double dlatitude = gpsLoc.getLatitude();
            double dlongitude = gpsLoc.getLongitude();
            currentLocation = new LatLng(dlatitude, dlongitude);
            // Jumps to zoom 15, then animates out to 14 over 2000 ms.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(14), 2000, null);

            // Every camera movement reverse-geocodes the new centre into the new-address views.
            // The pickup globals change only once that address is saved.
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // Get the center of the map location.
                    Log.d("centerLat", "Camera Position Lat : " + cameraPosition.target.latitude);
                    Log.d("centerLong", "Camera Position Log : " + cameraPosition.target.longitude);
                    // The centre is copied into a new LatLng and then reverse-geocoded into the
                    // address views.
                    currentLocation = cameraPosition.target;
                    currentLocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    fetchLongAddress(cameraPosition.target.latitude, cameraPosition.target.longitude);
                }
            });


        } else {
            // Neither provider gave a last known location.
            Toast.makeText(getActivity(), getResources().getString(R.string.use_gps), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a client with the location API and connects it. onConnected or onConnectionFailed
     * follows asynchronously.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onCameraIdle() {
    }

    /**
     * Creates the platform listener that getLocation registers. On each update it checks that fine
     * or coarse permission is held, shows the GPS message for a null location and otherwise picks
     * the best provider.
     */
    private void setupLocationListener() {

        locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.allow_location_permissions), Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (location == null) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.use_gps), Toast.LENGTH_LONG).show();
                        } else {
                            setupLocationManager();
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d("trackStatus", "Inside onStatusChanged");

            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d("trackStatus", "Inside onProviderEnabled");

            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d("trackStatus", "Inside onProviderDisabled");
            }
        };

    }

    /**
     * Uses an empty Criteria; false lets a disabled provider be chosen too.
     */
    private void setupLocationManager() {
        Criteria criteria = new Criteria();
        provider = locationManager.getBestProvider(criteria, false);

    }

    /**
     * Returns a last known location and prefers the network provider. For each enabled provider it
     * queries, it registers updates (1000 ms, 1000 m) and reads that provider's last location. GPS
     * is queried only when the network provider gave nothing. With both providers off it returns
     * null. An exception is printed, and whatever location was found so far is returned.
     */
    public Location getLocation() {

        Location location = null;
        try {
            boolean isGPSEnabled;
            boolean isNetworkEnabled;
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.d("PickUp", "GPS Boolean : " + isGPSEnabled + ", Network : " + isNetworkEnabled);

            if (!isGPSEnabled && !isNetworkEnabled) {
            } else {
                if (isNetworkEnabled) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    }
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            1000, 1000, locationListener);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
                if (isGPSEnabled) {
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                1000, 1000, locationListener);
                        Log.d("PickUp", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 10 comes from the rationale dialog, 99 from the direct request. The result
            // arrays are empty when the request is cancelled. Only a grant turns on the
            // my-location layer and the location client.
            case 10:
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        buildGoogleApiClient();
                        mMap.setMyLocationEnabled(true);
                    }

                } else {
                    // permission denied
                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            // The picker opens unless camera, write-storage and read-storage permissions are all
            // still denied.
            case 10002:
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    TedBottomPicker();
                }
        }

    }

    /**
     * Reverse-geocodes a point and writes the result into the new-address views. The pickup
     * globals are left alone until addNewAddress saves it.
     */
    private void fetchLongAddress(double currentLatitude, double currentLongitude) {
        // ReverseGeoCoding runs as a task. Its callback writes the whole address string into
        // fullAddress and both address views.
        new ReverseGeoCoding(getActivity(), currentLatitude, currentLongitude, new IConfigFetchingListener() {
            @Override
            public void onAddressFetchCompleted(String strAddress) {

                Log.d("AddAddress", "Marker icon  : " + strAddress);

                String[] address = strAddress.split(",");

                if (address.length > 2) {
                    String area = address[2];
                }
                int length = address.length;
                fullAddress = strAddress;
                mFullAddress.setText(fullAddress);
                mFullAddressinCreate.setText(fullAddress);
            }
        }).execute();
    }

    /**
     * Asks for fine location: through the rationale dialog with request code 10, or directly with
     * 99. Nothing happens when the permission is already held.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(getActivity())
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                requestPermissions(
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        10);
                            }
                        })
                        .create()
                        .show();

            } else {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Sets up the Places autocomplete fragment and opens its search box at once. A chosen place
     * becomes the new address: text and camera.
     */
    private void autoCompleteplace() {

        try {
            // Places must be initialized once per process before the autocomplete fragment is
            // used.
            if (!Places.isInitialized()) {
                Places.initialize((getActivity()).getApplicationContext(), "YOUR_PLACES_API_KEY");
            }
        } catch (Exception e) {

        }
        startlocationfrag =
                (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(R.id.idstartlocation);
        View view = startlocationfrag.getView();

        // open the search input as soon as the fragment view is laid out
        view.post(new Runnable() {
            @Override
            public void run() {
                view.findViewById(R.id.places_autocomplete_search_input).performClick();

            }
        });

        // Only these fields come back with a pick; the listener reads the address and the
        // coordinates.
        startlocationfrag.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,
                Place.Field.ADDRESS));
        startlocationfrag.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {

                Log.i("Places", "Place: " + place.getName() + ", " + place.getId());
                // A pick sets both the address text and currentLocation, so addNewAddress and
                // distance use the chosen place.
                fullAddress = place.getAddress();
                mFullAddress.setText(fullAddress);
                currentLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(14), 2000, null);
                mFullAddressinCreate.setText(fullAddress);
                mFullAddressinCreate.setVisibility(View.VISIBLE);
                mAddressHeaderinCreate.setVisibility(View.VISIBLE);
            }


            @Override
            public void onError(Status status) {
                Log.i("Places", "An error occurred: " + status);
            }
        });
    }

    /**
     * Saves the new address to the server. On "200" it becomes the current pickup (text,
     * coordinates sent and the returned id) and the popup closes. Other statuses show an error.
     * Failures are ignored.
     */
    void addNewAddress() {
        JsonObject json = new JsonObject();
        json.addProperty("AddressTag", "");
        json.addProperty("Address", mFullAddressinCreate.getText().toString());
        // currentLocation must already be set by the map or a place pick. The coordinates go as
        // strings, and the same strings are copied into the globals on success, so the globals
        // match what was sent.
        json.addProperty("Latitude", Double.toString(currentLocation.latitude));
        json.addProperty("Longitude", Double.toString(currentLocation.longitude));
        json.addProperty("UserId", AppData.SharedInstance().getCustomerId());
        json.addProperty("FlatNo", mNewAddressFlat.getText().toString());
        json.addProperty("Landmark", mNewAddressLandMark.getText().toString());
        // city was read from AppData when this fragment was created.
        json.addProperty("CityId", city.strId);

        Log.d("AddAddress", "AddAddress payload: " + new Gson().toJson(json).toString());

        ApiUtils.getCustomerService().addNewAddress(json).enqueue(new Callback<CommonResponse.addAddressResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.addAddressResponse> call, Response<CommonResponse.addAddressResponse> response) {
                if (response.isSuccessful()) {
                    // The address id comes only from the server's reply; until then
                    // CurrentPickupAddresId keeps its earlier value.
                    if (response.body().Status.equalsIgnoreCase("200")) {

                        mPickUpAddress.setText(fullAddress);
                        AppController.getInstance().currentpickuplat = json.get("Latitude").getAsString();
                        AppController.getInstance().currentpickuplong = json.get("Longitude").getAsString();
                        AppController.getInstance().currentpickupAddress = fullAddress;
                        AppController.getInstance().CurrentPickupAddresId = response.body().AddressId;
                        addAddressPopup(false);
                    } else {
                        ErrorMessage("Server Error", mContext);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.addAddressResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Degrees to radians: 180 gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Radians to degrees: π gives 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }
}
