/*
 * Collects the pickup (or stopover) contact, address and order schedule, then moves to the pickup
 * instructions screen. The chosen values live in the shared AppController singleton (name, number,
 * address, lat/long) and in AppData (order type and date), so other screens can read them after
 * this fragment is gone. The flow is: a constructor optionally seeds AppController from a cart
 * entry being edited; the view setup binds fields, shows the schedule block when needed and
 * fetches saved addresses; a row tap records the chosen address. The Next button then validates
 * the inputs and either pushes the instructions fragment directly or first asks the server whether
 * the order time is allowed.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.AddNewAddress.AddNewAddressFragmentNew;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.common.DatePicker_Fragment;
import com.sylazo.deliverease.app.activities.common.TimePicker_Fragment;
import com.sylazo.deliverease.app.activities.main.OrderTimeRestriction;
import com.sylazo.deliverease.app.custom.utils.ValidationHelpers;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment behind the pickup screen; it receives its own clicks through ButterKnife and refreshes
 * its contact fields when local message 10009 arrives.
 */
public class PickUpFragment extends BaseFragment implements View.OnClickListener, LocalMessageCallback {

    ListView addressListView;
    /**
     * Backs the adapter, so a position in this list is the same position the list view reports on
     * a click.
     */
    ArrayList<SavedAddressConstructor> savedAddressConstructors;
    SavedAddressAdapter savedAddressAdapter;
    /**
     * State views for the address request: fetchAddresses shows loading and then swaps it for the
     * error or empty view, or hides both when addresses arrive.
     */
    View viewLoading, viewEmpty, viewError;
    @BindView(R.id.idPickupcontact)
    AppCompatTextView mPickupcontact;
    @BindView(R.id.idPickupName)
    AppCompatEditText mPickUpName;
    @BindView(R.id.idPickupNumber)
    AppCompatEditText mPickUpNumber;
    @BindView(R.id.idPickupDate)
    TextView mPickupDate;
    @BindView(R.id.idPickupTime)
    TextView mPickupTime;
    @BindView(R.id.idOrderNow)
    TextView mOrderNow;
    @BindView(R.id.idOrderLater)
    TextView mOrderLater;
    @BindView(R.id.idDateTimeView)
    View mDateTimeView;

    @BindView(R.id.ScheduleOrderView)
    View mScheduleOrderView;
    PickDropDTO pickDropDTO;
    /**
     * "HOME" (any case) selects pickup mode, with the order schedule and the server time check.
     * Any other value, including the empty default, selects stopover mode, which goes straight to
     * the instructions screen.
     */
    public String mType = "";
    int count = 0;
    /**
     * Holds the later-order time read from AppController; Next uses it to build the pickup
     * timestamp it parses.
     */
    String orderTimeto = "";
    /**
     * Timestamp string sent to the timing check when a HOME order is scheduled LATER.
     */
    String toCheckTime = "";
    /**
     * Edit-mode state: the cart entry and its index are passed on to PickupInstructionsFragment,
     * and ismEdit skips the schedule checks and the timing request.
     */
    CartDTO mEditCart;
    boolean ismEdit;
    int mIndex;


    public PickUpFragment(String mType) {
        this.mType = mType;
    }

    /**
     * With this constructor mType stays "" and ismEdit false, so the screen runs in stopover mode
     * and is not in edit mode.
     */
    public PickUpFragment() { }

    /**
     * Copies the edited entry's pickup details into AppController before any view exists, so
     * initView fills the name and number and fetchAddresses can match the saved address string. A
     * null cart or a null isEdit throws here (the Boolean is unboxed).
     */
    public PickUpFragment(CartDTO mEditCart,int mIndex,String mType,Boolean isEdit) {
        this.mEditCart = mEditCart;
        this.ismEdit = isEdit;
        this.mIndex = mIndex;
        this.mType = mType;
        AppController.getInstance().currentpickupName = mEditCart.objPickDrop.strPickUpName;
        AppController.getInstance().currentpickupNumber = mEditCart.objPickDrop.strpickUpNumber;
        AppController.getInstance().currentpickupAddress = mEditCart.objPickDrop.strpickUpAddress;
        AppController.getInstance().currentpickuplat = mEditCart.objPickDrop.strPickUplat;
        AppController.getInstance().currentpickuplong = mEditCart.objPickDrop.strpickUplong;
    }

    @Override
    public View provideYourFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_pick_up, viewGroup, false);
        ButterKnife.bind(this, root);
        mContext = layoutInflater.getContext();
        // Only the title texts differ between the two modes here; the mode also decides the path
        // Next takes.
        if (mType.equalsIgnoreCase("HOME")) {
            mToolbarTitle.setText("Select Pickup Information");
            mPickupcontact.setText("PickUp Contact");
            AppData.SharedInstance().getOrderTtpe();

        } else {
            mToolbarTitle.setText("Select StopOver Information");
            mPickupcontact.setText("StopOver Contact");
        }
        // Registers for message 10009 so handleMessage can reload the name and number from
        // AppController; onDestroy removes the registration.
        LocalMessageManager.getInstance().addListener(10009, this);
        initView(root);
        return root;
    }


    // List View Settingup's
    private void initView(View view) {

        // Runs inside provideYourFragmentView after ButterKnife has bound the fields, so the bound
        // views used below are already set.
        addressListView = (ListView) view.findViewById(R.id.gv_activity_saved_address_screen_saved_addresses);
       viewLoading = view.findViewById(R.id.idLoadingView);
       viewEmpty = view.findViewById(R.id.idEmptyView);
       viewError = view.findViewById(R.id.idErrorView);
        // Writes "pickUp" into the shared AppController field; the contacts button writes the same
        // value before opening its screen.
        AppController.getInstance().currentaddnewAddress = "pickUp";
        pickDropDTO = new PickDropDTO();
        // Prefills from AppController, which holds either the edited cart's values or what an
        // earlier visit stored.
        mPickUpName.setText(AppController.getInstance().currentpickupName);
        mPickUpNumber.setText(AppController.getInstance().currentpickupNumber);
        // Because && binds tighter than ||, the schedule block is shown when not editing with no
        // cart data, or whenever the cart data is an empty list.
        if(!ismEdit && AppData.SharedInstance().getCartData() == null || AppData.SharedInstance().getCartData().size() == 0) {
            bindOrderSchedule();
        }

        // Call saved Addresses API
        fetchAddresses();

        // A tap marks only the tapped row as selected and rebuilds the address in the "Flat No:
        // flat , landmark , address" form, the same form fetchAddresses matches against in edit
        // mode.
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                savedAddressAdapter.makeAllUnselect(i);
                savedAddressAdapter.notifyDataSetChanged();
                AppController.getInstance().currentpickupAddress = "Flat No: " + savedAddressConstructors.get(i).addressFlat + " , " + savedAddressConstructors.get(i).addressLandMark + " , " + savedAddressConstructors.get(i).addressFull;
                AppController.getInstance().currentpickuplat = savedAddressConstructors.get(i).latitude;
                AppController.getInstance().currentpickuplong = savedAddressConstructors.get(i).longitude;

            }
        });
    }

    /**
     * Posts UserId and CityId and turns each returned address into a list row. In edit mode a row
     * is flagged selected when its formatted string equals the current pickup address. Otherwise
     * the first address becomes the current pickup address and lat/long, though no row is flagged.
     * A 200 reply with no addresses hides the loading and empty views and leaves an empty list.
     */
    private void fetchAddresses() {

        // A new list on each call means a repeated fetch does not add the rows twice.
        savedAddressConstructors = new ArrayList<>();
        viewLoading.setVisibility(View.VISIBLE);

        try {
            JsonObject json = new JsonObject();
            json.addProperty("UserId", AppData.SharedInstance().getCustomerId());
            json.addProperty("CityId", AppData.SharedInstance().getCity().strId);

            // Request addresses from server
            ApiUtils.getCustomerService().getSavedAddress(json).enqueue(new Callback<CommonResponse.SavedAddressesResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.SavedAddressesResponse> call, Response<CommonResponse.SavedAddressesResponse> response) {

                    if (response.isSuccessful()) {
                        // Any status other than "200" shows the empty view; a non-successful HTTP
                        // response shows the error view, and a null body throws inside the
                        // callback.
                        if (response.body().status.equalsIgnoreCase("200")) {
                            viewLoading.setVisibility(View.GONE);
                            viewEmpty.setVisibility(View.GONE);
                            for (int i = 0; i < response.body().listSavedAddress.size(); i++) {
                                boolean isCurrentAddress = false;
                                Log.d("currentpickupAddress", AppController.getInstance().currentpickupAddress);
                                if(ismEdit) {
                                    // For example flat "12", landmark "Park" and address "Main St"
                                    // give "Flat No: 12 , Park , Main St"; the match needs exact
                                    // equality, spaces included.
                                    String s = "Flat No: " + response.body().listSavedAddress.get(i).strFlatNo + " , " + response.body().listSavedAddress.get(i).strLandmark + " , " + response.body().listSavedAddress.get(i).strAddress;
                                    Log.d("currentpickupAddress n", s);
                                    isCurrentAddress = s.equals(AppController.getInstance().currentpickupAddress);
                                    count = 1;
                                    savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag, response.body().listSavedAddress.get(i).strAddress,
                                            response.body().listSavedAddress.get(i).strLatitude,
                                            response.body().listSavedAddress.get(i).strLongitude,
                                            response.body().listSavedAddress.get(i).strFlatNo,
                                            response.body().listSavedAddress.get(i).strLandmark,
                                            response.body().listSavedAddress.get(i).strName,response.body().listSavedAddress.get(i).strContactNo, "",
                                            isCurrentAddress));
                                }else {
                                    // Only the first address is written to AppController, so
                                    // leaving the screen without a tap keeps that address as the
                                    // pickup.
                                    if(i == 0) {
                                        AppController.getInstance().currentpickupAddress = "Flat No: " + response.body().listSavedAddress.get(i).strFlatNo + " , " + response.body().listSavedAddress.get(i).strLandmark + " , " + response.body().listSavedAddress.get(i).strAddress;
                                        AppController.getInstance().currentpickuplat = response.body().listSavedAddress.get(i).strLatitude;
                                        AppController.getInstance().currentpickuplong = response.body().listSavedAddress.get(i).strLongitude;
                                        savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag, response.body().listSavedAddress.get(i).strAddress,
                                                response.body().listSavedAddress.get(i).strLatitude,
                                                response.body().listSavedAddress.get(i).strLongitude,
                                                response.body().listSavedAddress.get(i).strFlatNo,
                                                response.body().listSavedAddress.get(i).strLandmark,
                                                response.body().listSavedAddress.get(i).strName,response.body().listSavedAddress.get(i).strContactNo, "",
                                                false));
                                    }else{
                                        savedAddressConstructors.add(new SavedAddressConstructor(response.body().listSavedAddress.get(i).strAddressTag, response.body().listSavedAddress.get(i).strAddress,
                                                response.body().listSavedAddress.get(i).strLatitude,
                                                response.body().listSavedAddress.get(i).strLongitude,
                                                response.body().listSavedAddress.get(i).strFlatNo,
                                                response.body().listSavedAddress.get(i).strLandmark,
                                                response.body().listSavedAddress.get(i).strName,response.body().listSavedAddress.get(i).strContactNo, "",
                                                false));
                                    }
                                }


                            }


                            savedAddressAdapter = new SavedAddressAdapter(getActivity(), savedAddressConstructors);
                            addressListView.setAdapter(savedAddressAdapter);
                            // bind values
                            setListViewHeightBasedOnChildren(addressListView);


                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            viewLoading.setVisibility(View.GONE);
                        }
                    } else onFailure(call, null);
                }

                @Override
                public void onFailure(Call<CommonResponse.SavedAddressesResponse> call, Throwable t) {
                    // Also reached directly for a non-successful HTTP reply, with a null
                    // throwable.
                    viewError.setVisibility(View.VISIBLE);
                    viewLoading.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Gives the list a fixed height equal to all its rows, so every row is laid out at once. Each
     * row is measured at the list's width with unbounded height, and the dividers between rows are
     * added. Example: three rows of 100 px and a 2 px divider give 300 + 2 × 2 = 304 px. With no
     * rows totalHeight is 0, and the divider term becomes minus one divider height.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        try {
            ListAdapter listAdapter = listView.getAdapter();

            // If the list has not been measured yet this is 0, and rows are measured at zero
            // width.
            int desiredWidth = listView.getMeasuredWidth();
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Passing null as the convert view makes the adapter build a fresh row for each
                // measurement.
                view = listAdapter.getView(i, null, listView);

                view.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                totalHeight += view.getMeasuredHeight();
                Log.w("HEIGHT" + i, String.valueOf(totalHeight));
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The row count minus one is the number of dividers, since dividers sit only between
            // rows.
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    @OnClick({R.id.idToolbarBack, R.id.idNext, R.id.idBack, R.id.idOrderNow, R.id.idOrderLater, R.id.tv_fetchcontact, R.id.idAddNewAddress, R.id.idPickupDate, R.id.idPickupTime})
    public void onClick(View view) {
        // The ids handled here are the ones listed in the @OnClick annotation; the back buttons
        // and the toolbar back share one case.
        switch (view.getId()) {
            case R.id.idBack:
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
            case R.id.idAddNewAddress:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new AddNewAddressFragmentNew());
                break;
            // Checks run in order and stop at the first failure: name, phone present, phone
            // length, then the schedule (only outside edit mode), then the address.
            case R.id.idNext:

                if (mPickUpName.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Name", getActivity());
                    return;
                } else if (mPickUpNumber.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Phone Number", getActivity());
                    return;
                }else if (mPickUpNumber.getText().toString().length() < 10) {
                    ErrorMessage("Enter valid Phone Number", getActivity());
                    return;
                } else if(!ismEdit && (AppData.SharedInstance().getOrderTtpe() == null || AppData.SharedInstance().getOrderTtpe().equals("") || AppData.SharedInstance().getOrderTtpe().equals("LATER") && (AppData.SharedInstance().getOrderDate() == null || AppData.SharedInstance().getOrderDate().equals("")))){
                    // A LATER order needs both picker fields filled; a missing type asks when to
                    // place the order. A NOW order with a type already set falls through to the
                    // date comparison and the store below.
                    if (AppData.SharedInstance().getOrderTtpe() != null && !AppData.SharedInstance().getOrderTtpe().equals("") && AppData.SharedInstance().getOrderTtpe().equals("LATER") && (AppData.SharedInstance().getOrderDate() == null || AppData.SharedInstance().getOrderDate().equals(""))) {
                        if (!ValidationHelpers.isNotBlank(mPickupDate.getText().toString())) {
                            ErrorMessage("Select date", getActivity());
                            return;
                        } else if (!ValidationHelpers.isNotBlank(mPickupTime.getText().toString())) {
                            ErrorMessage("Select time", getActivity());
                            return;
                        }
                    } else if (AppData.SharedInstance().getOrderTtpe() == null || AppData.SharedInstance().getOrderTtpe().equals("")) {
                        ErrorMessage("When you place order ?", getActivity());
                        return;
                    }


                    // The appended ":00.000" supplies the seconds field. DateFormat.parse(String)
                    // stops once the pattern is matched, so the trailing ".000" is ignored.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    orderTimeto = AppController.getInstance().laterTime;
                    Date newPickDate = null, currentServerTime = null;
                    try {
                        newPickDate = formatter.parse(mPickupDate.getText().toString() + " " + orderTimeto + ":00.000");
                        currentServerTime = formatter.parse(AppController.getInstance().currentServerTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Compares the chosen moment with the server's clock rather than the device's,
                    // so the device time setting cannot affect the check.
                    if (newPickDate != null && newPickDate.before(currentServerTime)) {
                        ErrorMessage("Select Future Time to proceed", getActivity());
                        return;
                    }

                    // Stores the type with "date time" from the picker fields for LATER, and an
                    // empty date for NOW, replacing the server time that the Order Now button had
                    // stored.
                    AppData.SharedInstance().setOrderDetails(AppData.SharedInstance().getOrderTtpe(),  AppData.SharedInstance().getOrderTtpe().equals("NOW") ? "" : (mPickupDate.getText().toString() + " " + mPickupTime.getText().toString()));
                }
                // An empty string means no address has been chosen; a successful fetch outside
                // edit mode already sets the first address.
                if(AppController.getInstance().currentpickupAddress.equalsIgnoreCase("")){
                    ErrorMessage("Select Address", getActivity());
                }
                else{
                    // Saved before navigating so the instructions screen and later visits see the
                    // edited contact.
                    AppController.getInstance().currentpickupName = mPickUpName.getText().toString();
                    AppController.getInstance().currentpickupNumber = mPickUpNumber.getText().toString();
                    // passing pick up details to Pick Up Instruction's Page
                    if(ismEdit){
                        AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickupInstructionsFragment(mEditCart,mIndex,mType));
                    }else {
                        // Only HOME orders go through the server timing check, which pushes the
                        // instructions screen itself on success; stopovers proceed at once.
                        if (mType.equalsIgnoreCase("HOME")) {
                            if (AppData.SharedInstance().getOrderTtpe().equals("LATER")) {
                                // A LATER order is checked at its chosen date plus the later time,
                                // and a NOW order at the current server time.
                                toCheckTime = mPickupDate.getText().toString() + " " + AppController.getInstance().laterTime + ":00.000";
                                checkServertime(toCheckTime, "DoorToDoor"); // to Check Timings restriction's
                            }else {
                                checkServertime(AppController.getInstance().currentServerTime, "DoorToDoor"); // to Check Timings restriction's
                            }
                        } else {
                            AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickupInstructionsFragment(mType));

                        }
                    }
                }
                break;
            // Choosing LATER clears any stored date, so Next requires the date and time pickers to
            // be filled again.
            case R.id.idOrderLater:
                //  Bind Data to Keeping Track
                AppData.SharedInstance().setOrderDetails("LATER", "");
                mDateTimeView.setVisibility(View.VISIBLE);
                mOrderNow.setBackground(mContext.getDrawable(R.drawable.button_pink_line));
                mOrderNow.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                mOrderLater.setBackground(mContext.getDrawable(R.drawable.button_bg_highlight));
                mOrderLater.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                break;
            case R.id.idOrderNow:
                // NOW stores the current server time as its date and hides the date and time
                // pickers.
                AppData.SharedInstance().setOrderDetails("NOW", AppController.getInstance().currentServerTime);
                mDateTimeView.setVisibility(View.GONE);
                mOrderNow.setBackground(mContext.getDrawable(R.drawable.button_bg_highlight));
                mOrderNow.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                mOrderLater.setBackground(mContext.getDrawable(R.drawable.button_pink_line));
                mOrderLater.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                break;
            case R.id.idPickupDate:
                DatePicker(view);
                break;
            case R.id.idPickupTime:
                TimePicker(view);
                break;
            // Sets the same shared "pickUp" value as initView before opening the contacts screen.
            case R.id.tv_fetchcontact:
                AppController.getInstance().currentaddnewAddress = "pickUp";
                Intent intent = new Intent(mContext, ContactsListActivity.class);
                InitializeIntentAndStartActivity(intent, false);
                break;

        }
    }

    /**
     * Casts the fragment's context to AppCompatActivity to reach its fragment manager; another
     * context type would throw ClassCastException.
     */
    public void TimePicker(View view) {
        new TimePicker_Fragment(view).show(((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction(), "TimePicker");
    }

    public void DatePicker(View view) {
        // The picker receives the tapped view along with the constructor arguments shown.
        new DatePicker_Fragment(view, 2, 0).show(((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction(), "DatePicker");
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {

        // Only message 10009 is acted on; it reloads the name and number from AppController into
        // the fields.
        if (localMessage.getId() == 10009) {
            mPickUpName.setText(AppController.getInstance().currentpickupName);
            mPickUpNumber.setText(AppController.getInstance().currentpickupNumber);
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Unregisters the 10009 listeners so messages stop reaching this destroyed fragment's
        // views.
        LocalMessageManager.getInstance().removeListeners(10009);

    }

    /**
     * Restores the NOW/LATER highlight and the picker values from AppData, so returning to the
     * screen shows the earlier choice. A type other than NOW or LATER leaves the buttons with
     * their layout styling.
     */
    void bindOrderSchedule() {
        mScheduleOrderView.setVisibility(View.VISIBLE);
        if (AppData.SharedInstance().getOrderTtpe() != null) {
            if (AppData.SharedInstance().getOrderTtpe().equals("NOW")) {
                mDateTimeView.setVisibility(View.GONE);

                mOrderNow.setBackground(mContext.getDrawable(R.drawable.button_bg_highlight));
                mOrderNow.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                mOrderLater.setBackground(mContext.getDrawable(R.drawable.button_pink_line));
                mOrderLater.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else if (AppData.SharedInstance().getOrderTtpe().equals("LATER")) {
                mDateTimeView.setVisibility(View.VISIBLE);
                mOrderNow.setBackground(mContext.getDrawable(R.drawable.button_pink_line));
                mOrderNow.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                mOrderLater.setBackground(mContext.getDrawable(R.drawable.button_bg_highlight));
                mOrderLater.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            }
        }
        if (AppData.SharedInstance().getOrderDate() != null && !AppData.SharedInstance().getOrderDate().equals("")) {

            // Expects a stored date of at least 19 characters: the first ten go to the date field
            // and characters 10 to 18 to the time field.
            mPickupDate.setText(AppData.SharedInstance().getOrderDate().substring(0, 10));
            mPickupTime.setText(AppData.SharedInstance().getOrderDate().substring(10, 19));
        }

    }

    /**
     * Posts CityId, Date and Type to the timing endpoint. On a 200 status with type DoorToDoor it
     * pushes the instructions screen; any other status shows the server's Message in a restriction
     * dialog. A non-successful HTTP reply or a network failure does nothing, so the user stays on
     * this screen. The type parameter is final so the anonymous callback can read it.
     */
    void checkServertime(String orderTime, final String type) {

        final JsonObject jsonObjectOnlineStoreCheck = new JsonObject();
        jsonObjectOnlineStoreCheck.addProperty("CityId", AppData.SharedInstance().getCity().strId);
        jsonObjectOnlineStoreCheck.addProperty("Date", orderTime);
        jsonObjectOnlineStoreCheck.addProperty("Type", type);
        Log.d("update pick", jsonObjectOnlineStoreCheck.toString());

        ApiUtils.getCustomerService().checkOrderTimings(jsonObjectOnlineStoreCheck).enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equalsIgnoreCase("200")) {
                        if (type.equalsIgnoreCase("DoorToDoor"))
                            AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickupInstructionsFragment(mType));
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

}
