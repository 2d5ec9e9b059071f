/*
 * Shows the user's stored cart as a list with a merchant item total, then collects a drop-off
 * address before moving on to payment. The view setup reads the cart from AppData, keeps every
 * entry except the DROP_OFF one in listCartData for the adapter, starts the saved-address and
 * profile requests, and asks for the map asynchronously. Checkout either goes straight to
 * PaymentSummaryFragment, when the last stored entry is already a drop-off, or slides up an
 * address popup. In the popup the user picks a saved address or builds a new one from the map,
 * reverse geocoding or Places autocomplete. Either choice becomes a DROP_OFF CartDTO that is saved
 * to AppData before navigation. State is shared through AppController's current pickup and
 * drop-off fields and through currentLocation, which camera moves, marker drags and place picks
 * all overwrite.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.main.HomeFragment;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentSummaryFragment;
import com.sylazo.deliverease.app.activities.pickup.SavedAddressAdapter;
import com.sylazo.deliverease.app.activities.pickup.SavedAddressConstructor;
import com.sylazo.deliverease.app.activities.pickup.SelectedItemsAdapter;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;
import com.sylazo.deliverease.dataModels.ProfileDTO;
import com.sylazo.deliverease.dataModels.SavedAddressDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.ReverseGeoCoding;
import com.sylazo.deliverease.network.listeners.IConfigFetchingListener;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.valdesekamdem.library.mdtoast.MDToast;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click handler, map callback, fused-location listener and Play services
 * connection callback. It is also handed twice to OrderSummaryAdapter, which matches its two cart
 * callback interfaces.
 */
public class OrderSummaryFragment extends BaseFragment implements View.OnClickListener, IUpdateEmptyCart, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerDragListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraIdleListener, IUpdateTotalOrderPrice {

    @BindView(R.id.idTitle)
    TextView mTitle;
    @BindView(R.id.idClearCart)
    AppCompatTextView mClearCart;
    @BindView(R.id.idCartView)
    View mCartView;
    @BindView(R.id.idNoItemsView)
    CardView mNoItemsView;
    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once in SetupItems. If this instance is shown again with the field already set, the
     * existing adapter is reattached and refreshed instead of rebuilt.
     */
    public OrderSummaryAdapter mAdapter;
    @BindView(R.id.idToOrderCheckOut)
    LinearLayout mToOrderCheckOut;
    @BindView(R.id.idAddStopover)
    Button mAddStopover;
    @BindView(R.id.idAddresspopup)
    RelativeLayout mAddresspopup;
    @BindView(R.id.idOrderSummaryView)
    ViewGroup mOrderSummaryView;
    @BindView(R.id.idFullAddress)
    AppCompatTextView mFullAddress;
    @BindView(R.id.idItemsPrice)
    AppCompatTextView mItemsTotalPrice;
    @BindView(R.id.idSavedAddressView)
    RelativeLayout mSavedAddressView;
    @BindView(R.id.idMapView)
    RelativeLayout mMapView;
    @BindView(R.id.idNewAddressView)
    RelativeLayout mNewAddressView;
    @BindView(R.id.idSavedAddress)
    AppCompatTextView mSavedAddessBt;
    @BindView(R.id.idCreateNewAddress)
    AppCompatTextView mCreateNewAddressbt;
    @BindView(R.id.idFullAddressinCreate)
    AppCompatTextView mFullAddressinCreate;
    @BindView(R.id.idAddressHeaderinCreate)
    AppCompatTextView mAddressHeaderinCreate;
    @BindView(R.id.idNewAddressFlat)
    AppCompatEditText mNewAddressFlat;
    @BindView(R.id.idNewAddressAddressType)
    AppCompatSpinner mNewAddressAddressType;
    @BindView(R.id.idNewAddressLandMark)
    AppCompatEditText mNewAddressLandMark;
    @BindView(R.id.idSearchLocation)
    AppCompatTextView mSearchLocation;

    SelectedItemsAdapter selectedItemsAdapter;
    /**
     * Sum of price times count over every merchant inventory line in the stored cart. It is reset
     * to zero before each recomputation in the view setup.
     */
    double totalItemPrice = 0.00;

    /**
     * Holds the DROP_OFF entry built when an address is chosen. It is passed to
     * AppData.setCartData.
     */
    CartDTO mCartDetails = new CartDTO();
    /**
     * Cart entries other than DROP_OFF, in stored order. This list backs the adapter and decides
     * whether the cart or the empty view is shown.
     */
    ArrayList<CartDTO> listCartData = new ArrayList<>();
    /**
     * Set by updateEmptyCart once the list is empty and read by the toolbar back button.
     */
    boolean redirecttohome = false;
    /**
     * Tracks which address tab is active. addressselectionbg reads it to pick the tab backgrounds
     * and text colours.
     */
    boolean savedAddress = true;
    boolean newAddress = false;
    ProfileDTO mProfileDetails = new ProfileDTO();
    SavedAddressDTO mSavedAddress = new SavedAddressDTO();
    /**
     * Captured once when the fragment is constructed and compared against JELLY_BEAN in
     * addressselectionbg.
     */
    int sdk = android.os.Build.VERSION.SDK_INT;
    /**
     * Allocated fresh on each view creation and filled by either address path before it is put
     * into mCartDetails.
     */
    PickDropDTO pickDropDTO;
    /**
     * Last address text, from reverse geocoding or from an autocomplete pick.
     */
    String fullAddress = "";
    /**
     * Read once at construction. It supplies the service radius and centre used by distance(), and
     * the city id sent with a new address.
     */
    CityDTO city = AppData.SharedInstance().getCity();;

    //Auto Comlipte place serach
    AutocompleteSupportFragment startlocationfrag;

    //Google Maps API
    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;
    private GoogleMap mMap;
    /**
     * Entries for the address type spinner. The order here is the order shown in the dropdown.
     */
    String[] addresstype = {"Home Address","work/Office Address"};

    ListView addressListView;
    SavedAddressAdapter savedAddressAdapter;
    /**
     * Rebuilt from each saved-address response. Row positions in addressListView index into this
     * list.
     */
    ArrayList<SavedAddressConstructor> savedAddressConstructors;

    //Location Abstraction from location manager
    private String provider;
    /**
     * Reassigned in getLocation, so it points to the manager from the latest call.
     */
    private LocationManager locationManager;
    /**
     * The point a new address will use. getLocation in onMapReady seeds it, then camera changes,
     * marker drags and place picks overwrite it. distance() and addNewAddress read it.
     */
    private LatLng currentLocation;
    /**
     * The framework listener that getLocation registers for network and GPS updates. It must exist
     * before onMapReady runs getLocation.
     */
    private android.location.LocationListener locationListener;
    /**
     * Request code for the direct permission request. The request made after the rationale dialog
     * uses 10, and both are handled in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Starts at 0, in which case chechStopOverRestriction hides the stopover button. The
     * multiOrder check later in the view setup sets its visibility again.
     */
    int addStopOverShow = 0;
    /**
     * The steps run in this order: bind views, request the map, build the location listener, check
     * any open order, fill the spinner, filter and total the cart, load saved addresses, set
     * visibilities, build the list, then load the profile. The network calls return later on the
     * main thread, so their results land after this method has returned.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_order_summary, parent, false);
        // Binding must come first, because every @BindView field used below stays null until
        // ButterKnife fills it from this view.
        ButterKnife.bind(this, v);
        mToolbarTitle.setText("Order Summary");
        // Each view creation starts with an empty drop-off object, so fields from an earlier
        // selection do not carry over.
        pickDropDTO = new PickDropDTO();

        addressListView = v.findViewById(R.id.gv_activity_saved_address_screen_saved_addresses);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later, with this fragment as the callback, and that is where permission
        // checks, the location client and the first camera position happen.
        mapFragment.getMapAsync(this);

        // The listener has to exist before onMapReady calls getLocation, which registers it with
        // LocationManager.
        setupLocationListener();

        // The order is only verified when there is stored cart data and a non-empty order id. A
        // cleared cart sets the id to "", which skips this call.
        if(AppData.SharedInstance().getCartData()!=null && AppData.SharedInstance().getOrderId()!=null && !AppData.SharedInstance().getOrderId().equalsIgnoreCase("")){
            verifyOrderId();
        }


        // This sets the button from addStopOverShow first. The multiOrder block further down sets
        // the final visibility.
        chechStopOverRestriction();

        mNewAddressAddressType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        try {
            ArrayAdapter<String> adapter;

            // If building the adapter throws, the exception is only logged and the spinner is left
            // without entries.
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, addresstype);
            adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
            mNewAddressAddressType.setAdapter(adapter);


        } catch (Exception e) {
            Log.d("Spinner error", e.getMessage());

        }

        ArrayList<CartDTO> cartData = AppData.SharedInstance().getCartData();
        listCartData.clear();
        totalItemPrice = 0.00;
        if (null != cartData) {
            for (CartDTO item : cartData) {
                // DROP_OFF is matched case-sensitively and MERCHANT case-insensitively. Entries of
                // any other type are listed but add nothing to the total.
                if (!item.strType.equals("DROP_OFF")) {
                    listCartData.add(item);
                    if (item.strType.equalsIgnoreCase("MERCHANT")) {
                        for (int j = 0; j < item.objMerchant.listInventory.size(); j++) {
                            // For example, a line with strMsrPrice "45.5" and iItemsCount 3 adds
                            // 136.5. Double.parseDouble throws NumberFormatException when a price
                            // string is not numeric.
                            totalItemPrice += Double.parseDouble(item.objMerchant.listInventory.get(j).strMsrPrice) * item.objMerchant.listInventory.get(j).iItemsCount;
                        }
                    }

                }
            }

            // Two decimals, for example a total of 120.5 shows as "RS.120.50".
            mItemsTotalPrice.setText("RS." + String.format("%.2f", totalItemPrice));

            // The address list stays empty until this request answers, so the item click handler
            // below can only fire once savedAddressAdapter exists.
            fetchAddresses();
            // Picking a saved address completes the drop-off step in one go: mark the row, copy it
            // into AppController, hide the popup, build the DROP_OFF entry, store it and open
            // payment.
            addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    savedAddressAdapter.makeAllUnselect(position);
                    savedAddressAdapter.notifyDataSetChanged();
                    // For example, flat "12", landmark "Near Park" and address "Main Rd" give
                    // "Flat No: 12 , Near Park , Main Rd".
                    AppController.getInstance().currentdropoffAddress = "Flat No: "+savedAddressConstructors.get(position).addressFlat+" , "+savedAddressConstructors.get(position).addressLandMark+" , "+savedAddressConstructors.get(position).addressFull;
                    AppController.getInstance().currentdropofflat = savedAddressConstructors.get(position).latitude;
                    AppController.getInstance().currentdropofflong = savedAddressConstructors.get(position).longitude;
                    AppController.getInstance().currentDropOffAddressId = savedAddressConstructors.get(position).addressId;

                    Log.d("dropOf AddrsId",AppController.getInstance().currentDropOffAddressId);

                    addAddressPopup(false);

                    // Name and phone come from AppController, which getUserProfile fills. If that
                    // response has not arrived yet, these are whatever AppController already held.
                    pickDropDTO.strdropOffName = AppController.getInstance().userName;
                    pickDropDTO.strdropOffNo = AppController.getInstance().userPhone;
                    pickDropDTO.strdropOffAddress = AppController.getInstance().currentdropoffAddress;
                    pickDropDTO.strdropOffLat = AppController.getInstance().currentdropofflat;
                    pickDropDTO.strdropOffLong = AppController.getInstance().currentdropofflong;
                    pickDropDTO.strDropOffAddressId = AppController.getInstance().currentDropOffAddressId;

                    // Pickup-only fields are blanked because this object describes the drop-off
                    // leg.
                    pickDropDTO.strpickUpItem = "";
                    pickDropDTO.strpickUpWeight = "";
                    pickDropDTO.strpickUpLength = "";
                    pickDropDTO.strdropOffpInstructions = "";

                    mCartDetails.objPickDrop = new PickDropDTO();
                    mCartDetails.objPickDrop = pickDropDTO;
                    // This type is what keeps the entry out of listCartData on the next view
                    // build. It is also what the checkout handler looks for at the last index.
                    mCartDetails.strType = "DROP_OFF";

                    Log.d("CartData", "DropOff: " + new Gson().toJson(mCartDetails).toString());
                    AppData.SharedInstance().setCartData(mCartDetails, mContext, false);
                    // Navigation happens before clearAddress, so the payment screen is pushed with
                    // the stored cart already holding the drop-off entry.
                    AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new PaymentSummaryFragment());
                    AppData.SharedInstance().clearAddress();


                }
            });

            // Shown for any non-null cart. The visibility block below sets it again from
            // listCartData.
            mClearCart.setVisibility(View.VISIBLE);

        }

        // Stopovers are only offered when multiOrder is "1". With cart data, the last stored entry
        // decides: [MERCHANT, MERCHANT] shows the button and [MERCHANT, DROP_OFF] hides it. The
        // listCartData.size() < 3 rule only stands when the cart is null or empty.
        if (AppController.getInstance().multiOrder.equalsIgnoreCase("1")) {
            mAddStopover.setVisibility(listCartData.size() < 3 ? View.VISIBLE : View.GONE);
            if (cartData != null && cartData.size() > 0)
                mAddStopover.setVisibility(cartData.get(cartData.size() - 1).strType.equals("DROP_OFF") ? View.GONE : View.VISIBLE);
        } else
            mAddStopover.setVisibility(View.GONE);


        // All five views key off whether listCartData has entries. A null cart leaves it empty, so
        // the no-items card is shown.
        mTitle.setText(listCartData != null && listCartData.size() != 0 ? "items should fit in backpack" : "Empty Backpack");
        mCartView.setVisibility(listCartData != null && listCartData.size() != 0 ? View.VISIBLE : View.GONE);
        mNoItemsView.setVisibility(listCartData != null && listCartData.size() != 0 ? View.GONE : View.VISIBLE);
        mToOrderCheckOut.setVisibility(listCartData != null && listCartData.size() != 0 ? View.VISIBLE : View.GONE);
        mClearCart.setVisibility(listCartData != null && listCartData.size() != 0 ? View.VISIBLE : View.GONE);


        // mContext is taken from the parent here, so SetupItems and the async callbacks see it.
        // Anything earlier in this method that read mContext would see its previous value.
        mContext = parent.getContext();
        SetupItems(v);


        getUserProfile();
        return v;
    }

    /**
     * Shows the stopover button only when addStopOverShow is 1.
     */
    private void chechStopOverRestriction() {

        if(addStopOverShow ==1){
            mAddStopover.setVisibility(View.VISIBLE);
        }else {
            mAddStopover.setVisibility(View.GONE);
        }
    }

    /**
     * Sends customer and order id. A 200 status means the order went through, and the order-placed
     * popup is shown. A failed call, a non-200 status or an exception ends with nothing shown.
     */
    private void verifyOrderId() {

        try{
            JsonObject payload = new JsonObject();
            payload.addProperty("CustomerId", AppData.SharedInstance().getCustomerId());
            payload.addProperty("OrderId", AppData.SharedInstance().getOrderId());
            Log.d("verify OrderId", new Gson().toJson(payload).toString());
            ApiUtils.getCustomerService().verifyOrderId(payload).enqueue(new Callback<CommonResponse.UserResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.UserResponse> call, Response<CommonResponse.UserResponse> response) {
                    // response.body() is read only after isSuccessful, but an empty body would
                    // still throw inside this callback.
                    if (response.isSuccessful() && response.body().status.equalsIgnoreCase("200")) {

                        // Uses mContext, which the view setup assigns before this asynchronous
                        // callback can run.
                        OrderPlacedPopup orderPlacedPopup = new OrderPlacedPopup(mContext);
                        orderPlacedPopup.showDialog();

                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.UserResponse> call, Throwable t) {
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Builds the vertical list, its load-more scroll hook and its placeholder views, then attaches
     * the adapter.
     */
    private void SetupItems(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        this.mRecyclerView.setLayoutManager(layoutManager);

        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load-more fires only when scrolling down and the list cannot scroll further.
                // LoadMore returns -1 when there is no position to jump to.
                if (dy > 0) {
                    // The isComputingLayout check avoids changing adapter data while RecyclerView
                    // is in a layout pass, which RecyclerView rejects.
                    if (!recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                        int pos = mAdapter.LoadMore();
                        if (-1 != pos)
                            layoutManager.scrollToPosition(pos);
                    }
                }
            }
        });

        final View mLoadingView = v.findViewById(R.id.idLoadingView);
        final View mEmptyView = v.findViewById(R.id.idEmptyView);
        final View mErrorView = v.findViewById(R.id.idErrorView);

        InitializeViews(mEmptyView, mErrorView);

        // The first listed entry starts expanded, so the top shop's items are visible without a
        // tap.
        if (listCartData.size() > 0)
            listCartData.get(0).isExpand = true;

        // The first build sets footer on, header off and load-more off, then calls TriggerApi. A
        // later rebuild only rebinds the placeholder views and refreshes.
        if (null == this.mAdapter) {
            this.mAdapter = new OrderSummaryAdapter(listCartData, this, this);
            this.mAdapter.mWithFooter = true;
            this.mAdapter.mWithHeader = false;
            this.mAdapter.bCanLoadMore = false;
            this.mAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);
            this.mRecyclerView.setAdapter(this.mAdapter);

            this.mAdapter.TriggerApi();
        } else {
            this.mAdapter.SetExtraView(mLoadingView, mEmptyView, mErrorView);
            this.mRecyclerView.setAdapter(this.mAdapter);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the placeholder text views passed in, setting the empty-state text and making the
     * error text visible.
     */
    private void InitializeViews(View emptyView, View errorView) {

        TextView idEmptyTextView = (TextView) emptyView.findViewById(R.id.idEmptyTextView);

        idEmptyTextView.setVisibility(View.VISIBLE);
        idEmptyTextView.setText("Empty Backpack");

        TextView idErrorTextView = (TextView) errorView.findViewById(R.id.idErrorTextView);
        idErrorTextView.setVisibility(View.VISIBLE);

    }

    /**
     * The location updates that this view's map started end with it; the next view's map starts
     * them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopLocationUpdates(locationManager, locationListener, mGoogleApiClient, this);
    }

    /**
     * Slides the address popup up from, or down to, the bottom edge over one second.
     */
    private void addAddressPopup(boolean isVisible) {
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(1000);
        transition.addTarget(R.id.idAddresspopup);
        // beginDelayedTransition must be called before the visibility change, so the change is
        // captured and animated on the popup target.
        TransitionManager.beginDelayedTransition(mOrderSummaryView, transition);
        mAddresspopup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * ButterKnife sends clicks on each listed id to onClick below. An id missing from this list
     * never reaches the switch.
     */
    @OnClick({R.id.idToolbarBack, R.id.idClearCart, R.id.idCheckOut, R.id.idAddStopover, R.id.idCloseAddressPopUp,
            R.id.idCancelCreateAddress, R.id.idConfirmCreateAddress, R.id.idSearchLocation, R.id.idConfirmAddress,
            R.id.idSearchGoogleLocation, R.id.idSavedAddress, R.id.idCreateNewAddress, R.id.idBacktoCreate})

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.idToolbarBack:
                // Both outcomes push HomeFragment("HOME"), so redirecttohome does not change where
                // back leads.
                if(redirecttohome){
                    AppController.SharedInstance().getAppNavigationListener().pushFragment(new HomeFragment("HOME"));
                }else{
                    AppController.SharedInstance().getAppNavigationListener().pushFragment(new HomeFragment("HOME"));
                }


                break;

            // Clears the stored cart and order id, then pushes a new OrderSummaryFragment, which
            // rebuilds its list from the now empty cart.
            case R.id.idClearCart:
                mTitle.setText("Empty Backpack");
                mCartView.setVisibility(View.GONE);
                AppData.SharedInstance().clearCart();
                mCartView.setVisibility(listCartData != null && listCartData.size() != 0 ? View.VISIBLE : View.GONE);
                AppData.SharedInstance().setOrderId("");
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new OrderSummaryFragment());
                break;

            case R.id.idCheckOut:
                // Reads the last stored entry. A DROP_OFF there means an address was already
                // chosen, so payment opens directly. Otherwise the address popup slides up.
                int lastIndex = AppData.SharedInstance().getCartData().size() - 1;
                CartDTO cartDTO = AppData.SharedInstance().getCartData().get(lastIndex);
                if(cartDTO.strType.equals("DROP_OFF")){
                    AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new PaymentSummaryFragment());
                }else {
                    addAddressPopup(true);
                }
                break;

            case R.id.idAddStopover:
                // The limit counts every stored entry, drop-off included. Three entries such as
                // [MERCHANT, MERCHANT, MERCHANT] give the warning, while two open home in
                // STOP_OVER mode.
                if(AppData.SharedInstance().getCartData().size() >=3){
                    MDToast.makeText(mContext, "We are not serving more than two stop overs",
                            MDToast.LENGTH_LONG, MDToast.TYPE_WARNING).show();
                }else{
                    AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new HomeFragment("STOP_OVER"));
                    // Message 10008 goes out through LocalMessageManager after the home fragment
                    // is pushed, for whichever receiver listens for it.
                    LocalMessageManager.getInstance().send(10008);
                }
                break;

            case R.id.idCloseAddressPopUp:
                addAddressPopup(false);
                break;

            // Switches the popup to the new-address form and restyles the two tab buttons.
            case R.id.idCreateNewAddress:
                mSavedAddressView.setVisibility(View.GONE);
                mNewAddressView.setVisibility(View.VISIBLE);
                savedAddress = false;
                newAddress = true;
                addressselectionbg();
                break;

            // Switches back to the saved list, hides the map as well, and restyles the tabs.
            case R.id.idSavedAddress:
                mSavedAddressView.setVisibility(View.VISIBLE);
                mNewAddressView.setVisibility(View.GONE);
                mMapView.setVisibility(View.GONE);
                savedAddress = true;
                newAddress = false;
                addressselectionbg();

                break;

            // Returns to the saved list and hides the map without changing the tab flags.
            case R.id.idCancelCreateAddress:
                mSavedAddressView.setVisibility(View.VISIBLE);
                mNewAddressView.setVisibility(View.GONE);
                mMapView.setVisibility(View.GONE);

                break;
            // Checks run in order: empty flat number, then empty location text, then distance from
            // the city centre. The first two reopen the place search. Only a form that passes all
            // three is sent.
            case R.id.idConfirmCreateAddress:

                if(mNewAddressFlat.getText().toString().equalsIgnoreCase("")){
                    ErrorMessage("Enter Flat No.", mContext);
                    autoCompleteplace();
                }else if(mFullAddressinCreate.getText().toString().equalsIgnoreCase("")){
                    ErrorMessage("Select Location.", mContext);
                    autoCompleteplace();
                }else if(distance() > Double.valueOf(city.strKmsRadius)){

                    ErrorMessage("Currently we are nor service in this location, select another", getActivity());
                } else{
                    addNewAddress();
                }

                break;
            case R.id.idConfirmAddress:
                mMapView.setVisibility(View.GONE);

                break;

            case R.id.idBacktoCreate:
                mMapView.setVisibility(View.GONE);
                break;


            // Opens the map view, where camera moves set currentLocation and the address text.
            case R.id.idSearchLocation:
                mMapView.setVisibility(View.VISIBLE);

                break;

            case R.id.idSearchGoogleLocation:
                autoCompleteplace();
                break;
        }
    }

    /**
     * Returns the distance in kilometres from currentLocation to the city centre. If
     * currentLocation is null, usersLocation keeps Location's default 0.0 latitude and longitude.
     */
    private double distance() {
        Location usersLocation = new Location("usersLocation");
        Location dropoffLocation = new Location("dropoffLocation");


        if (currentLocation!=null){
            usersLocation.setLatitude(currentLocation.latitude);
            usersLocation.setLongitude(currentLocation.longitude);
        }

        dropoffLocation.setLatitude(Double.valueOf(city.strLatitude));
        dropoffLocation.setLongitude(Double.valueOf(city.strLongitude));


        // Metres are rounded up before scaling, so 12345.2 m becomes 12346 and then 12.346 km.
        double distance = Math.ceil(usersLocation.distanceTo(dropoffLocation)) * .001;
        return distance;
    }

    /**
     * Gives the active tab the selected drawable with white text and the other tab the deselected
     * drawable with black text, based on savedAddress.
     */
    private void addressselectionbg() {


        if(savedAddress){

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

        }else{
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
     * Called back from the adapter when the cart should become empty. It hides the cart, clears
     * the stored cart and order id, then recomputes the views from listCartData.
     */
    @Override
    public void updateEmptyCart() {
        mCartView.setVisibility(View.GONE);
        mClearCart.setVisibility(View.GONE);
        AppData.SharedInstance().clearCart();
        AppData.SharedInstance().setOrderId("");
        mTitle.setText(listCartData != null && listCartData.size() != 0 ? "items should fit in backpack" : "Empty Backpack");
        mCartView.setVisibility(listCartData != null && listCartData.size() != 0 ? View.VISIBLE : View.GONE);
        mNoItemsView.setVisibility(listCartData != null && listCartData.size() != 0 ? View.GONE : View.VISIBLE);
        mToOrderCheckOut.setVisibility(listCartData != null && listCartData.size() != 0 ? View.VISIBLE : View.GONE);
        mClearCart.setVisibility(listCartData != null && listCartData.size() != 0 ? View.VISIBLE : View.GONE);
        // When the list is empty the back button flag is set. With entries left, the flag keeps
        // its earlier value.
        if(listCartData == null || listCartData.size() == 0){
            redirecttohome = true;
        }
    }

    /**
     * Posts the user and city id, and on a 200 status turns each saved address into a row, all
     * starting unselected. The first address also becomes the current pickup address in
     * AppController.
     */
    private void fetchAddresses() {

        // A new list is made before the request, so rows from an earlier response are dropped even
        // if this call fails.
        savedAddressConstructors = new ArrayList<>();

        try {
            JsonObject payload = new JsonObject();
            payload.addProperty("UserId", AppData.SharedInstance().getCustomerId());
            payload.addProperty("CityId", AppData.SharedInstance().getCity().strId);

            ApiUtils.getCustomerService().getSavedAddress(payload).enqueue(new Callback<CommonResponse.SavedAddressesResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.SavedAddressesResponse> call, Response<CommonResponse.SavedAddressesResponse> response) {
                    if (response.isSuccessful() && response.body().status.equalsIgnoreCase("200")) {

                        for (int i = 0; i < response.body().listSavedAddress.size(); i++) {
                            Log.d("currentpickupAddress", AppController.getInstance().currentpickupAddress);

                            // Only the first saved address sets the pickup fields. For example,
                            // flat "4B", landmark "Mall" and address "Park St" give "Flat No: 4B ,
                            // Mall , Park St".
                            if (i == 0) {

                                AppController.getInstance().currentpickupAddress = "Flat No: "+response.body().listSavedAddress.get(i).strFlatNo +" , "+response.body().listSavedAddress.get(i).strLandmark+" , "+response.body().listSavedAddress.get(i).strAddress;
                                AppController.getInstance().currentpickuplat = response.body().listSavedAddress.get(i).strLatitude;
                                AppController.getInstance().currentpickuplong = response.body().listSavedAddress.get(i).strLongitude;

                                savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag,
                                        response.body().listSavedAddress.get(i).strAddress
                                        , response.body().listSavedAddress.get(i).strLatitude
                                        , response.body().listSavedAddress.get(i).strLongitude
                                        , response.body().listSavedAddress.get(i).strFlatNo
                                        , response.body().listSavedAddress.get(i).strLandmark,
                                        response.body().listSavedAddress.get(i).strName,
                                        response.body().listSavedAddress.get(i).strContactNo,
                                        response.body().listSavedAddress.get(i).strId,
                                        false));
                            } else {
                                savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag,
                                        response.body().listSavedAddress.get(i).strAddress
                                        , response.body().listSavedAddress.get(i).strLatitude
                                        , response.body().listSavedAddress.get(i).strLongitude
                                        , response.body().listSavedAddress.get(i).strFlatNo
                                        , response.body().listSavedAddress.get(i).strLandmark,
                                        response.body().listSavedAddress.get(i).strName,
                                        response.body().listSavedAddress.get(i).strContactNo,
                                        response.body().listSavedAddress.get(i).strId, false));

                            }
                        }

                        // The adapter is created only here, after the response, which is why the
                        // item click handler can rely on it.
                        savedAddressAdapter = new SavedAddressAdapter(getActivity(), savedAddressConstructors);
                        addressListView.setAdapter(savedAddressAdapter);

                    }
                }

                // Failures leave the list empty with no message.
                @Override
                public void onFailure(Call<CommonResponse.SavedAddressesResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Asks the fused provider for updates every second at balanced power, with this fragment as
     * listener. Without fine location permission no request is made.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Stores each fix. The marker is redrawn at currentLocation only when a marker already exists,
     * and the camera then jumps to zoom 14.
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
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 14));
        }
        // Each fix installs a new idle listener, replacing the one before it. When a marker
        // exists, the listener swaps it for a plain marker at the camera centre.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng target = mMap.getCameraPosition().target;
                if (mCurrLocationMarker != null) {
                    mCurrLocationMarker.remove();
                    mMap.addMarker(new MarkerOptions().position(target));
                    // Reads the position of the removed marker, not of the one just added at the
                    // camera target.
                    currentLocation = mCurrLocationMarker.getPosition();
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
     * Dragging a marker sets the point a new address will be saved with.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        currentLocation = marker.getPosition();
    }

    /**
     * On API 23 and up, a missing fine location permission leads to checkLocationPermission.
     * Otherwise the location client is built and the my-location layer is enabled. Lower versions
     * do the same without the check, since permissions there are granted at install.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                checkLocationPermission();
            } else {
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            }
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

        mMap = googleMap;
        // With a last known fix the camera centres at zoom 15 and then animates to 14 over two
        // seconds. Without one, a toast asks the user to turn on GPS and no camera listener is
        // set.
        Location location = getLocation();
        if (location != null) {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(14), 2000, null);
            // Every camera change moves currentLocation to the map centre and starts a reverse
            // geocode of that point, so the address text follows the pin.
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    Log.d("centerLat", "Camera Position Lat : " + cameraPosition.target.latitude);
                    Log.d("centerLong", "Camera Position Log : " + cameraPosition.target.longitude);

                    currentLocation = cameraPosition.target;
                    currentLocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    fetchLongAddress(cameraPosition.target.latitude, cameraPosition.target.longitude);

                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.use_gps), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Connecting is asynchronous. onConnected or onConnectionFailed follows, and only onConnected
     * requests location updates.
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
     * Builds the framework listener that getLocation registers. On each fix it checks for fine or
     * coarse permission and, with a non-null fix, picks the best provider.
     */
    private void setupLocationListener() {

        locationListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    // Only when both fine and coarse are denied does it show the permission toast
                    // and stop. Either one alone is enough to go on.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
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
     * An empty Criteria and enabledOnly false let getBestProvider name a provider that is turned
     * off. The name is kept in provider.
     */
    private void setupLocationManager() {
        Criteria criteria = new Criteria();
        provider = locationManager.getBestProvider(criteria, false);

    }

    /**
     * Network is tried first: it registers the listener for updates every 1000 ms or 1000 m and
     * reads the last known network fix. GPS is tried only if that gave nothing. Returns null when
     * both providers are off, when neither has a fix, or when a call throws.
     */
    public Location getLocation() {

        // This local shadows the field of the same name. onMapReady copies the result into the
        // field itself.
        Location currentLocation = null;
        try {

            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            boolean isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.d("PickUp", "GPS Boolean : " + isGPSEnabled + ", Network : " + isNetWorkEnabled);

            if (!(isGPSEnabled || isNetWorkEnabled)) {
                //no network provider is enabled
            } else {

                if (isNetWorkEnabled) {

                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                    }
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 1000, 1000, locationListener);

                    // locationManager was just assigned and dereferenced above, so this test
                    // passes whenever the code gets this far.
                    if (locationManager != null) {
                        currentLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


                    }


                }

                if (isGPSEnabled) {
                    // GPS is consulted only when the network gave no fix, so a stale network fix
                    // wins over a fresh GPS one.
                    if (currentLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER, 1000, 1000, locationListener);
                        Log.d("PickUp", "GPS Enabled");
                        if (locationManager != null) {
                            currentLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Exceptions such as SecurityException from the update request are printed and the
            // method returns whatever fix was found before the throw.
            e.printStackTrace();
        }

        return currentLocation;
    }

    /**
     * The map's idle handling is done by the anonymous listener installed in onLocationChanged,
     * not by this method.
     */
    @Override
    public void onCameraIdle() {

    }

    /**
     * Request codes 10 (after the rationale) and 99 are handled alike. A grant starts the location
     * client and enables the map's my-location layer, as onMapReady does; a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Fine location is checked again before building the client. mMap is set at
                    // this point, because the only request comes from checkLocationPermission,
                    // which onMapReady calls after assigning it.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        buildGoogleApiClient();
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
     * Runs ReverseGeoCoding for the given point and, once it completes, shows the address in both
     * text views. It also records the point as the current drop-off in AppController.
     */
    private void fetchLongAddress(double lat, double lang) {

        new ReverseGeoCoding(getActivity(), lat, lang, new IConfigFetchingListener() {
            @Override
            public void onAddressFetchCompleted(String strAddress) {

                Log.d("AddAddress", "Marker icon  : " + strAddress);

                // For example, "12 Main Rd, Block A, Sector 5, City" splits into four parts, and
                // part [2] is " Sector 5". Fewer than three parts leave addressLine empty.
                String arrAddress[] = strAddress.split(",");
                String addressLine = "";
                if (arrAddress.length > 2)
                    addressLine = arrAddress[2];

                fullAddress = strAddress;

                mFullAddress.setText(fullAddress);
                mFullAddressinCreate.setText(fullAddress);
                mFullAddressinCreate.setVisibility(View.VISIBLE);

                // String.valueOf keeps the full double text, so 12.9716 becomes "12.9716".
                AppController.getInstance().currentdropofflat  = String.valueOf(lat);
                AppController.getInstance().currentdropofflong = String.valueOf(lang);
                AppController.getInstance().currentdropoffAddress = fullAddress;

            }
        }).execute();
    }

    /**
     * This asks for fine location through this fragment, so the result comes back to its
     * onRequestPermissionsResult. If the system says a rationale should be shown, an explanation
     * dialog comes first.
     */
    private void checkLocationPermission() {
        // mContext is cast to Activity here, so it must hold the hosting activity, as
        // parent.getContext() gives in the view setup.
        if (ActivityCompat.checkSelfPermission((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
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
     * Ensures Places is set up, opens the autocomplete search at once and handles its result. A
     * pick updates the address text, currentLocation, the camera, AppController's drop-off fields
     * and the new-address form.
     */
    private void autoCompleteplace() {
        try {
            // Initialization happens only once per process, and any exception from it is ignored
            // before the fragment is used.
            if (!Places.isInitialized()) {
                Places.initialize(getActivity().getApplicationContext(), "YOUR_PLACES_API_KEY");
            }
        } catch (Exception e) {
        }

        // Initialize the AutocompleteSupportFragment.
        startlocationfrag = (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(R.id.idstartlocation);

        // Opens the autocomplete search right away by clicking its input
        final View root = startlocationfrag.getView();
        // The click is posted so it runs after the autocomplete view is attached and laid out,
        // which opens the search screen without a second tap.
        root.post(new Runnable() {
            @Override
            public void run() {
                root.findViewById(R.id.places_autocomplete_search_input).performClick();
            }
        });

        // Only the requested fields are filled on the returned Place, so getAddress and getLatLng
        // below depend on ADDRESS and LAT_LNG being listed here.
        startlocationfrag.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.LAT_LNG, Place.Field.ADDRESS));

        // Each call installs a new listener on the same fragment, replacing the earlier one.
        startlocationfrag.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                Log.i("Places", "Place: " + place.getName() + ", " + place.getId());

                fullAddress = place.getAddress();
                mFullAddress.setText(fullAddress);
                currentLocation = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                // The camera jumps to zoom 15 and then animates to 14 over two seconds, the same
                // way onMapReady does.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15));
                mMap.animateCamera(CameraUpdateFactory.zoomTo(14), 2000, null);
                AppController.getInstance().currentdropofflat  = String.valueOf(currentLocation.latitude);
                AppController.getInstance().currentdropofflong = String.valueOf(currentLocation.longitude);
                AppController.getInstance().currentdropoffAddress = fullAddress;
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
     * Loads the profile for the customer and city. When a profile comes back, the first saved
     * address becomes the pickup point, and the drop-off name and phone used by the saved-address
     * path are chosen here.
     */
    void getUserProfile() {

       try {
           JsonObject payload = new JsonObject();
           payload.addProperty("Id", AppData.SharedInstance().getCustomerId());
           payload.addProperty("CityId", AppData.SharedInstance().getCity().strId);
           Log.d("mProfileDetails", new Gson().toJson(payload));
           ApiUtils.getCustomerService().getProfileData(payload).enqueue(new Callback<CommonResponse.ProfileResponse>() {
               @Override
               public void onResponse(Call<CommonResponse.ProfileResponse> call, Response<CommonResponse.ProfileResponse> response) {
                   if (response.isSuccessful()) {

                       // A successful response with no profile leaves mProfileDetails,
                       // mSavedAddress and AppController unchanged.
                       if (response.body().listProfile != null && response.body().listProfile.size() != 0) {
                           mProfileDetails = response.body().listProfile.get(0);

                           // listSavedAddress is only read when a profile exists. It must be
                           // non-null then, as its size is read directly.
                           if(response.body().listSavedAddress.size() >0)
                           mSavedAddress = response.body().listSavedAddress.get(0);

                           Log.d("mProfileDetails", new Gson().toJson(mProfileDetails));

                           if(response.body().listSavedAddress.size() >0){
                               AppController.getInstance().currentpickuplat = mSavedAddress.strLatitude;
                               AppController.getInstance().currentpickuplong = mSavedAddress.strLongitude;

                               // An empty or missing name on the saved address falls back to the
                               // profile's name and phone number.
                               if(mSavedAddress.strName == null || mSavedAddress.strName.equalsIgnoreCase("")){
                                   AppController.getInstance().userName = mProfileDetails.strName;
                                   AppController.getInstance().userPhone = mProfileDetails.strPhoneNumber;
                               }else{
                                   AppController.getInstance().userName = mSavedAddress.strName;
                                   AppController.getInstance().userPhone = mSavedAddress.strContactNo;
                               }

                           }

                       }
                   }
               }

               @Override
               public void onFailure(Call<CommonResponse.ProfileResponse> call, Throwable t) {
                   // Hides the loading indicator on failure. A successful response does not call
                   // HideLoadingIndicator here.
                   HideLoadingIndicator();
               }
           });
       }catch (Exception e){

       }
    }

    /**
     * Sends the typed flat and landmark with the shown address and currentLocation, which must be
     * set because its fields are read directly. On success it stores a DROP_OFF entry, opens
     * payment, clears the address and hides the popup.
     */
    void addNewAddress() {
        JsonObject payload = new JsonObject();
        // The tag is sent empty, so the spinner's choice is not part of the payload.
        payload.addProperty("AddressTag", "");
        payload.addProperty("Address", mFullAddressinCreate.getText().toString());
        // The payload's coordinates come from currentLocation, while the cart entry's coordinates
        // come from AppController's drop-off fields, which reverse geocoding and place picks set.
        payload.addProperty("Latitude", Double.toString(currentLocation.latitude));
        payload.addProperty("Longitude", Double.toString(currentLocation.longitude));
        payload.addProperty("UserId", AppData.SharedInstance().getCustomerId());
        payload.addProperty("FlatNo", mNewAddressFlat.getText().toString());
        payload.addProperty("Landmark", mNewAddressLandMark.getText().toString());
        payload.addProperty("CityId", city.strId);

        Log.d("AddAddress", "AddAddress payload: " + new Gson().toJson(payload).toString());

        ApiUtils.getCustomerService().addNewAddress(payload).enqueue(new Callback<CommonResponse.addAddressResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.addAddressResponse> call, Response<CommonResponse.addAddressResponse> response) {
                if (response.isSuccessful()) {

                    // Name and number are blank for a new address, unlike the saved-address path,
                    // which copies them from AppController.
                    pickDropDTO.strdropOffName ="";
                    pickDropDTO.strdropOffNo = "";
                    pickDropDTO.strdropOffAddress = AppController.getInstance().currentdropoffAddress;
                    pickDropDTO.strdropOffLat = AppController.getInstance().currentdropofflat ;
                    pickDropDTO.strdropOffLong = AppController.getInstance().currentdropofflong ;
                    // The id the server returns for the new address ties the drop-off entry to it.
                    pickDropDTO.strDropOffAddressId =  response.body().AddressId;


                    pickDropDTO.strpickUpItem ="";
                    pickDropDTO.strpickUpWeight = "";
                    pickDropDTO.strpickUpLength = "";
                    pickDropDTO.strdropOffpInstructions= "";

                    mCartDetails.objPickDrop  =  new PickDropDTO();
                    mCartDetails.objPickDrop = pickDropDTO;
                    mCartDetails.strType = "DROP_OFF";

                    Log.d("CartData", "DropOff: " + new Gson().toJson(mCartDetails).toString());
                    AppData.SharedInstance().setCartData(mCartDetails, mContext,false);
                    AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new PaymentSummaryFragment());
                    AppData.SharedInstance().clearAddress();
                    addAddressPopup(false);
                }
            }

            // A failed request leaves the popup open with no message.
            @Override
            public void onFailure(Call<CommonResponse.addAddressResponse> call, Throwable t) {

            }
        });
    }

    /**
     * This recomputes the same merchant total as the view setup and shows it the same way.
     */
    @Override
    public void updateTotalOrderPrice() {
        Double tatalOrderpriceCheckout = 0.0;
        Double totalItemsPrice = 0.0;
        // Reads the stored cart from AppData rather than listCartData, so the total follows
        // whatever counts are stored there.
        ArrayList<CartDTO> cartData = AppData.SharedInstance().getCartData();
        if (null != cartData) {
            for (CartDTO item : cartData) {
                if (!item.strType.equals("DROP_OFF")) {

                    if (item.strType.equalsIgnoreCase("MERCHANT")) {
                        for (int j = 0; j < item.objMerchant.listInventory.size(); j++) {
                            totalItemsPrice += Double.parseDouble(item.objMerchant.listInventory.get(j).strMsrPrice) * item.objMerchant.listInventory.get(j).iItemsCount;
                        }
                    }
                }
            }
            // Starts from zero, so the displayed value equals the item total alone.
            tatalOrderpriceCheckout += totalItemsPrice;
            mItemsTotalPrice.setText("RS." + String.format("%.2f", tatalOrderpriceCheckout));
        }
    }

    /**
     * Multiplies by π/180, so 180 gives π and 90 gives about 1.5708.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * ::	This function converts radians to decimal degrees						:
     * ::																			:
     */
    private double rad2deg(double rad) {
        // For example, π/2 gives 90.0 and 1 gives about 57.2958.
        return (rad * 180.0 / Math.PI);
    }
}
