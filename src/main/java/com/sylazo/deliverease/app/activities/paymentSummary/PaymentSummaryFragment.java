/*
 * Drives the checkout screen of a delivery order, from the cart held in AppData to the point where
 * a payment dialog opens. On creation it sends the cart to the server for a price calculation,
 * loads the user's ease cash balance, and then fills the totals; that chain runs as
 * sendCartCalculations, then getEaseCash, then bindTotals. Promo codes and ease cash both rewrite
 * newOrderRequest, which holds the priced order and is what PaymentTypeNew finally receives. A
 * slide-up address popup with a map, saved addresses and place search sets the drop-off, which is
 * the last cart entry, and then reopens a fresh copy of this fragment. Location comes both from
 * the platform LocationManager and from a GoogleApiClient fused provider, and much state is shared
 * through the AppController and AppData singletons.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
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
import com.sylazo.deliverease.app.activities.EaseCash.EaseCashAdapter;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.offers.OffersAdapter;
import com.sylazo.deliverease.app.activities.pickup.ContactsListActivity;
import com.sylazo.deliverease.app.activities.pickup.SavedAddressAdapter;
import com.sylazo.deliverease.app.activities.pickup.SavedAddressConstructor;
import com.sylazo.deliverease.app.custom.utils.RealPathUtil;
import com.sylazo.deliverease.app.custom.utils.ValidationHelpers;
import com.sylazo.deliverease.dataModels.CartCalculationDTO;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.ItemDTO;
import com.sylazo.deliverease.dataModels.OrderDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;
import com.sylazo.deliverease.dataModels.ProfileDTO;
import com.sylazo.deliverease.dataModels.TaskCalculationsDTO;
import com.sylazo.deliverease.dataModels.TaskDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.ReverseGeoCoding;
import com.sylazo.deliverease.network.listeners.IConfigFetchingListener;
import com.sylazo.deliverease.network.listeners.OfferSelectedCode;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.sylazo.deliverease.network.services.DropOffAddressUpdate;
import com.valdesekamdem.library.mdtoast.MDToast;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click handler, map and location callback, drop-off address sink, offer-selection
 * target and local message listener, so most callbacks arrive here rather than in separate
 * listener objects.
 */
public class PaymentSummaryFragment extends BaseFragment implements View.OnClickListener, DropOffAddressUpdate, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback,
        GoogleMap.OnMarkerDragListener, LocationListener, GoogleApiClient.ConnectionCallbacks
        , GoogleMap.OnCameraIdleListener, OfferSelectedCode, LocalMessageCallback {

    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.idPaymentSummaryView)
    ViewGroup mOrderPaymentView;

    /**
     * Adapter for the cart list; it is created once and reused by SetupViews, so a rebuilt view
     * keeps the same data.
     */
    public PaymentSummaryAdapter mAdapter;

    @BindView(R.id.idClearCart)
    AppCompatTextView mClearCart;
    @BindView(R.id.idDropAddress)
    AppCompatTextView mDropAddress;

    /*--------------Addresses-------------------------*/
    @BindView(R.id.idAddresspopup)
    RelativeLayout mAddresspopup;

    @BindView(R.id.idSavedAddress)
    AppCompatTextView mSavedAddessBt;
    @BindView(R.id.idCreateNewAddress)
    AppCompatTextView mCreateNewAddressbt;

    @BindView(R.id.idSavedAddressView)
    RelativeLayout mSavedAddressView;
    @BindView(R.id.idNewAddressView)
    RelativeLayout mNewAddressView;
    @BindView(R.id.idAddressHeaderinCreate)
    AppCompatTextView mAddressHeaderinCreate;
    @BindView(R.id.idFullAddressinCreate)
    AppCompatTextView mFullAddressinCreate;
    @BindView(R.id.idFullAddress)
    AppCompatTextView mFullAddress;
    @BindView(R.id.idNewAddressFlat)
    AppCompatEditText mNewAddressFlat;
    @BindView(R.id.idNewAddressLandMark)
    AppCompatEditText mNewAddressLandMark;
    @BindView(R.id.idNewAddressAddressType)
    AppCompatSpinner mNewAddressAddressType;


    @BindView(R.id.idMapView)
    RelativeLayout mMapView;
    /**
     * List of saved addresses inside the address popup, found by id rather than bound, and given
     * its adapter only after fetchAddresses gets a reply.
     */
    ListView addressListView;
    SavedAddressAdapter savedAddressAdapter;
    /**
     * Filled by fetchAddresses in server order; the click handler on addressListView reads entries
     * by the clicked position, so the two must stay in the same order.
     */
    ArrayList<SavedAddressConstructor> savedAddressConstructors;

    /*----------OffersList--------*/
    @BindView(R.id.idFSubTotal)
    FrameLayout mFSubTotal;

    @BindView(R.id.idCoupons)
    AppCompatTextView mCouponsBt;
    @BindView(R.id.idEaseCash)
    AppCompatTextView mEaseCash;
    @BindView(R.id.idOfferspopup)
    FrameLayout mOfferspopup;
    @BindView(R.id.idCouponsRecyclerView)
    RecyclerView mCouponsRecyclerView;
    @BindView(R.id.idCouponRefreshView)
    SwipeRefreshLayout mSwipeRefreshCouponsLayout;

    @BindView(R.id.idPromoView)
    View mPromoView;
    /**
     * Error line inside the profile dialog, looked up each time showProfileDialog builds the
     * dialog.
     */
    TextView mProfileErrorMsg;
    /**
     * Offers adapter; onSetValues on this fragment is the callback it uses when a code is picked.
     */
    public OffersAdapter mOffersAdapter;

    @BindView(R.id.idTotaleasecash)
    AppCompatTextView mTotaleasecash;
    @BindView(R.id.idRedeemeasecash)
    AppCompatTextView mRedeemeasecash;
    @BindView(R.id.idAvailableeasecash)
    AppCompatTextView mAvailableeasecash;
    @BindView(R.id.idEaseCashAvailable)
    TextView mEaseCashAvailable;
    @BindView(R.id.idEashCashtoDeduct)
    TextView mEashCashtoDeduct;
    @BindView(R.id.idEaseCashtoReddem)
    AppCompatTextView mEaseCashtoReddem;
    @BindView(R.id.idUseEaseCash)
    AppCompatButton mUseEaseCash;


    /**
     * Active ease cash points parsed from the last getEaseCash reply; the apply button refuses any
     * amount above this.
     */
    int availableEaseCashPoint;
    /**
     * Ease cash proposed for this order; bindTotals computes it from the item total and the ease
     * cash percentage, and the apply button overwrites it with the number shown in the redeem
     * field.
     */
    int eashCahtodeduct;
    public EaseCashAdapter mEaseCashAdapter;

    @BindView(R.id.idEaseCashFrameView)
    FrameLayout mEaseCashFrameView;

    @BindView(R.id.idDropName)
    AppCompatEditText mDropName;
    @BindView(R.id.idDropPhone)
    AppCompatEditText mDropPhone;
    /**
     * One reusable cart entry used to write a new drop-off into the cart, from either a saved
     * address or a newly created one.
     */
    CartDTO mCartDetails = new CartDTO();
    /**
     * Drop-off details gathered before they are stored in mCartDetails; created fresh in
     * provideYourFragmentView.
     */
    PickDropDTO pickDropDTO;

    @BindView(R.id.idSearchLocation)
    AppCompatTextView mSearchLocation;
    /**
     * With newAddress, records which address tab is active; addressselectionbg reads savedAddress
     * to color the two tab buttons.
     */
    boolean savedAddress = true;
    boolean newAddress = false;
    int sdk = Build.VERSION.SDK_INT;
    String fullAddress = "";
    /**
     * Labels for the address type spinner in the new-address form, in the order the spinner shows
     * them.
     */
    String[] addresstype = {"Home Address", "work/Office Address"};

    /**
     * Cart entries in route order; index 0 becomes the pickup task and the last index the drop-off
     * task.
     */
    ArrayList<CartDTO> listCartData = new ArrayList<>();
    ArrayList<CartDTO> listCartDatatoPickup = new ArrayList<>();
    /**
     * Request body for the cart pricing call, rebuilt by getCartBody each time
     * sendCartCalculations runs.
     */
    CartCalculationDTO cartCalculation = new CartCalculationDTO();
    /**
     * The priced order returned by the server and then adjusted on the device; promo and ease cash
     * changes edit it, and the payment dialog receives it.
     */
    OrderDTO newOrderRequest = new OrderDTO();

    /*--------------Merchant Pricing-----------*/
    @BindView(R.id.idDeliveryFee)
    TextView mDeliveryFee;

    @BindView(R.id.idSubTotal)
    TextView mSubTotal;
    @BindView(R.id.idApplyPromo)
    TextView mApplyPromo;
    @BindView(R.id.idApplyPromoPrice)
    TextView mApplyPromoPrice;
    @BindView(R.id.idTotal)
    TextView mTotal;
    @BindView(R.id.idOrderPrice)
    AppCompatTextView mOrderPrice;
    @BindView(R.id.idTax)
    TextView mTax;
    @BindView(R.id.idSearchPromo)
    AppCompatTextView mSearchPromo;
    /**
     * Colour code field; no shown method in this class reads or writes it.
     */
    public int mColorCode;

    /**
     * Starts empty, so bindTotals reads its active points only after getEaseCash has replaced it
     * with a server reply.
     */
    CommonResponse.EaseCashResponse easeCashResponse = new CommonResponse.EaseCashResponse();
    Boolean applyPromo = false;
    Boolean loyalty = false;
    /**
     * Total amount as first priced by the server; promo and ease cash paths reset
     * newOrderRequest.TotalAmount to it, so discounts never stack on an already discounted total.
     */
    String ordertotalamount = "";


    /**
     * City captured once when the fragment is created; distance and addNewAddress use its centre,
     * radius and id.
     */
    CityDTO city = AppData.SharedInstance().getCity();
    /**
     * Which of the two offer tabs is showing; selectOffersbg reads coupons to color the tab
     * buttons.
     */
    boolean coupons = true, easecash = false;
    /**
     * Tasks and their server calculations saved from the pricing reply, so a later promo reply,
     * which carries neither, can be filled in again by index.
     */
    public ArrayList<TaskDTO> Tasks = new ArrayList<TaskDTO>();
    public ArrayList<TaskCalculationsDTO> TaskCalculations = new ArrayList<TaskCalculationsDTO>();
    /**
     * App-events logger, created in provideYourFragmentView and used to log a completed
     * registration after a profile update.
     */
    AppEventsLogger logger;


    /*---------------Map----------*/
    private LatLng currentLocation;
    /**
     * Platform location manager; getLocation fetches it again before use.
     */
    private LocationManager locationManager;
    /**
     * Platform listener registered by getLocation and passed to stopLocationUpdates in
     * onDestroyView.
     */
    private android.location.LocationListener locationListener;
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult handles only
     * this code.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    /**
     * Marker for the current position; onLocationChanged and the camera idle listener redraw it
     * only when it is not null.
     */
    Marker mCurrLocationMarker;
    private GoogleMap mMap;

    /*------dialog varibales--------*/
    EditText Name, Mobile, Email;

    /**
     * Payment result passed to the host activity as the PayGresult intent extra, read once when
     * the view is built.
     */
    String paygStatus = "";
    AutocompleteSupportFragment startlocationfrag;
    /**
     * Minimum order amount from the pricing reply; a total below it makes Place Order show the
     * minimum-order dialog first.
     */
    double minimumOrderAmount = 0;
    /**
     * Profile loaded by getUserProfile; Place Order checks its name, phone and email, and
     * showProfileDialog fills its form from it.
     */
    ProfileDTO mProfileDetails = new ProfileDTO();

    /**
     * Builds the screen and starts every load: binds views, starts the offers list, gets the map
     * asynchronously, reads the cart, registers for local message 10009, loads the profile and
     * saved addresses, and prices the cart. Because the map loads asynchronously, onMapReady runs
     * after this method returns.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflator, ViewGroup parent, Bundle bundle) {
        View view = inflator.inflate(R.layout.fragment_payment_summary, parent, false);
        ButterKnife.bind(this, view);
        SetupEaseCash(view);
        SetupOffers(view);
        // A missing extra or host activity throws inside this block and is swallowed, leaving
        // paygStatus as read or empty.
        try {
            paygStatus = getActivity().getIntent().getStringExtra("PayGresult");
            Log.d("paygStatus", paygStatus);
        } catch (Exception ex) {

        }
        pickDropDTO = new PickDropDTO();
        // The saved address list is looked up by id because it is not among the bound fields.
        addressListView = (ListView) view.findViewById(R.id.gv_activity_saved_address_screen_saved_addresses);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup continues in onMapReady once the map is ready; mMap is null until then.
        mapFragment.getMapAsync(this);
        setupLocationListener();

        mToolbarBack.setVisibility(View.VISIBLE);
        mClearCart.setVisibility(View.GONE);
        mToolbarTitle.setText("CheckOut");
        // Reads the cart before SetupViews, which hands this list to the cart adapter.
        listCartData = AppData.SharedInstance().getCartData();
        mContext = parent.getContext();
        logger = AppEventsLogger.newLogger(mContext);

        // Listens for message 10009, which fills the drop-off name and phone; onDestroy removes
        // the listener.
        LocalMessageManager.getInstance().addListener(10009, this);

        SetupViews(view);
        /*--------------------------SavedAddress-------------*/
        getUserProfile();
        fetchAddresses();
        // Empty selection listener; the chosen address type is not read anywhere in this class.
        mNewAddressAddressType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter addaddress = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, addresstype);
        addaddress.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mNewAddressAddressType.setAdapter(addaddress);
        // Pricing runs only when AppData has cart data; otherwise totals stay as laid out and
        // newOrderRequest stays empty.
        if (AppData.SharedInstance().getCartData() != null) {
            sendCartCalculations();
        }

        // Choosing a saved address makes it the drop-off: the row is marked selected, the last
        // cart entry is passed to updateCart with its index, the address is copied into
        // AppController and pickDropDTO, stored as a DROP_OFF cart entry, and a new
        // PaymentSummaryFragment is pushed so the order is priced again.
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positi, long l) {
                savedAddressAdapter.makeAllUnselect(positi);
                savedAddressAdapter.notifyDataSetChanged();

                // The drop-off is always the last cart entry, so its index is size minus one; with
                // an empty cart this is -1 and get throws.
                int len = listCartData.size() - 1;
                AppData.SharedInstance().updateCart(listCartData.get(len), len);

                // Address text is built as "Flat No: " plus flat, landmark and full address
                // separated by " , "; for flat 4B, landmark Park and address Main Road it reads
                // "Flat No: 4B , Park , Main Road".
                AppController.getInstance().currentdropoffAddress = "Flat No: " + savedAddressConstructors.get(positi).addressFlat + " , " + savedAddressConstructors.get(positi).addressLandMark + " , " + savedAddressConstructors.get(positi).addressFull;
                AppController.getInstance().currentdropofflat = savedAddressConstructors.get(positi).latitude;
                AppController.getInstance().currentdropofflong = savedAddressConstructors.get(positi).longitude;
                AppController.getInstance().currentDropOffAddressId = savedAddressConstructors.get(positi).addressId;
                Log.d("dropOf AddrsId", AppController.getInstance().currentDropOffAddressId);

                addAddressPopup(false);
                // Name and phone come from the logged-in user, not from the drop-off fields on
                // screen.
                pickDropDTO.strdropOffName = AppController.getInstance().userName;
                pickDropDTO.strdropOffNo = AppController.getInstance().userPhone;
                pickDropDTO.strdropOffAddress = AppController.getInstance().currentdropoffAddress;
                pickDropDTO.strdropOffLat = AppController.getInstance().currentdropofflat;
                pickDropDTO.strdropOffLong = AppController.getInstance().currentdropofflong;
                pickDropDTO.strDropOffAddressId = AppController.getInstance().currentDropOffAddressId;
                pickDropDTO.strpickUpItem = "";
                pickDropDTO.strpickUpWeight = "";
                pickDropDTO.strpickUpLength = "";
                pickDropDTO.strdropOffpInstructions = "";

                mCartDetails.objPickDrop = new PickDropDTO();
                mCartDetails.objPickDrop = pickDropDTO;
                mCartDetails.strType = "DROP_OFF";

                mDropAddress.setText(AppController.getInstance().currentdropoffAddress);

                Log.d("CartData", "DropOff: " + new Gson().toJson(mCartDetails).toString());
                AppData.SharedInstance().setCartData(mCartDetails, mContext, true);
                // Pushing a new instance rebuilds the checkout from the updated cart instead of
                // patching this one.
                AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new PaymentSummaryFragment());
                AppData.SharedInstance().clearAddress();
            }
        });


        return view;
    }

    /**
     * Loads saved addresses for the customer in the current city and turns each reply row into a
     * SavedAddressConstructor, all marked unselected. Errors from the call or from building the
     * request are swallowed, so the list simply stays empty.
     */
    private void fetchAddresses() {
        savedAddressConstructors = new ArrayList<>();
        try {
            JsonObject userinfo = new JsonObject();
            userinfo.addProperty("UserId", AppData.SharedInstance().getCustomerId());
            userinfo.addProperty("CityId", AppData.SharedInstance().getCity().strId);
            ApiUtils.getCustomerService().getSavedAddress(userinfo).enqueue(new Callback<CommonResponse.SavedAddressesResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.SavedAddressesResponse> call, Response<CommonResponse.SavedAddressesResponse> response) {
                    if (response.isSuccessful()) {
                        // The server reports its own status inside the body; only "200" is treated
                        // as data, even when the HTTP call succeeds.
                        if (response.body().status.equalsIgnoreCase("200")) {
                            for (int index = 0; index < response.body().listSavedAddress.size(); index++) {
                                Log.d("currentpickupAddress", AppController.getInstance().currentpickupAddress);
                                // The first saved address also becomes the current pickup address
                                // and coordinates in AppController.
                                if (index == 0) {
                                    AppController.getInstance().currentpickupAddress = "Flat No: " + response.body().listSavedAddress.get(index).strFlatNo + " , " + response.body().listSavedAddress.get(index).strLandmark + " , " + response.body().listSavedAddress.get(index).strAddress;
                                    AppController.getInstance().currentpickuplat = response.body().listSavedAddress.get(index).strLatitude;
                                    AppController.getInstance().currentpickuplong = response.body().listSavedAddress.get(index).strLongitude;
                                    savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(index).strAddressTag, response.body().listSavedAddress.get(index).strAddress, response.body().listSavedAddress.get(index).strLatitude, response.body().listSavedAddress.get(index).strLongitude, response.body().listSavedAddress.get(index).strFlatNo, response.body().listSavedAddress.get(index).strLandmark, response.body().listSavedAddress.get(index).strName, response.body().listSavedAddress.get(index).strContactNo, response.body().listSavedAddress.get(index).strId, false));
                                } else {
                                    savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(index).strAddressTag, response.body().listSavedAddress.get(index).strAddress, response.body().listSavedAddress.get(index).strLatitude, response.body().listSavedAddress.get(index).strLongitude, response.body().listSavedAddress.get(index).strFlatNo, response.body().listSavedAddress.get(index).strLandmark, response.body().listSavedAddress.get(index).strName, response.body().listSavedAddress.get(index).strContactNo, response.body().listSavedAddress.get(index).strId, false));

                                }
                            }
                            // The adapter is created only after the data arrives, so until then
                            // clicks on the list are impossible because it has no rows.
                            savedAddressAdapter = new SavedAddressAdapter(getActivity(), savedAddressConstructors);
                            addressListView.setAdapter(savedAddressAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.SavedAddressesResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Receives local messages; only id 10009 is handled, copying the drop-off name and number from
     * AppController into the two input fields.
     */
    @Override
    public void handleMessage(LocalMessage localMessage) {
        switch (localMessage.getId()) {
            case 10009:
                mDropName.setText(AppController.getInstance().currentdropName);
                mDropPhone.setText(AppController.getInstance().currentdropNumber);
                break;

        }
    }

    /**
     * Removes the 10009 listener added in provideYourFragmentView, so messages stop reaching a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListeners(10009);
    }

    /**
     * Straight-line distance in kilometres from currentLocation to the city centre. Metres are
     * rounded up before scaling, so 1234.4 m becomes 1235 m and 1.235 km. If currentLocation is
     * null, loc1 keeps its default coordinates of zero latitude and zero longitude.
     */
    private double distance() {
        Location loc1 = new Location("usersLocation");
        Location loc2 = new Location("dropoffLocation");
        if (currentLocation != null) {
            loc1.setLatitude(currentLocation.latitude);
            loc1.setLongitude(currentLocation.longitude);
        }
        // City coordinates are strings; a value that is not a number throws NumberFormatException
        // here.
        loc2.setLatitude(Double.valueOf(city.strLatitude));
        loc2.setLongitude(Double.valueOf(city.strLongitude));
        double distanceInMeters = loc1.distanceTo(loc2);
        distanceInMeters = Math.ceil(distanceInMeters);
        double distanceInKms = distanceInMeters * 0.001;
        return distanceInKms;
    }

    /**
     * Sets up the cart list: a vertical layout, paging on scroll, the empty and error views, the
     * drop-off name and phone from AppController, and the adapter. A fresh adapter calls
     * TriggerApi; an existing one is reattached to the new views and refreshed.
     */
    private void SetupViews(View view) {
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Paging is considered only while scrolling down (dy > 0) and not during a layout
                // pass.
                if (dy > 0 && !recyclerView.isComputingLayout()) {
                    // fetch the id of the last item
                    if (!recyclerView.canScrollVertically(1)) {
                        int lastItemIndex = mAdapter.LoadMore();
                        if (-1 != lastItemIndex) {
                            mManager.scrollToPosition(lastItemIndex);
                        }
                    }
                }
            }
        });
        View mLoadingView = view.findViewById(R.id.idLoadingView);
        View mEmptyView = view.findViewById(R.id.idEmptyView);
        View mErrorView = view.findViewById(R.id.idErrorView);

        InitializeViews(mEmptyView, mErrorView);
        mDropName.setText(AppController.getInstance().userName);
        mDropPhone.setText(AppController.getInstance().userPhone);
        if (mAdapter == null) {
            mAdapter = new PaymentSummaryAdapter(listCartData, this);
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            // The cart list never pages, so LoadMore is not expected to add rows here.
            mAdapter.bCanLoadMore = false;
            mAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * update adapter view based on scenario
     *
     * @param mEmptyView
     * @param mErrorView
     */
    private void InitializeViews(View mEmptyView, View mErrorView) {
        // Shows "Empty Cart" in the empty view and makes the error text view visible. The
        // mErrorView parameter is reassigned to that inner text view, which changes only this
        // local variable.
        TextView mTextView = mEmptyView.findViewById(R.id.idEmptyTextView);
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText("Empty Cart");
        mErrorView = mErrorView.findViewById(R.id.idErrorTextView);
        mErrorView.setVisibility(View.VISIBLE);


    }


    /**
     * Stops both location sources (the platform listener and the fused client) when the view goes
     * away, so updates do not reach a fragment without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopLocationUpdates(locationManager, locationListener, mGoogleApiClient, this);
    }

    /**
     * Fills cartCalculation from AppData and the cart. Each cart entry becomes one task whose Type
     * follows its position: with three entries they are PICK_UP, WAY_POINT and DROP_OFF, and a
     * single entry is PICK_UP because index 0 is tested first. Its Task and fields follow its cart
     * type: MERCHANT, PICKUP or DROP_OFF.
     */
    void getCartBody() {
        cartCalculation.CityId = AppData.SharedInstance().getCity().strId;
        // Default order type; any merchant entry later switches the whole calculation to
        // StoreToDoor.
        cartCalculation.OrderType = "DoorToDoor";
        cartCalculation.CustomerId = AppData.SharedInstance().getCustomerId();
        // For a NOW order the date finally sent is the server time held in AppController; other
        // orders send the date chosen in AppData.
        if (AppData.SharedInstance().getOrderTtpe().equals("NOW")) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            String ampm = "AM";
            int val = cal.get(Calendar.AM_PM);
            if (val == Calendar.AM) {
                ampm = "AM";
            }
            if (val == Calendar.PM) {
                ampm = "PM";
            }
            String date = (cal.get(Calendar.DATE) >= 10 ? String.valueOf(cal.get(Calendar.DATE)) : "0" + cal.get(Calendar.DATE)) + "-"
                    + ((cal.get(Calendar.MONTH) + 1) >= 10 ? String.valueOf(cal.get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1)) + "-" + cal.get(Calendar.YEAR);
            cartCalculation.Date = date + " " + getDigits(cal.get(Calendar.HOUR)) + ":" + getDigits(cal.get(Calendar.MINUTE)) + " " + ampm;
            cartCalculation.Date = AppController.getInstance().currentServerTime;
        } else {
            cartCalculation.Date = AppData.SharedInstance().getOrderDate();
        }
        cartCalculation.WhenToDeliver = AppData.SharedInstance().getOrderTtpe();
        // Vehicle type "2" is stored as the default when none was chosen, so every later read
        // finds a value.
        if (AppData.SharedInstance().getVehicleType() == null) {
            AppData.SharedInstance().setVehicleType("2");
        }
        cartCalculation.RunnerVehicleType = AppData.SharedInstance().getVehicleType();

        cartCalculation.Tasks = new ArrayList<>();
        for (int index = 0; index < listCartData.size(); index++) {
            CartDTO mCartObject = listCartData.get(index);
            TaskDTO newTask = new TaskDTO();
            newTask.Type = index == 0 ? "PICK_UP" : index == listCartData.size() - 1 ? "DROP_OFF" : "WAY_POINT";
            // A cart entry whose type matches none of the three branches still adds a task,
            // holding only its positional Type.
            if (listCartData.get(index).strType.equals("MERCHANT")) {
                cartCalculation.OrderType = "StoreToDoor";
                newTask.MerchantId = mCartObject.objMerchant.strLocationId;
                newTask.Task = "MERCHANT";
                newTask.ServiceId = mCartObject.objMerchant.ServiceId;
                newTask.AddressId = "";
                newTask.ProcessingTime = mCartObject.objMerchant.strProcessingTime;
                newTask.PaymentPercentage = "";
                // Merchant pickup address is locality and sub-locality joined by a comma.
                newTask.PickupAddress = mCartObject.objMerchant.strLocality + "," + mCartObject.objMerchant.strSubLocality;
                newTask.PickupPhoneNumber = mCartObject.objMerchant.strPhoneNumber;
                newTask.PickupName = mCartObject.objMerchant.strName;
                newTask.PickupLatitude = mCartObject.objMerchant.strLatitude;
                newTask.PickupLongitude = mCartObject.objMerchant.strLongitude;

                // Each merchant inventory row becomes one priced cart item, its count turned into
                // the Quantity string.
                for (InventoryDTO mMerchantItem : mCartObject.objMerchant.listInventory) {
                    ItemDTO mItemDTO = new ItemDTO();
                    mItemDTO.ItemId = mMerchantItem.strId;
                    mItemDTO.ItemName = mMerchantItem.strName;
                    mItemDTO.SegmentId = mMerchantItem.strSegment;
                    mItemDTO.SubSegmentId = mMerchantItem.strSubSegment;
                    mItemDTO.Quantity = String.valueOf(mMerchantItem.iItemsCount);
                    mItemDTO.MsrPrice = mMerchantItem.strMsrPrice;
                    mItemDTO.Price = mMerchantItem.strPrice;
                    mItemDTO.Units = mMerchantItem.strUnitOfMeasurement;
                    mItemDTO.strItemImageUrl = mMerchantItem.strIcon;
                    newTask.CartItems.add(mItemDTO);
                }
            } else if (listCartData.get(index).strType.equals("PICKUP")) {
                newTask.MerchantId = "DELIVER_ANYTHING";
                newTask.Task = "PICKUP";
                newTask.PickupAddress = mCartObject.objPickDrop.strpickUpAddress;
                newTask.PickupPhoneNumber = mCartObject.objPickDrop.strpickUpNumber;
                newTask.PickupName = mCartObject.objPickDrop.strPickUpName;
                newTask.PickupLatitude = mCartObject.objPickDrop.strPickUplat;
                newTask.PickupLongitude = mCartObject.objPickDrop.strpickUplong;
                newTask.AddressId = mCartObject.objPickDrop.strAddressId;
                newTask.PickupInstructions = mCartObject.objPickDrop.strpickUpInstructions;
                newTask.PickupItem = mCartObject.objPickDrop.strpickUpItem;
                newTask.PickupMeasurements = mCartObject.objPickDrop.strpickUpDisc;
                newTask.InstructionImagesId = mCartObject.objPickDrop.InstructionImagesId;

                // Items in a free-form pickup carry no catalogue ids and a price of "0"; their
                // size string is sent as the quantity.
                for (InventoryDTO mMerchantItem : mCartObject.objPickDrop.listInventory) {
                    ItemDTO mItemDTO = new ItemDTO();
                    mItemDTO.ItemId = "";
                    mItemDTO.ItemName = mMerchantItem.strName;
                    mItemDTO.SegmentId = "";
                    mItemDTO.SubSegmentId = "";
                    mItemDTO.Quantity = mMerchantItem.strSize;
                    mItemDTO.MsrPrice = "0";
                    mItemDTO.Price = "0";
                    mItemDTO.Units = "";
                    mItemDTO.strItemImageUrl = mMerchantItem.strItemImageUrl;
                    mItemDTO.strItemDescription = mMerchantItem.strItemDescription;
                    newTask.CartItems.add(mItemDTO);
                }

            } else if (listCartData.get(index).strType.equals("DROP_OFF")) {
                // The drop-off address and contact go in the Pickup* fields, which the task object
                // uses for every stop's location.
                newTask.PickupAddress = mCartObject.objPickDrop.strdropOffAddress;
                newTask.Task = "DROP_OFF";
                newTask.PickupPhoneNumber = mCartObject.objPickDrop.strdropOffNo;
                newTask.AddressId = mCartObject.objPickDrop.strDropOffAddressId;
                newTask.PickupName = mCartObject.objPickDrop.strdropOffName;
                newTask.PickupLatitude = mCartObject.objPickDrop.strdropOffLat;
                newTask.PickupLongitude = mCartObject.objPickDrop.strdropOffLong;
                newTask.PickupInstructions = mCartObject.objPickDrop.strdropOffpInstructions;
            }
            cartCalculation.Tasks.add(newTask);
        }
    }

    /**
     * Builds the cart body, posts it for pricing and, on success, turns the reply into
     * newOrderRequest with device-side fields filled in, copies each task calculation onto the
     * matching task, and then calls getEaseCash, which finishes by calling bindTotals. A failed
     * HTTP status shows a server error alert; a network failure does nothing.
     */
    void sendCartCalculations() {
        getCartBody();
        try {
            // The JSON copy is only used for logging; an exception while building it lands in the
            // catch below, after which no request is sent.
            JSONObject cartparams = new JSONObject(new Gson().toJson(cartCalculation));
            Log.d("cart response", new Gson().toJson(cartCalculation));
            ApiUtils.getCustomerService().sendCartCalculations(cartCalculation).enqueue(new Callback<OrderDTO>() {
                @Override
                public void onResponse(Call<OrderDTO> call, Response<OrderDTO> response) {
                    if (response.isSuccessful()) {
                        {
                            newOrderRequest = response.body();
                            newOrderRequest.CustomerId = AppData.SharedInstance().getCustomerId();
                            newOrderRequest.CityId = AppData.SharedInstance().getCity().strId;
                            // MinmumOrderAmount must be numeric; it sets the threshold that Place
                            // Order compares the total against.
                            minimumOrderAmount = Double.parseDouble(response.body().MinmumOrderAmount);
                            if (AppData.SharedInstance().getVehicleType() == null) {
                                AppData.SharedInstance().setVehicleType("2");
                            }
                            newOrderRequest.RunnerVehicleType = AppData.SharedInstance().getVehicleType();
                            newOrderRequest.PayAt = "";
                            newOrderRequest.Type = "Android";
                            newOrderRequest.Discount = "0.00";
                            // The first server total is kept in ordertotalamount as the baseline
                            // for all later discounts.
                            ordertotalamount = newOrderRequest.TotalAmount;
                            mOrderPrice.setText("₹ " + ordertotalamount);
                            if (AppData.SharedInstance().getOrderTtpe().equals("NOW")) {
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, 1);
                                String ampm = "AM";
                                int val = cal.get(Calendar.AM_PM);
                                if (val == Calendar.AM) {
                                    ampm = "AM";
                                }
                                if (val == Calendar.PM) {
                                    ampm = "PM";
                                }
                                String date = (cal.get(Calendar.DATE) >= 10 ? String.valueOf(cal.get(Calendar.DATE)) : "0" + cal.get(Calendar.DATE)) + "-"
                                        + ((cal.get(Calendar.MONTH) + 1) >= 10 ? String.valueOf(cal.get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1)) + "-" + cal.get(Calendar.YEAR);
                                newOrderRequest.OrderDeliveryDateTime = AppData.SharedInstance().getOrderDate();
                            } else {
                                newOrderRequest.OrderDeliveryDateTime = AppData.SharedInstance().getOrderDate();
                            }
                            newOrderRequest.TransactionId = "";
                            newOrderRequest.LoyaltyDiscount = "0.00";
                            newOrderRequest.DiscountCode = "";
                            // These fixed values reset any discount state, so a fresh pricing
                            // always starts with no promo and no loyalty discount.
                            newOrderRequest.OrderType = "PARTNERED";
                            newOrderRequest.WhenToDeliver = AppData.SharedInstance().getOrderTtpe();
                            newOrderRequest.MinimumOrderCharges = newOrderRequest.MinimuOrderAmountFee;
                            newOrderRequest.PreciseDiscount = "0.00";
                            // Tasks and TaskCalculations are paired by index; the reply must list
                            // calculations in the same order and count as the tasks that were
                            // sent, or the loop below fails.
                            newOrderRequest.Tasks = cartCalculation.Tasks;
                            // Saved for getPromoCode, whose reply replaces newOrderRequest and has
                            // to be refilled from these lists.
                            Tasks = cartCalculation.Tasks;
                            TaskCalculations = newOrderRequest.TaskCalculations;
                            for (int index = 0; index < newOrderRequest.Tasks.size(); index++) {
                                newOrderRequest.Tasks.get(index).PreciseConvenienceFee = newOrderRequest.TaskCalculations.get(index).PreciseConvenienceFee;
                                newOrderRequest.Tasks.get(index).OrderAmount = newOrderRequest.TaskCalculations.get(index).OrderAmount;
                                newOrderRequest.Tasks.get(index).PaymentOne = newOrderRequest.TaskCalculations.get(index).PaymentOne;
                                newOrderRequest.Tasks.get(index).PaymentMode = newOrderRequest.TaskCalculations.get(index).PaymentMode;
                                newOrderRequest.Tasks.get(index).PreciseOrderAmount = newOrderRequest.TaskCalculations.get(index).PreciseOrderAmount;
                                newOrderRequest.Tasks.get(index).ConvenienceFee = newOrderRequest.TaskCalculations.get(index).ConvenienceFee;
                                newOrderRequest.Tasks.get(index).OriginationFee = newOrderRequest.TaskCalculations.get(index).OriginationFee;
                                newOrderRequest.Tasks.get(index).PackingCharges = newOrderRequest.TaskCalculations.get(index).PackingCharges;
                            }
                            Log.d("cart response", new Gson().toJson(response.body()));

                            // Totals are bound only after ease cash arrives, because bindTotals
                            // parses the active points.
                            getEaseCash();
                        }
                    } else {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("")
                                .setContentText("Server Error ")
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<OrderDTO> call, Throwable t) {
                }
            });
            Log.d("  params", cartparams.toString());
        } catch (Throwable t) {
            Log.e("cart params", "Could not parse malformed JSON");
        }
    }

    /**
     * Shows the totals of newOrderRequest and works out the ease cash offered. Missing fee fields
     * become "0.00" first, so the sum that follows can parse them. The offer is the item total
     * truncated to an integer, times EaseCashPercentage, divided by 100, then capped at the active
     * points: item total 250.75 at 10 percent gives 250 * 10 / 100 = 25.
     */
    void bindTotals() {
        if (newOrderRequest != null) {
            newOrderRequest.ItemTotal = newOrderRequest.ItemTotal == null ? "0.00" : newOrderRequest.ItemTotal;
            newOrderRequest.Gst = newOrderRequest.Gst == null ? "0.00" : newOrderRequest.Gst;
            newOrderRequest.ConvenienceFee = newOrderRequest.ConvenienceFee == null ? "0.00" : newOrderRequest.ConvenienceFee;
            newOrderRequest.MinimuOrderAmountFee = newOrderRequest.MinimuOrderAmountFee == null ? "0.00" : newOrderRequest.MinimuOrderAmountFee;
            newOrderRequest.LateNightFee = newOrderRequest.LateNightFee == null ? "0.00" : newOrderRequest.LateNightFee;
            eashCahtodeduct = (int) Double.parseDouble(newOrderRequest.ItemTotal) * newOrderRequest.EaseCashPercentage;
            eashCahtodeduct = eashCahtodeduct / 100;
            // The active points string must be a whole number; parseInt throws on anything else,
            // including a decimal.
            if (eashCahtodeduct > Integer.parseInt(easeCashResponse.strUserActiveLoyaltyPoints)) {
                eashCahtodeduct = Integer.parseInt(easeCashResponse.strUserActiveLoyaltyPoints);
            }
            // This exact text is later matched by the apply button to detect that there is nothing
            // to redeem.
            if (eashCahtodeduct == 0) {
                mEaseCashtoReddem.setText("No Points to redeem");
            } else {
                mEaseCashtoReddem.setText("" + eashCahtodeduct);

            }

            // An item total of exactly "0.00" hides the subtotal row, as happens when the cart has
            // no priced merchant items.
            if (newOrderRequest.ItemTotal.equalsIgnoreCase("0.00")) {

                mFSubTotal.setVisibility(View.GONE);
            } else {
                mFSubTotal.setVisibility(View.VISIBLE);
                mSubTotal.setText("₹ " + newOrderRequest.ItemTotal);

            }
            mApplyPromo.setText("PromoCode(" + newOrderRequest.DiscountCode + ")");
            mApplyPromoPrice.setText("- ₹ " + newOrderRequest.Discount);
            mEaseCashAvailable.setText("₹ " + easeCashResponse.strUserActiveLoyaltyPoints);
            mDeliveryFee.setText("₹ " + newOrderRequest.DeliveryFee);
            mEashCashtoDeduct.setText("₹ " + Integer.toString(eashCahtodeduct));

            // The tax line sums GST, convenience, minimum order, late night and packing fees, each
            // empty string counting as zero: 5 + 10 + 0 + 0 + 2.5 shows as 17.50.
            Double tax = Double.valueOf("".equals(newOrderRequest.Gst) ? "0.00" : newOrderRequest.Gst)
                    + Double.valueOf("".equals(newOrderRequest.ConvenienceFee) ? "0.00" : newOrderRequest.ConvenienceFee)
                    + Double.valueOf("".equals(newOrderRequest.MinimuOrderAmountFee) ? "0.00" : newOrderRequest.MinimuOrderAmountFee)
                    + Double.valueOf("".equals(newOrderRequest.LateNightFee) ? "0.00" : newOrderRequest.LateNightFee)
                    + Double.valueOf("".equals(newOrderRequest.PackingCharges) ? "0.00" : newOrderRequest.PackingCharges);

            mTax.setText("₹ " + String.format("%.2f", tax));
            mTotal.setText("₹ " + newOrderRequest.TotalAmount);
            mOrderPrice.setText("₹ " + newOrderRequest.TotalAmount);
        }
    }
    /*------------------ Button Functions---------------------*/

    @Override
    @OnClick({R.id.idToolbarBack, R.id.idPlaceOrder, R.id.idCancelCreateAddress, R.id.idUseEaseCash,
            R.id.idTaxInfo, R.id.idCloseAddressPopUp, R.id.idSavedAddress, R.id.idCreateNewAddress,
            R.id.idSearchLocation, R.id.idSearchGoogleLocation, R.id.idConfirmAddress, R.id.idClearCart,
            R.id.idConfirmCreateAddress, R.id.idBacktoCreate, R.id.idDropOffEdit, R.id.idsetPromo,
            R.id.idCloseOffersPopUp, R.id.idCoupons, R.id.idEaseCash, R.id.idApplyEaseCash, R.id.idGetContact})
    public void onClick(View view) {
        // Dispatches every bound button by view id; ButterKnife routes the listed ids here through
        // @OnClick.
        switch (view.getId()) {
            // Back goes to OrderSummaryFragment as a new fragment, not by popping the back stack.
            case R.id.idToolbarBack: {
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new OrderSummaryFragment());
                break;
            }

            case R.id.idsetPromo: {
                /*--------To get promocode-------*/
                addOffersPopup(true);
                break;
            }
            // The two offer tabs show either the coupon list or the ease cash panel, never both,
            // and recolor the tab buttons.
            case R.id.idEaseCash: {
                coupons = false;
                easecash = true;
                mSwipeRefreshCouponsLayout.setVisibility(View.GONE);
                mEaseCashFrameView.setVisibility(View.VISIBLE);
                selectOffersbg();
                break;
            }
            case R.id.idCoupons: {
                coupons = true;
                easecash = false;
                mSwipeRefreshCouponsLayout.setVisibility(View.VISIBLE);
                mEaseCashFrameView.setVisibility(View.GONE);
                selectOffersbg();
                break;
            }
            case R.id.idCloseOffersPopUp: {
                addOffersPopup(false);
                break;
            }
            // Applies ease cash from the redeem field. Its text is either empty, the "No Points to
            // redeem" marker set by bindTotals, or a number. A number must be positive and no more
            // than availableEaseCashPoint; it then comes off the baseline total, never dropping
            // below zero.
            case R.id.idApplyEaseCash: {
                if (mEaseCashtoReddem.getText().toString().equalsIgnoreCase("")) {
                    MDToast.makeText(getActivity(), "Enter ease Cash to redeem", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();

                } else if (mEaseCashtoReddem.getText().toString().equalsIgnoreCase("No Points to redeem")) {
                    // An item total of "0.00" means no redeemable items, so a different message is
                    // shown.
                    if (newOrderRequest.ItemTotal.equalsIgnoreCase("0.00")) {
                        MDToast.makeText(getActivity(), "Not applicable for Door to Door Service", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();

                    } else {
                        MDToast.makeText(getActivity(), "No Points to redeem", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
                    }

                } else {
                    // Any other text is parsed as an integer; a non-numeric value throws here.
                    eashCahtodeduct = Integer.parseInt(mEaseCashtoReddem.getText().toString());
                    if (eashCahtodeduct == 0) {
                        MDToast.makeText(getActivity(), "No Points to redeem", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();

                    } else if (eashCahtodeduct > availableEaseCashPoint) {
                        MDToast.makeText(getActivity(), "Exceeds EaseCash points", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
                    } else {

                        // Starts from the server total rather than the current one, so pressing
                        // apply twice does not deduct twice; a missing total counts as "0.0".
                        newOrderRequest.TotalAmount = ordertotalamount == null ? "0.0" : ordertotalamount.equals("") ? "0.0" : ordertotalamount;
                        Double discountedTotal = 0.0;
                        // Example: total 120.00 with 25 points gives 95.00 and a loyalty discount
                        // of "25.00"; 150 points on the same total gives 0.00 and a discount of
                        // "120.00".
                        if (eashCahtodeduct < Double.parseDouble(newOrderRequest.TotalAmount)) {
                            discountedTotal = Double.parseDouble(newOrderRequest.TotalAmount) - eashCahtodeduct;
                            newOrderRequest.LoyaltyDiscount = String.format("%.2f", (double) eashCahtodeduct);
                        } else {
                            discountedTotal = 0.0;
                            newOrderRequest.LoyaltyDiscount = String.format("%.2f", Double.parseDouble(newOrderRequest.TotalAmount));

                        }

                        mPromoView.setVisibility(View.VISIBLE);
                        mApplyPromo.setText("Ease Cash Applied");
                        // Ease cash replaces any promo: the discount equals the loyalty amount and
                        // the code is cleared.
                        newOrderRequest.Discount = newOrderRequest.LoyaltyDiscount;
                        newOrderRequest.DiscountCode = "";
                        newOrderRequest.TotalAmount = String.format("%.2f", discountedTotal);
                        // The balance shown afterwards is active points minus the discount
                        // applied, truncated to an integer.
                        int newavailableease_cash = (int) (Double.parseDouble(easeCashResponse.strUserActiveLoyaltyPoints) - Double.parseDouble(newOrderRequest.LoyaltyDiscount));
                        mEaseCashAvailable.setText("₹ " + newavailableease_cash);
                        mEashCashtoDeduct.setText("₹ " + 0);
                        mTotal.setText(newOrderRequest.TotalAmount);
                        mOrderPrice.setText(newOrderRequest.TotalAmount);
                        mApplyPromoPrice.setText(" - ₹ " + newOrderRequest.LoyaltyDiscount);
                        addOffersPopup(false);

                    }
                }

                break;
            }
            case R.id.idClearCart: {
                break;
            }
            // Opens the map panel inside the address popup.
            case R.id.idSearchLocation: {
                mMapView.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.idCloseAddressPopUp: {
                addAddressPopup(false);
                break;
            }
            case R.id.idDropOffEdit: {
                addAddressPopup(true);
                break;
            }
            case R.id.idSavedAddress: {
                mSavedAddressView.setVisibility(View.VISIBLE);
                mNewAddressView.setVisibility(View.GONE);
                mMapView.setVisibility(View.GONE);
                savedAddress = true;
                newAddress = false;
                addressselectionbg();
                break;
            }
            case R.id.idCreateNewAddress: {
                mSavedAddressView.setVisibility(View.GONE);
                mNewAddressView.setVisibility(View.VISIBLE);
                savedAddress = false;
                newAddress = true;
                addressselectionbg();
                break;
            }
            // Cancel returns to the saved list without touching the tab flags, so the tab colors
            // stay as they were.
            case R.id.idCancelCreateAddress: {
                mSavedAddressView.setVisibility(View.VISIBLE);
                mNewAddressView.setVisibility(View.GONE);
                mMapView.setVisibility(View.GONE);

                break;
            }
            // A new address needs a flat number and a picked location, and must lie within the
            // city radius in kilometres measured by distance from currentLocation; only then is it
            // posted.
            case R.id.idConfirmCreateAddress: {
                if (mNewAddressFlat.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Flat No.", mContext);
                } else if (mFullAddressinCreate.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Select Location.", mContext);
                } else {
                    if (distance() > Double.valueOf(city.strKmsRadius)) {
                        ErrorMessage("Currently we are nor service in this location, select another", getActivity());
                    } else {
                        addNewAddress();
                    }
                }

                break;
            }
            case R.id.idConfirmAddress: {
                mMapView.setVisibility(View.GONE);
                break;
            }
            case R.id.idBacktoCreate: {
                mMapView.setVisibility(View.GONE);

                break;
            }
            // The mode string tells ContactsListActivity that the picked contact is meant for the
            // drop-off; the result comes back through message 10009.
            case R.id.idGetContact: {
                AppController.getInstance().currentaddnewAddress = "dropOff";
                InitializeIntentAndStartActivity(new Intent(mContext, ContactsListActivity.class), false);

                break;
            }
            case R.id.idTaxInfo: {
                new TaxAndFeeInfo(mContext, newOrderRequest).showDialog();
                break;
            }
            case R.id.idSearchGoogleLocation: {
                autoCompleteplace();
                break;
            }
            // Placing an order checks the drop-off name and phone fields, then the stored profile,
            // then chooses between the minimum-order dialog and the restriction dialog; both can
            // open the payment dialog.
            case R.id.idPlaceOrder: {
                if (mDropName.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Drop Off Name", mContext);
                } else if (mDropPhone.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Drop Off Number", mContext);

                } else {
                    // All three profile fields must pass ValidationHelpers.isNotBlank before
                    // ordering. Otherwise the profile dialog is shown, and saving it re-enters
                    // this same total check.
                    if (ValidationHelpers.isNotBlank(mProfileDetails.strName) && ValidationHelpers.isNotBlank(mProfileDetails.strPhoneNumber) && ValidationHelpers.isNotBlank(mProfileDetails.strEmailId)) {
                        AppData.SharedInstance().setUserNumber(mProfileDetails.strPhoneNumber);
                        AppData.SharedInstance().setUserName(mProfileDetails.strName);
                        AppData.SharedInstance().setUserEmail(mProfileDetails.strEmailId);
                        // Compares against the current total, so discounts count: with a minimum
                        // of 100, a total of 80 opens the minimum-order dialog.
                        if (Double.parseDouble(newOrderRequest.TotalAmount) < minimumOrderAmount) {
                            showMinimumTypeDialog();
                        } else {
                            showRestrictionTypeDialog();
                        }
                    } else {
                        showProfileDialog();
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows or hides the address popup with a one-second slide from the bottom; the transition
     * must begin before the visibility changes, or the change is not animated.
     */
    private void addAddressPopup(boolean set) {
        Transition slideTop = new Slide(Gravity.BOTTOM);
        slideTop.setDuration(1000);
        slideTop.addTarget(R.id.idAddresspopup);
        TransitionManager.beginDelayedTransition(mOrderPaymentView, slideTop);
        mAddresspopup.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * Colors the two address tabs: the active one gets the selected background and white text, the
     * other the deselected background and black text. Both version branches set the same
     * resources.
     */
    private void addressselectionbg() {
        if (savedAddress) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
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
        } else if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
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

    /**
     * Initializes Places if needed, finds the autocomplete fragment and opens its search box. A
     * picked place sets the address text, moves the map, becomes currentLocation and is written to
     * the AppController drop-off fields.
     */
    private void autoCompleteplace() {
        {
            try {
                if (!Places.isInitialized()) {
                    Places.initialize(getActivity().getApplicationContext(), "YOUR_PLACES_API_KEY");
                }
            } catch (Exception e) {
            }

            // The autocomplete fragment is expected in the child fragment manager under this id;
            // if absent, getView below throws.
            startlocationfrag = (AutocompleteSupportFragment)
                    getChildFragmentManager().findFragmentById(R.id.idstartlocation);
            final View fRoot = startlocationfrag.getView();
            // open the search input right away
            fRoot.post(new Runnable() {
                @Override
                public void run() {
                    fRoot.findViewById(R.id.places_autocomplete_search_input).performClick();
                }
            });

            // Address and coordinates must be requested here, since onPlaceSelected reads both and
            // would get null otherwise.
            startlocationfrag.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS));
            startlocationfrag.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                @Override
                public void onPlaceSelected(Place place) {
                    Log.i("Places", "Place: " + place.getName() + ", " + place.getId());
                    fullAddress = place.getAddress();
                    mFullAddress.setText(fullAddress);
                    currentLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                    // The camera jumps to zoom 15, then animates to 14 over 2000 ms.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(14), 2000, null);
                    AppController.getInstance().currentdropofflat = String.valueOf(currentLocation.latitude);
                    AppController.getInstance().currentdropofflong = String.valueOf(currentLocation.longitude);
                    AppController.getInstance().currentdropoffAddress = fullAddress;
                    mFullAddressinCreate.setText(fullAddress);
                    mFullAddressinCreate.setVisibility(View.VISIBLE);
                    mAddressHeaderinCreate.setVisibility(View.VISIBLE);
                    mDropAddress.setText(AppController.getInstance().currentdropoffAddress);
                }

                @Override
                public void onError(Status status) {
                    Log.i("Places", "An error occurred: " + status);
                }
            });
        }
    }

    /**
     * Pads a number to two digits: 7 gives "07", 12 stays "12"; values over 99 are returned whole.
     */
    String getDigits(int value) {
        return value >= 10 ? String.valueOf(value) : "0" + value;
    }

    /**
     * Loads the profile for the customer and city; on a non-empty reply the first entry becomes
     * mProfileDetails and its name and email are stored in AppData. An empty or failed reply keeps
     * the blank profile, so Place Order will ask for details.
     */
    void getUserProfile() {
        JsonObject request = new JsonObject();
        request.addProperty("Id", AppData.SharedInstance().getCustomerId());
        request.addProperty("CityId", AppData.SharedInstance().getCity().strId);
        Log.d("mProfileDetails", new Gson().toJson(request));
        ApiUtils.getCustomerService().getProfileData(request).enqueue(new Callback<CommonResponse.ProfileResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.ProfileResponse> call, Response<CommonResponse.ProfileResponse> response) {
                if (response.isSuccessful() && response.body().listProfile != null && response.body().listProfile.size() != 0) {

                    mProfileDetails = response.body().listProfile.get(0);
                    AppData.SharedInstance().setUserName(mProfileDetails.strName);
                    AppData.SharedInstance().setUserEmail(mProfileDetails.strEmailId);
                    Log.d("mProfileDetails", new Gson().toJson(mProfileDetails));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.ProfileResponse> call, Throwable t) {
                // Hides any loading indicator on network failure, although this call shows none
                // itself.
                HideLoadingIndicator();
            }
        });
    }

    /**
     * Shows the order confirmation dialog with a reveal animation. Cancel and Order Now only close
     * it; Order Later stores the user's email, copies the drop-off name and phone onto the last
     * task, and opens the payment type dialog with newOrderRequest.
     */
    public void showRestrictionTypeDialog() {
        final View dialog_pay_complete = View.inflate(mContext, R.layout.dialog_price_restion, null);
        final Dialog exitDialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(dialog_pay_complete);
        View btnCancel = exitDialog.findViewById(R.id.idBtnCancel);
        TextView orderNow = (TextView) exitDialog.findViewById(R.id.idOrderNow);
        TextView orderLater = (TextView) exitDialog.findViewById(R.id.idOrderLater);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);
            }
        });
        orderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);
            }
        });
        orderLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);
                AppController.getInstance().userEmail = mProfileDetails.strEmailId;

                try {

                    // With no tasks the index is -1; the resulting exception is swallowed and the
                    // payment dialog still opens.
                    int availindex = newOrderRequest.Tasks.size() - 1;
                    newOrderRequest.Tasks.get(availindex).PickupName = mDropName.getText().toString();
                    newOrderRequest.Tasks.get(availindex).PickupPhoneNumber = mDropPhone.getText().toString();
                } catch (Exception ex) {

                }
                PaymentTypeNew paymentTYpe = new PaymentTypeNew(mContext, newOrderRequest, "PaymentModeOne");
                paymentTYpe.showPaymentTypeDialog();
            }
        });


        // The reveal runs in onShow so the dialog view exists when animated.
        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                BaseFragment.revealShow(dialog_pay_complete, true, null);

            }
        });
        // A transparent window background leaves only the inflated layout visible.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();


    }

    /**
     * Same flow as showRestrictionTypeDialog with a different layout and a message stating the
     * minimum order amount from the server.
     */
    public void showMinimumTypeDialog() {
        final View dialog_pay_complete = View.inflate(mContext, R.layout.dialog_minimumorder_restion, null);
        final Dialog exitDialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(dialog_pay_complete);
        // For a minimum of 100 the text reads "Minimum order is Rs.100 If total order is less than
        // 100 ,then a minimum order fee is applied...".
        String msg = "Minimum order is Rs." + newOrderRequest.MinmumOrderAmount + " If total order is less than " + newOrderRequest.MinmumOrderAmount + " ,then a minimum order fee is applied. Please update order to avoid this fee";
        View btnCancel = exitDialog.findViewById(R.id.idBtnCancel);
        TextView orderNow = (TextView) exitDialog.findViewById(R.id.idOrderNow);
        TextView orderLater = (TextView) exitDialog.findViewById(R.id.idOrderLater);
        AppCompatTextView messaage = (AppCompatTextView) exitDialog.findViewById(R.id.idMessage);
        messaage.setText(msg);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);
            }
        });
        orderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);
            }
        });
        orderLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);
                AppController.getInstance().userEmail = mProfileDetails.strEmailId;


                try {

                    int availindex = newOrderRequest.Tasks.size() - 1;
                    newOrderRequest.Tasks.get(availindex).PickupName = mDropName.getText().toString();
                    newOrderRequest.Tasks.get(availindex).PickupPhoneNumber = mDropPhone.getText().toString();
                } catch (Exception ex) {

                }
                PaymentTypeNew paymentTYpe = new PaymentTypeNew(mContext, newOrderRequest, "PaymentModeOne");
                paymentTYpe.showPaymentTypeDialog();
            }
        });


        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                BaseFragment.revealShow(dialog_pay_complete, true, null);

            }
        });
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();


    }


    /**
     * Posts the new address, then stores it as the drop-off using the coordinates and text from
     * AppController and the id the server returns. currentLocation must not be null here, since
     * its latitude and longitude are read.
     */
    void addNewAddress() {
        JsonObject params = new JsonObject();
        params.addProperty("AddressTag", "");
        params.addProperty("Address", mFullAddressinCreate.getText().toString());
        params.addProperty("Latitude", Double.toString(currentLocation.latitude));
        params.addProperty("Longitude", Double.toString(currentLocation.longitude));
        params.addProperty("UserId", AppData.SharedInstance().getCustomerId());
        params.addProperty("FlatNo", mNewAddressFlat.getText().toString());
        params.addProperty("Landmark", mNewAddressLandMark.getText().toString());
        params.addProperty("CityId", city.strId);
        Log.d("AddAddress", "AddAddress payload: " + new Gson().toJson(params).toString());
        ApiUtils.getCustomerService().addNewAddress(params).enqueue(new Callback<CommonResponse.addAddressResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.addAddressResponse> call, Response<CommonResponse.addAddressResponse> response) {
                if (response.isSuccessful()) {
                    // A created address has no contact, so name and number start empty.
                    pickDropDTO.strdropOffName = "";
                    pickDropDTO.strdropOffNo = "";
                    pickDropDTO.strdropOffAddress = AppController.getInstance().currentdropoffAddress;
                    pickDropDTO.strdropOffLat = AppController.getInstance().currentdropofflat;
                    pickDropDTO.strdropOffLong = AppController.getInstance().currentdropofflong;
                    pickDropDTO.strDropOffAddressId = response.body().AddressId;
                    pickDropDTO.strpickUpItem = "";
                    pickDropDTO.strpickUpWeight = "";
                    pickDropDTO.strpickUpLength = "";
                    pickDropDTO.strdropOffpInstructions = "";

                    mCartDetails.objPickDrop = new PickDropDTO();
                    mCartDetails.objPickDrop = pickDropDTO;
                    mCartDetails.strType = "DROP_OFF";
                    Log.d("CartData", "DropOff: " + new Gson().toJson(mCartDetails).toString());
                    // The old drop-off, last in the cart, is taken out first, as for a picked saved address.
                    int len = listCartData.size() - 1;
                    AppData.SharedInstance().updateCart(listCartData.get(len), len);
                    AppData.SharedInstance().setCartData(mCartDetails, mContext, false);
                    // A new fragment is pushed so the cart is priced again with the new drop-off.
                    AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new PaymentSummaryFragment());
                    AppData.SharedInstance().clearAddress();
                    addAddressPopup(false);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.addAddressResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Shows a form prefilled from mProfileDetails. Done checks, in order, a non-blank name, a
     * non-blank mobile of at least 10 characters, and a non-blank email that matches the platform
     * email pattern; the first failure is shown in the error line, and passing all closes the
     * dialog and calls updateProfile.
     */
    public void showProfileDialog() {
        final View dialog_pay_complete = View.inflate(mContext, R.layout.dialog_profile_details, null);
        final Dialog exitDialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(dialog_pay_complete);
        View btnCancel = exitDialog.findViewById(R.id.idBtnCancel);

        // These fields are read later by updateProfile, so they must be set before it runs.
        Name = (EditText) exitDialog.findViewById(R.id.idProfileName);
        Mobile = (EditText) exitDialog.findViewById(R.id.idProfileMobile);
        Email = (EditText) exitDialog.findViewById(R.id.idProfileEmail);
        mProfileErrorMsg = (TextView) exitDialog.findViewById(R.id.idErrorMessage);

        TextView doneBtn = (TextView) exitDialog.findViewById(R.id.idDone);
        Name.setText(mProfileDetails.strName);
        Mobile.setText(mProfileDetails.strPhoneNumber);
        Email.setText(mProfileDetails.strEmailId);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);
            }
        });
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProfileErrorMsg.setText("");
                if (!ValidationHelpers.isNotBlank(Name.getText().toString())) {
                    mProfileErrorMsg.setText("Enter name");
                } else {
                    if (!ValidationHelpers.isNotBlank(Mobile.getText().toString())) {
                        mProfileErrorMsg.setText("Enter mobile");
                    } else {
                        if (Mobile.getText().toString().length() < 10) {
                            mProfileErrorMsg.setText("Enter valid mobile");
                        } else {
                            if (!ValidationHelpers.isNotBlank(Email.getText().toString())) {
                                mProfileErrorMsg.setText("Enter email");
                            } else {
                                if (!Patterns.EMAIL_ADDRESS.matcher(Email.getText().toString()).matches()) {
                                    mProfileErrorMsg.setText("Enter valid email");
                                } else {
                                    BaseFragment.revealShow(dialog_pay_complete, false, exitDialog);


                                    updateProfile();
                                }
                            }
                        }
                    }
                }

            }
        });

        exitDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                BaseFragment.revealShow(dialog_pay_complete, true, null);

            }
        });
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.show();


    }

    /**
     * Sends the profile as multipart parts, with gender and birthday kept from the loaded profile.
     * A picture part is added only when the stored picture path is not null and names an existing
     * file. On status "200" the local profile and AppData are updated and the same minimum or
     * restriction dialog as Place Order is shown.
     */
    void updateProfile() {
        RequestBody NameR = RequestBody.create(MediaType.parse("multipart/form-data"), Name.getText().toString());
        RequestBody MobileR = RequestBody.create(MediaType.parse("multipart/form-data"), Mobile.getText().toString());
        RequestBody EmailR = RequestBody.create(MediaType.parse("multipart/form-data"), Email.getText().toString());
        RequestBody GendeR = RequestBody.create(MediaType.parse("multipart/form-data"), mProfileDetails.strGender);
        RequestBody BirthDayR = RequestBody.create(MediaType.parse("multipart/form-data"), mProfileDetails.strBirthDay);
        RequestBody ID = RequestBody.create(MediaType.parse("multipart/form-data"), AppData.SharedInstance().getCustomerId());
        MultipartBody.Part body = null;
        // Parsing any Media type file
        if (mProfileDetails.strProfilePicture != null) {
            File file = new File(mProfileDetails.strProfilePicture);
            if (file.exists()) {
                // The MIME type is worked out from the file path so the upload part carries a
                // matching content type.
                MediaType mediaType = MediaType.parse(RealPathUtil.getMimeType(file.getPath()));
                RequestBody requestFile = RequestBody.create(mediaType, file);
                body = MultipartBody.Part.createFormData("ProfilePicture", file.getName(), requestFile);
            }
        }
        ShowLoadingIndicator();
        ApiUtils.getCustomerService().updateProfile(NameR, MobileR, EmailR, BirthDayR, GendeR, ID, body).enqueue(new Callback<CommonResponse.UserResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.UserResponse> call, Response<CommonResponse.UserResponse> response) {
                HideLoadingIndicator();
                if (response.body() != null && response.body().status.equals("200")) {
                    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
                    mProfileDetails.strName = Name.getText().toString();
                    mProfileDetails.strPhoneNumber = Mobile.getText().toString();
                    mProfileDetails.strEmailId = Email.getText().toString();

                    AppData.SharedInstance().setUserNumber(mProfileDetails.strPhoneNumber);
                    AppData.SharedInstance().setUserName(mProfileDetails.strName);
                    AppData.SharedInstance().setUserEmail(mProfileDetails.strEmailId);

                    if (Double.parseDouble(newOrderRequest.TotalAmount) < minimumOrderAmount) {
                        showMinimumTypeDialog();
                    } else {
                        showRestrictionTypeDialog();
                    }
                } else {
                    // A null body shows "Try again"; otherwise the server's message is shown.
                    ErrorMessage(response.body() == null ? "Try again" : response.body().strMessage, mContext);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.UserResponse> call, Throwable t) {
                ErrorMessage("Try again", mContext);
                HideLoadingIndicator();
            }
        });
    }

    /*-----------Location Services----------*/
    @Override
    public void dropOffAddressUpdate(String name, String phone, String address) {
        // Stores the drop-off in AppController and shows it in the three drop-off fields.
        AppController.getInstance().currentdropoffAddress = address;
        AppController.getInstance().currentdropName = name;
        AppController.getInstance().currentdropNumber = phone;
        mDropAddress.setText(AppController.getInstance().currentdropoffAddress);
        mDropName.setText(AppController.getInstance().currentdropName);
        mDropPhone.setText(AppController.getInstance().currentdropNumber);
    }

    /**
     * Called after buildGoogleApiClient connects; asks the fused provider for updates every second
     * at balanced accuracy, but only when fine location is granted.
     */
    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Each fused update records the location; the marker is redrawn only if one already exists. It
     * also installs a new camera idle listener each time, replacing the previous one.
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
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                    (currentLocation, 14));
        }
        // On camera idle, the marker is removed and a new marker is placed at the camera centre.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {

            @Override
            public void onCameraIdle() {
                //get latlng at the center by calling
                LatLng Position = mMap.getCameraPosition().target;
                if (mCurrLocationMarker != null) {
                    mCurrLocationMarker.remove();
                    MarkerOptions markerOptions = new MarkerOptions().
                            position(Position);
                    mMap.addMarker(markerOptions);
                    currentLocation = mCurrLocationMarker.getPosition();
                }
            }
        });
    }



    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * Dragging a marker moves currentLocation to where it was dropped.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        currentLocation = marker.getPosition();
    }

    /**
     * Stores the map, starts the fused client and the my-location layer when fine location is
     * granted (or always below API 23), or else asks for permission. It then seeds currentLocation
     * from getLocation; each camera move afterwards updates currentLocation and reverse geocodes
     * the centre, and no location at all shows the use-GPS toast.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                //checking permission has been granted or not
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
        Location current_location = getLocation();
        if (current_location != null) {
            currentLocation = new LatLng(current_location.getLatitude(), current_location.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(14), 2000, null);
            // Every camera change starts a reverse geocode, so the address fields follow the map
            // centre.
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition position) {
                    Log.d("centerLat", "Camera Position Lat : " + position.target.latitude);
                    Log.d("centerLong", "Camera Position Log : " + position.target.longitude);
                    currentLocation = position.target;
                    currentLocation = new LatLng(position.target.latitude, position.target.longitude);
                    fetchLongAddress(position.target.latitude, position.target.longitude);
                }
            });

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.use_gps), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds and connects the fused location client; connection leads to onConnected.
     */
    protected synchronized void buildGoogleApiClient() {

        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Creates the platform listener used by getLocation. On each update it checks permissions,
     * shows a toast when none is granted or the location is null, and otherwise picks a best
     * provider; errors are swallowed.
     */
    private void setupLocationListener() {
        locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.allow_location_permissions), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (location == null) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.use_gps), Toast.LENGTH_LONG).show();
                    } else {
                        setupLocationManager();
                    }
                } catch (Exception ex) {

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
     * Picks the best provider for default criteria, including disabled ones since the flag is
     * false.
     */
    private void setupLocationManager() {
        Criteria criteria = new Criteria();
        provider = locationManager.getBestProvider(criteria, false);
    }

    private String provider;

    /**
     * Returns a last known location, trying the network provider first and GPS only if that gave
     * nothing, and registers locationListener for updates from each provider it queries, at a 1000
     * ms and 1000 m minimum. It returns null when no provider is on, when none has a fix, or after
     * any exception.
     */
    public Location getLocation() {
        Location locationVal = null;
        try {

            locationManager = (LocationManager) getActivity().getSystemService(
                    Context.LOCATION_SERVICE);

            // getting GPS status
            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.d("PickUp", "GPS Boolean : " + isGPSEnabled + ", Network : " + isNetworkEnabled);
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    }
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            1000,
                            1000, locationListener);
                    if (locationManager != null) {

                        locationVal = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled && locationVal==null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            1000,
                            1000, locationListener);
                    Log.d("PickUp", "GPS Enabled");
                    if (locationManager != null) {
                        locationVal = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locationVal;
    }

    /**
     * Handles only the MY_PERMISSIONS_REQUEST_LOCATION result: a grant turns on the my-location
     * layer, a denial or cancel shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        mMap.setMyLocationEnabled(true);
                    }

                } else {
                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }

    /**
     * Reverse geocodes a point in the background and shows the text in both address fields. The
     * AppController drop-off coordinates come from the arguments, not from the geocoder.
     */
    private void fetchLongAddress(double latitude, double longitude) {
        new ReverseGeoCoding(getActivity(), latitude, longitude, new IConfigFetchingListener() {
            @Override
            public void onAddressFetchCompleted(String strloc) {
                Log.d("AddAddress", "Marker icon  : " + strloc);
                String[] strFullAddress = strloc.split(",");
                if (strFullAddress.length > 2) {
                    String address = strFullAddress[2];
                }
                fullAddress = strloc;
                int Strlen = strloc.split(",").length;
                mFullAddress.setText(fullAddress);
                mFullAddressinCreate.setText(fullAddress);
                AppController.getInstance().currentdropofflat = String.valueOf(latitude);
                AppController.getInstance().currentdropofflong = String.valueOf(longitude);
                AppController.getInstance().currentdropoffAddress = fullAddress;
            }
        }).execute();

    }

    /**
     * Requests fine location if it is not granted; when the platform says a rationale is due, a
     * dialog explains first and requests on OK.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                //Prompt the user once explanation has been shown
                new AlertDialog.Builder(getActivity())
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions((Activity) mContext,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        10);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * The class-level camera idle callback is empty; the active idle handling is the listener set
     * in onLocationChanged.
     */
    @Override
    public void onCameraIdle() {
    }

    /*--------------Offers----------------*/
    private void SetupOffers(View view) {
        // Sets up the coupon list with scroll paging, pull to refresh and the shared loading,
        // empty and error views. A new adapter loads through TriggerApi; an existing one is
        // reattached and refreshed.
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCouponsRecyclerView.setLayoutManager(mManager);
        mCouponsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0 && !recyclerView.isComputingLayout()) {
                    // fetch the id of the last item
                    if (!recyclerView.canScrollVertically(1)) {
                        int lastItemIndex = mOffersAdapter.LoadMore();
                        if (-1 != lastItemIndex) {
                            mManager.scrollToPosition(lastItemIndex);
                        }
                    }
                }
            }
        });
        mSwipeRefreshCouponsLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshCouponsLayout.setEnabled(true);
        mSwipeRefreshCouponsLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh clears the offers and reloads them from the start.
                mOffersAdapter.ClearAndRefreshData();
            }
        });
        View mLoadingView = view.findViewById(R.id.idLoadingView);
        View mEmptyView = view.findViewById(R.id.idEmptyView);
        View mErrorView = view.findViewById(R.id.idErrorView);

        if (mOffersAdapter == null) {
            mOffersAdapter = new OffersAdapter(this);
            mOffersAdapter.mWithFooter = true;
            mOffersAdapter.mWithHeader = false;
            mOffersAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);
            mCouponsRecyclerView.setAdapter(mOffersAdapter);
            mOffersAdapter.TriggerApi();
        } else {
            mOffersAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);
            mCouponsRecyclerView.setAdapter(mOffersAdapter);
            mOffersAdapter.notifyDataSetChanged();
        }
        // The adapter gets the refresh layout so it can end the refresh spinner itself.
        mOffersAdapter.mSwipeRefreshLayout = mSwipeRefreshCouponsLayout;
        mCouponsRecyclerView.getAdapter().notifyDataSetChanged();
        mCouponsRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Prepares a layout manager and looks up the loading and error views, but attaches nothing.
     */
    private void SetupEaseCash(View view) {
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        View mLoadingView = view.findViewById(R.id.idLoadingView);
        View mErrorView = view.findViewById(R.id.idErrorView);


    }

    /**
     * Shows or hides the offers popup with a 600 ms slide from the bottom, starting the transition
     * before the visibility change.
     */
    private void addOffersPopup(boolean set) {
        Transition slideTop = new Slide(Gravity.BOTTOM);
        slideTop.setDuration(600);
        slideTop.addTarget(R.id.idOfferspopup);
        TransitionManager.beginDelayedTransition(mOrderPaymentView, slideTop);
        mOfferspopup.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    /**
     * Colors the offer tabs the same way addressselectionbg colors the address tabs, with coupons
     * as the first tab.
     */
    private void selectOffersbg() {
        if (coupons) {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
                mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
                mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            } else {
                mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
                mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
                mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            }
        } else if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
            mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
            mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        } else {
            mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
            mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
            mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * getPromoCode Call
     *
     * @param promo
     */
    void getPromoCode(String promo) {
        // Sends newOrderRequest with the promo code and the baseline total to the promo endpoint.
        // Status "200" replaces newOrderRequest with the reply, fills in the device fields, puts
        // back the saved Tasks with their TaskCalculations by index, and rebinds totals. Any other
        // status keeps the order, clears the promo and restores the baseline total. A failed HTTP
        // call or network error changes nothing.
        newOrderRequest.PromoCode = promo;
        newOrderRequest.TotalAmount = ordertotalamount;
        try {
            JSONObject codparams = new JSONObject(new Gson().toJson(newOrderRequest));
            Log.d("PromoCode payload", codparams.toString());
            ApiUtils.getCustomerService().applyPromoCode(newOrderRequest).enqueue(new Callback<OrderDTO>() {
                @Override
                public void onResponse(Call<OrderDTO> call, Response<OrderDTO> response) {
                    if (response.isSuccessful()) {
                        if (response.body().Status.equalsIgnoreCase("200")) {
                            Log.d("CodStatus promo", new Gson().toJson(response.body()));
                            MDToast.makeText(mContext, "Promo Code Applied", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
                            newOrderRequest = response.body();
                            // The promo text is set first so that DiscountCode can be read back
                            // from it below before the field is cleared.
                            mSearchPromo.setText(promo);
                            newOrderRequest.CustomerId = AppData.SharedInstance().getCustomerId();
                            newOrderRequest.CityId = AppData.SharedInstance().getCity().strId;
                            if (AppData.SharedInstance().getVehicleType() == null) {
                                AppData.SharedInstance().setVehicleType("2");
                            }
                            newOrderRequest.RunnerVehicleType = AppData.SharedInstance().getVehicleType();
                            newOrderRequest.PayAt = "";
                            newOrderRequest.Type = "Android";

                            mEaseCashAvailable.setText("₹ " + easeCashResponse.strUserActiveLoyaltyPoints);
                            mEashCashtoDeduct.setText("₹ " + eashCahtodeduct);
                            if (AppData.SharedInstance().getOrderTtpe().equals("NOW")) {
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DATE, 1);
                                String date = cal.get(Calendar.YEAR) + "-" + ((cal.get(Calendar.MONTH) + 1) >= 10 ? String.valueOf(cal.get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1))
                                        + "-" + (cal.get(Calendar.DAY_OF_MONTH) >= 10 ? String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) : "0" + cal.get(Calendar.DAY_OF_MONTH));

                                newOrderRequest.OrderDeliveryDateTime = AppController.getInstance().currentServerTime;
                            } else {
                                newOrderRequest.OrderDeliveryDateTime = AppData.SharedInstance().getOrderDate();
                            }
                            newOrderRequest.TransactionId = "";
                            newOrderRequest.LoyaltyDiscount = "0.00";
                            newOrderRequest.DiscountCode = mSearchPromo.getText().toString();
                            newOrderRequest.OrderType = "PARTNERED";
                            newOrderRequest.WhenToDeliver = AppData.SharedInstance().getOrderTtpe();
                            newOrderRequest.MinimumOrderCharges = newOrderRequest.MinimuOrderAmountFee;
                            newOrderRequest.PreciseDiscount = "0.00";
                            // The reply carries no usable task list, so the tasks saved from the
                            // pricing call are restored; TaskCalculations must match them by
                            // index.
                            newOrderRequest.Tasks = Tasks;

                            for (int index = 0; index < newOrderRequest.Tasks.size(); index++) {
                                newOrderRequest.Tasks.get(index).PreciseConvenienceFee = TaskCalculations.get(index).PreciseConvenienceFee;
                                newOrderRequest.Tasks.get(index).OrderAmount = TaskCalculations.get(index).OrderAmount;
                                newOrderRequest.Tasks.get(index).PaymentOne = TaskCalculations.get(index).PaymentOne;
                                newOrderRequest.Tasks.get(index).PaymentMode = TaskCalculations.get(index).PaymentMode;
                                newOrderRequest.Tasks.get(index).PreciseOrderAmount = TaskCalculations.get(index).PreciseOrderAmount;
                                newOrderRequest.Tasks.get(index).ConvenienceFee = TaskCalculations.get(index).ConvenienceFee;
                                newOrderRequest.Tasks.get(index).OriginationFee = TaskCalculations.get(index).OriginationFee;
                                newOrderRequest.Tasks.get(index).PackingCharges = TaskCalculations.get(index).PackingCharges;
                            }
                            mPromoView.setVisibility(View.VISIBLE);
                            mSearchPromo.setText("");

                            // Rebinding uses the promo-adjusted totals and recomputes the ease
                            // cash offer from the new item total.
                            bindTotals();
                        } else {
                            MDToast.makeText(mContext, response.body().Message, MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
                            mApplyPromo.setText("");
                            newOrderRequest.LoyaltyDiscount = "0.00";
                            newOrderRequest.DiscountCode = mSearchPromo.getText().toString();
                            newOrderRequest.OrderType = "PARTNERED";
                            newOrderRequest.WhenToDeliver = AppData.SharedInstance().getOrderTtpe();
                            newOrderRequest.MinimumOrderCharges = newOrderRequest.MinimuOrderAmountFee;
                            newOrderRequest.PreciseDiscount = "0.00";
                            // A rejected code falls back to the tasks and total of the original
                            // pricing.
                            newOrderRequest.Tasks = cartCalculation.Tasks;
                            mPromoView.setVisibility(View.GONE);
                            newOrderRequest.TotalAmount = ordertotalamount;
                            mSearchPromo.setText("");
                            newOrderRequest.PromoCode = "";
                            bindTotals();
                        }
                    }

                }

                @Override
                public void onFailure(Call<OrderDTO> call, Throwable t) {
                }
            });
            Log.d("DeliverEase App", codparams.toString());
        } catch (Throwable t) {
            Log.e("DeliverEase App", "Could not parse malformed JSON");
        }
    }


    /**
     * Called when an offer is picked: closes the popup, resets the order's device fields and
     * baseline total so no earlier promo or ease cash remains, then applies the code through
     * getPromoCode.
     */
    @Override
    public void onSetValues(String promo) {
        addOffersPopup(false);
        newOrderRequest.CustomerId = AppData.SharedInstance().getCustomerId();
        newOrderRequest.CityId = AppData.SharedInstance().getCity().strId;
        newOrderRequest.PayAt = "";
        newOrderRequest.Type = "Android";
        // Reads the order type field directly, unlike other paths that call getOrderTtpe; a NOW
        // order sends the server time.
        if (AppData.SharedInstance().mstrOrderType.equals("NOW")) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            String date = cal.get(Calendar.YEAR) + "-" + ((cal.get(Calendar.MONTH) + 1) >= 10 ? String.valueOf(cal.get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1))
                    + "-" + (cal.get(Calendar.DAY_OF_MONTH) >= 10 ? String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) : "0" + cal.get(Calendar.DAY_OF_MONTH));

            newOrderRequest.OrderDeliveryDateTime = AppController.getInstance().currentServerTime;
        } else {
            newOrderRequest.OrderDeliveryDateTime = AppData.SharedInstance().getOrderDate();
        }
        newOrderRequest.TransactionId = "";
        newOrderRequest.OrderType = "PARTNERED";
        newOrderRequest.WhenToDeliver = AppData.SharedInstance().getOrderTtpe();
        newOrderRequest.MinimumOrderCharges = newOrderRequest.MinimuOrderAmountFee;
        newOrderRequest.PreciseDiscount = "0.00";
        newOrderRequest.Tasks = cartCalculation.Tasks;
        newOrderRequest.TotalAmount = ordertotalamount;
        getPromoCode(promo);
    }

    /**
     * Loads the customer's ease cash from the first page (Iterator "0"), shows total, used and
     * active points, stores the active points as the redeem limit, and then binds the totals. A
     * failure leaves the previous balances and skips binding.
     */
    void getEaseCash() {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("CustomerId", AppData.SharedInstance().getCustomerId());
            params.addProperty("Iterator", "0");
            ApiUtils.getCustomerService().getEaseCash(params).enqueue(new Callback<CommonResponse.EaseCashResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.EaseCashResponse> call, Response<CommonResponse.EaseCashResponse> response) {
                    if (response.isSuccessful()) {
                        easeCashResponse = response.body();
                        mTotaleasecash.setText(easeCashResponse.strUserTotalLoyaltyPoints);
                        mRedeemeasecash.setText(easeCashResponse.strUserUsedLoyaltyPoints);
                        mAvailableeasecash.setText(easeCashResponse.strUserActiveLoyaltyPoints);
                        // Active points must be a whole number string; parseInt throws on a
                        // decimal or empty value.
                        availableEaseCashPoint = Integer.parseInt(easeCashResponse.strUserActiveLoyaltyPoints);
                        bindTotals();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.EaseCashResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {

        }

    }
}
