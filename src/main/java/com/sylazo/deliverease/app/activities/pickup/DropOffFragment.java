/*
 * Lets the customer choose a drop-off contact and address for the first cart item, then moves on
 * to payment. When the view is created it loads the cart, listens for local message 10009 and
 * requests the saved addresses for the customer's city. The first address returned is preselected
 * and copied into AppController's current drop-off fields, and a later list tap overwrites them.
 * Checkout validates the typed name and number and the chosen address, and rejects a drop point at
 * zero distance from the pickup point. It then stores a DROP_OFF cart entry and pushes the payment
 * summary; the message listener is removed in onDestroy.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.AddNewAddress.AddNewAddressFragmentNew;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentSummaryFragment;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.valdesekamdem.library.mdtoast.MDToast;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DropOffFragment extends BaseFragment implements View.OnClickListener, LocalMessageCallback {

    @BindView(R.id.idDropOffName)
    AppCompatEditText mDropOffName;

    @BindView(R.id.idDropOffNumber)
    AppCompatEditText mDropOffNumber;

    String[] addressesTag = {
            "Home", "Office", "Other"

    };

    String[] addresses = {
            "Ram Villa, CBM Compound, \nVishakhapatnam",
            "Siri Villa, NAD Junction, \nVishakhapatnam",
            "Ram Villa, VIP Road, \nVishakhapatnam",
    };


    ListView addressListView;
    SavedAddressAdapter savedAddressAdapter;
    ArrayList<SavedAddressConstructor> savedAddressConstructors;

    View viewLoading;
    View viewEmpty;

    View viewError;
    PickDropDTO pickDropDTO;
    /**
     * Cart entry filled at checkout; only its pick-drop data and type are set here before it is
     * handed to AppData.
     */
    CartDTO mCartDetails = new CartDTO();
    /**
     * Copy of the cart taken when the view is created; distance() reads its first item to find the
     * pickup point.
     */
    ArrayList<CartDTO> listCartData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the fields, loads the cart and registers for message 10009 before initview starts the
     * address request, so handleMessage has inputs to fill as soon as the view exists.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drop_off, container, false);
        ButterKnife.bind(this, view);
        mContext = inflater.getContext();
        listCartData = AppData.SharedInstance().getCartData();
        mToolbarTitle.setText("Select dropOff Information");
        LocalMessageManager.getInstance().addListener(10009, this);
        initview(view);

        return view;
    }


    /**
     * Looks up the list and the loading, empty and error views that fetchAddresses toggles, and
     * records "dropOff" as AppController's currentaddnewAddress before the fetch starts.
     */
    private void initview(View view) {
        addressListView = view.findViewById(R.id.gv_activity_saved_address_screen_saved_addresses);
        viewLoading = view.findViewById(R.id.idLoadingView);
        viewEmpty = view.findViewById(R.id.idEmptyView);
        viewError = view.findViewById(R.id.idErrorView);
        AppController.getInstance().currentaddnewAddress = "dropOff";
        fetchAddresses();
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the first item of the live cart. If it is a PICKUP order and the tapped
                // address text equals its pickup address, a warning is shown and both the
                // selection and the stored drop-off stay unchanged.
                CartDTO cartDetails = AppData.SharedInstance().getCartData().get(0);
                if (cartDetails.strType.equals("PICKUP")) {
                    if (savedAddressConstructors.get(position).addressFull.equals(cartDetails.objPickDrop.strpickUpAddress)) {
                        MDToast.makeText(mContext, "Pic Address and Drop address same", MDToast.LENGTH_LONG, MDToast.TYPE_WARNING).show();
                        return;
                    }
                }

                // The adapter's selection is updated first. The chosen row is then stored in the
                // same "Flat No: flat , landmark , address" form that fetchAddresses uses for its
                // default; for example flat 12, landmark Park and address Main St give "Flat No:
                // 12 , Park , Main St".
                savedAddressAdapter.makeAllUnselect(position);
                savedAddressAdapter.notifyDataSetChanged();
                AppController.getInstance().currentdropoffAddress = "Flat No: " + savedAddressConstructors.get(position).addressFlat + " , " + savedAddressConstructors.get(position).addressLandMark + " , " + savedAddressConstructors.get(position).addressFull;
                AppController.getInstance().currentdropofflat = savedAddressConstructors.get(position).latitude;
                AppController.getInstance().currentdropofflong = savedAddressConstructors.get(position).longitude;
            }
        });

    }

    /**
     * Starts with an empty list and the loading view shown. The request is asynchronous, so the
     * list and adapter are filled only in the callback. A status of "200" (case ignored) builds
     * the list, any other status shows the empty view, and an unsuccessful HTTP response or a
     * network failure shows the error view.
     */
    private void fetchAddresses() {

        savedAddressConstructors = new ArrayList<>();
        viewLoading.setVisibility(View.VISIBLE);
        try {
            JsonObject param = new JsonObject();
            param.addProperty("UserId", AppData.SharedInstance().getCustomerId());
            param.addProperty("CityId", AppData.SharedInstance().getCity().strId);

            ApiUtils.getCustomerService().getSavedAddress(param).enqueue(new Callback<CommonResponse.SavedAddressesResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.SavedAddressesResponse> call, Response<CommonResponse.SavedAddressesResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().status.equalsIgnoreCase("200")) {
                            viewLoading.setVisibility(View.GONE);
                            viewEmpty.setVisibility(View.GONE);
                            for (int count = 0; count < response.body().listSavedAddress.size(); count++) {
                                // The first address is marked selected (last constructor argument
                                // true) and its values also go into the current drop-off fields,
                                // so checkout works without a tap; all later addresses start
                                // unselected. An empty list leaves those fields as they were.
                                if (count == 0) {
                                    AppController.getInstance().currentdropoffAddress = "Flat No: " + response.body().listSavedAddress.get(count).strFlatNo + " , " + response.body().listSavedAddress.get(count).strLandmark + " , " + response.body().listSavedAddress.get(count).strAddress;
                                    AppController.getInstance().currentdropofflat = response.body().listSavedAddress.get(count).strLatitude;
                                    AppController.getInstance().currentdropofflong = response.body().listSavedAddress.get(count).strLongitude;
                                    savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(count).strAddressTag,
                                            response.body().listSavedAddress.get(count).strAddress, response.body().listSavedAddress.get(count).strLatitude,
                                            response.body().listSavedAddress.get(count).strLongitude, response.body().listSavedAddress.get(count).strFlatNo, response.body().listSavedAddress.get(count).strLandmark,
                                            response.body().listSavedAddress.get(count).strName, response.body().listSavedAddress.get(count).strContactNo, "", true));
                                } else {
                                    savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(count).strAddressTag,
                                            response.body().listSavedAddress.get(count).strAddress, response.body().listSavedAddress.get(count).strLatitude,
                                            response.body().listSavedAddress.get(count).strLongitude, response.body().listSavedAddress.get(count).strFlatNo, response.body().listSavedAddress.get(count).strLandmark,
                                            response.body().listSavedAddress.get(count).strName, response.body().listSavedAddress.get(count).strContactNo, "", false));
                                }
                            }

                            // A new adapter is made on each successful fetch, and the list height
                            // is then fixed to fit its rows.
                            savedAddressAdapter = new SavedAddressAdapter(getActivity(), savedAddressConstructors);
                            addressListView.setAdapter(savedAddressAdapter);
                            setListViewHeightBasedOnChildren(addressListView);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            viewLoading.setVisibility(View.GONE);
                        }
                    } else onFailure(call, null);
                }

                @Override
                public void onFailure(Call<CommonResponse.SavedAddressesResponse> call, Throwable t) {
                    viewError.setVisibility(View.VISIBLE);
                    viewLoading.setVisibility(View.GONE);
                }
            });
        } catch (Exception mError) {
        }
    }

    /**
     * Returns the straight-line distance in metres, rounded up, from the pickup point to the given
     * coordinates. The pickup point is the first cart item's pick-drop location for a PICKUP order
     * and its merchant location otherwise. All four coordinates are parsed from strings, so a
     * non-numeric value throws NumberFormatException.
     */
    private double distance(String latitude, String longitude) {
        Location pickupLocation = new Location("usersLocation");
        Location dropoffLocation = new Location("dropoffLocation");

        if (listCartData.get(0).strType.equalsIgnoreCase("PICKUP")) {
            pickupLocation.setLatitude(Double.parseDouble(listCartData.get(0).objPickDrop.strPickUplat));
            pickupLocation.setLongitude(Double.parseDouble(listCartData.get(0).objPickDrop.strpickUplong));
        } else {
            pickupLocation.setLatitude(Double.parseDouble(listCartData.get(0).objMerchant.strLatitude));
            pickupLocation.setLongitude(Double.parseDouble(listCartData.get(0).objMerchant.strLongitude));
        }
        dropoffLocation.setLatitude(Double.valueOf(latitude));
        dropoffLocation.setLongitude(Double.valueOf(longitude));
        // Because of Math.ceil, any separation above zero counts as at least one metre: 0.3 m
        // becomes 1.0. The caller's == 0.0 check therefore fires only when the two points
        // coincide.
        double distance = Math.ceil(pickupLocation.distanceTo(dropoffLocation));

        Log.d("distance ", String.valueOf(distance));
        return distance;
    }


    /**
     * Sets the list's height to the total of all its rows. Each row is measured at the list's
     * current width with unbounded height, and one divider is added between each pair of rows:
     * three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px. Any exception is caught
     * and printed.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        try {
            ListAdapter listAdapter = listView.getAdapter();
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View view = listAdapter.getView(i, null, listView);
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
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
     * One handler serves every bound button; an id that is not listed does nothing.
     */
    @Override
    @OnClick({R.id.idAddNewAddress, R.id.idCheckOut, R.id.idBack, R.id.tv_fetchcontact, R.id.idToolbarBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idAddNewAddress:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new AddNewAddressFragmentNew());
                break;

            case R.id.idBack:
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;

            case R.id.idCheckOut:
                // Checks run in order and stop at the first failure: empty name, empty number,
                // number shorter than 10 characters (9 fail, 10 pass), no drop-off address, then
                // zero distance from pickup.
                if (mDropOffName.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Name", getActivity());
                } else if (mDropOffNumber.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Phone Number", getActivity());
                } else if (mDropOffNumber.getText().toString().length() < 10) {
                    ErrorMessage("Enter valid Phone Number", getActivity());
                } else if (AppController.getInstance().currentdropoffAddress.equalsIgnoreCase("")) {
                    ErrorMessage("Select Address", getActivity());
                } else {
                    // Uses the current drop-off coordinates, which come from the default set by
                    // the fetch or from a list tap.
                    if ((distance(AppController.getInstance().currentdropofflat, AppController.getInstance().currentdropofflong)) == 0.0) {
                        ErrorMessage("Pick and drop Address Are Same", getActivity());
                    } else {
                        // Name and number are kept in AppController as well as in the cart entry;
                        // handleMessage reads these same two fields back into the inputs.
                        AppController.getInstance().currentdropName = mDropOffName.getText().toString();
                        AppController.getInstance().currentdropNumber = mDropOffNumber.getText().toString();
                        pickDropDTO = new PickDropDTO();
                        pickDropDTO.strdropOffName = mDropOffName.getText().toString();
                        pickDropDTO.strdropOffNo = mDropOffNumber.getText().toString();
                        pickDropDTO.strdropOffAddress = AppController.getInstance().currentdropoffAddress;
                        pickDropDTO.strdropOffLat = AppController.getInstance().currentdropofflat;
                        pickDropDTO.strdropOffLong = AppController.getInstance().currentdropofflong;
                        pickDropDTO.strpickUpItem = "";
                        pickDropDTO.strpickUpWeight = "";
                        pickDropDTO.strpickUpLength = "";
                        pickDropDTO.strdropOffpInstructions = "";
                        // The pick-drop data and the DROP_OFF type are set before setCartData
                        // stores the entry. The payment summary is pushed only after that, and
                        // clearAddress runs last.
                        mCartDetails.objPickDrop = new PickDropDTO();
                        mCartDetails.objPickDrop = pickDropDTO;
                        mCartDetails.strType = "DROP_OFF";
                        Log.d("CartData", "DropOff: " + new Gson().toJson(mCartDetails).toString());
                        AppData.SharedInstance().setCartData(mCartDetails, mContext, false);
                        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new PaymentSummaryFragment());
                        AppData.SharedInstance().clearAddress();
                    }
                }

                break;

            case R.id.tv_fetchcontact:
                // Opens ContactsListActivity. Nothing is read back here; the inputs change only in
                // handleMessage.
                InitializeIntentAndStartActivity(new Intent(mContext, ContactsListActivity.class), false);
                break;
        }
    }

    /**
     * When message 10009 arrives, copies AppController's currentdropName and currentdropNumber
     * into the two inputs; all other ids are ignored.
     */
    @Override
    public void handleMessage(LocalMessage localMessage) {
        if (localMessage.getId() == 10009) {
            mDropOffName.setText(AppController.getInstance().currentdropName);
            mDropOffNumber.setText(AppController.getInstance().currentdropNumber);
        }
    }

    /**
     * Removes the 10009 listeners registered in provideYourFragmentView, so later messages stop
     * reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListeners(10009);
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
        return (rad * 180.0 / Math.PI);
    }
}
