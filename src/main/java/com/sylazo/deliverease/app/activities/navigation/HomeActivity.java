/*
 * Hosts the fragment container and bottom tab bar, and reacts to local messages by restyling tabs,
 * returning home or starting payment for the current order. Payment state lives in fields of the
 * AppController singleton: message 10006 reads paymentModeType and paymentMode to choose cash on
 * delivery, Razorpay Checkout, or a PayG web flow in PaymentActivity. Razorpay results arrive
 * through the PaymentResultListener callbacks and PayG results through onActivityResult, and these
 * lead to updateOrderStatus or updateTransOrderStatus. On a 200 reply those methods clear stored
 * payment fields, write the order status to Firebase and show OrderStatusFragment. A loading
 * indicator is shown when payment starts and hidden in the server callbacks.
 */
package com.sylazo.deliverease.app.activities.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseActivity;
import com.sylazo.deliverease.app.activities.main.HomeFragment;
import com.sylazo.deliverease.app.activities.orders.AllOrdersFragmentNew;
import com.sylazo.deliverease.app.activities.orders.OrderStatusFragment;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentSummaryFragment;
import com.sylazo.deliverease.app.activities.profile.UserProfileFragment;
import com.sylazo.deliverease.app.custom.utils.OrderStatus;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import in.payg.androidsdk.PaymentActivity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements LocalMessageCallback, PaymentResultListener {

    @BindView(R.id.idContainer)
    FrameLayout mContainer;

    /**
     * Time of the last Back press that reached an empty back stack, compared with TIME_INTERVAL
     * for the double-press exit.
     */
    private long mBackPressed;
    /**
     * Starts at 0 and is set to 2000 ms on the first press that does not exit, so the very first
     * press at the root cannot exit.
     */
    private static int TIME_INTERVAL;
    @BindView(R.id.idBottomTabs)
    BottomNavigationView mBottomTabs;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    AppEventsLogger logger;

    /**
     * Request code for PaymentActivity; onActivityResult ignores results carrying any other code.
     */
    private static final int REQUEST_CODE = 1001;
    Boolean s_persistenceInitialized = false;
    /**
     * Set from the PayGresult launch extra; null when the activity was started without that extra.
     */
    String paygStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
        AppData.SharedInstance().SubscribeFromTopic();
        logger = AppEventsLogger.newLogger(this);
        // The tab bar starts hidden; the handlers below still keep its checked item and icons in
        // sync.
        mBottomTabs.setVisibility(View.GONE);
        // Each id registered here is removed again in onDestroy, and handleMessage switches on the
        // same four ids.
        LocalMessageManager.getInstance().addListener(10008, this);
        LocalMessageManager.getInstance().addListener(10005, this);
        LocalMessageManager.getInstance().addListener(10006, this);
        LocalMessageManager.getInstance().addListener(10010, this);

        // The empty catch swallows anything thrown while reading or logging the extra, so a
        // missing extra does not stop startup.
        try {
            paygStatus = getIntent().getStringExtra("PayGresult");
            Log.d("paygStatus", paygStatus);
        } catch (Exception e) {
        }

        // Navigation must be registered with the container before any getAppNavigationListener
        // call; the home screen is then pushed as the root with an empty back stack.
        AppController.SharedInstance().setAppNavigationListener(getSupportFragmentManager(), R.id.idContainer, this);
        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new HomeFragment("HOME"));

        mBottomTabs.setItemIconTintList(null);
        mBottomTabs.getMenu().getItem(0).setChecked(true);
        mBottomTabs.setItemTextColor(ContextCompat.getColorStateList(HomeActivity.this, R.color.color_bnv1));
        mBottomTabs.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // All four icons are reset to their outline versions and the first three items
                // unchecked before the tapped item gets its filled icon and check mark.
                mBottomTabs.getMenu().getItem(0).setIcon(R.drawable.ic_home);
                mBottomTabs.getMenu().getItem(1).setIcon(R.drawable.ic_cart);
                mBottomTabs.getMenu().getItem(2).setIcon(R.drawable.ic_shopping_bag);
                mBottomTabs.getMenu().getItem(3).setIcon(R.drawable.ic_profile);
                mBottomTabs.getMenu().getItem(0).setChecked(false);
                mBottomTabs.getMenu().getItem(1).setChecked(false);
                mBottomTabs.getMenu().getItem(2).setChecked(false);
                menuItem.setChecked(true);
                mBottomTabs.setItemTextColor(ContextCompat.getColorStateList(HomeActivity.this, R.color.color_bnv1));
                // Each tab goes through pushHomeFragment, so switching tabs clears the back stack
                // and a later Back press goes to the exit check in onBackPressed.
                switch (menuItem.getItemId()) {
                    case R.id.idNav_home:
                        menuItem.setIcon(R.drawable.ic_fill_home);
                        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new HomeFragment("HOME"));
                        break;
                    case R.id.idNav_cart:
                        menuItem.setIcon(R.drawable.ic_fill_cart);
                        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new OrderSummaryFragment());
                        break;
                    case R.id.idNav_orders:
                        menuItem.setIcon(R.drawable.ic_fill_shopping_bag);
                        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new AllOrdersFragmentNew(false));
                        break;
                    case R.id.idNav_profile:
                        menuItem.setIcon(R.drawable.ic_fill_profile);
                        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new UserProfileFragment());
                        break;
                }
                // Returning false tells BottomNavigationView not to mark the item selected by
                // itself; the checked state was already set by hand above.
                return false;
            }
        });
    }

    @Override
    public void handleMessage(LocalMessage message) {
        // Ids other than the four below fall through with no effect.
        switch (message.getId()) {
            // Highlight the home tab
            case 10008:
                mBottomTabs.getMenu().getItem(0).setChecked(true);
                mBottomTabs.setItemTextColor(ContextCompat.getColorStateList(HomeActivity.this, R.color.color_bnv1));
                mBottomTabs.getMenu().getItem(0).setIcon(R.drawable.ic_fill_home);
                mBottomTabs.getMenu().getItem(1).setIcon(R.drawable.ic_cart);
                mBottomTabs.getMenu().getItem(2).setIcon(R.drawable.ic_shopping_bag);
                mBottomTabs.getMenu().getItem(3).setIcon(R.drawable.ic_profile);
                break;

            // Highlight the cart tab
            case 10005:
                mBottomTabs.getMenu().getItem(1).setChecked(true);
                mBottomTabs.setItemTextColor(ContextCompat.getColorStateList(HomeActivity.this, R.color.color_bnv1));
                mBottomTabs.getMenu().getItem(0).setIcon(R.drawable.ic_home);
                mBottomTabs.getMenu().getItem(1).setIcon(R.drawable.ic_fill_cart);
                mBottomTabs.getMenu().getItem(2).setIcon(R.drawable.ic_shopping_bag);
                mBottomTabs.getMenu().getItem(3).setIcon(R.drawable.ic_profile);
                break;

            // Orders tab: start payment for the current order
            case 10006:
                mBottomTabs.getMenu().getItem(2).setChecked(true);
                mBottomTabs.setItemTextColor(ContextCompat.getColorStateList(HomeActivity.this, R.color.color_bnv1));
                // The indicator is not hidden in this method; the update and PayG server callbacks
                // hide it later.
                ShowLoadingIndicator();
                // PaymentModeOne identifies the order by currentOrderIdDb and reports through
                // updateOrderStatus; any other mode type uses currentOrderId and
                // updateTransOrderStatus, which also marks the task paid. Within each, paymentMode
                // picks COD, Razorpay, or otherwise PayG, all compared ignoring case.
                if (AppController.getInstance().paymentModeType.equalsIgnoreCase("PaymentModeOne")) {
                    if (AppController.getInstance().paymentMode.equalsIgnoreCase("COD")) {
                        mBottomTabs.getMenu().getItem(0).setIcon(R.drawable.ic_home);
                        mBottomTabs.getMenu().getItem(1).setIcon(R.drawable.ic_cart);
                        mBottomTabs.getMenu().getItem(2).setIcon(R.drawable.ic_fill_shopping_bag);
                        mBottomTabs.getMenu().getItem(3).setIcon(R.drawable.ic_profile);
                        // Cash on delivery has no payment step, so success is reported straight
                        // away with an empty transaction id.
                        updateOrderStatus("", AppController.getInstance().currentOrderIdDb, "TXN_COD_SUCCESS", "");
                    } else if (AppController.getInstance().paymentMode.equalsIgnoreCase("RAZORPAY")) {
                        startPayment();
                    } else {
                        // This branch opens PayG with the payGPayURL already held in
                        // AppController, while the other mode type first requests a fresh URL
                        // through createPayGUrl.
                        Log.d("UserNumber", AppData.SharedInstance().getUserNumber());
                        Intent intent = new Intent(this.getApplicationContext(), PaymentActivity.class);
                        intent.putExtra("isNewOrder", false);
                        intent.putExtra("paymentURL", AppController.getInstance().payGPayURL);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                } else {
                    if (AppController.getInstance().paymentMode.equalsIgnoreCase("COD")) {
                        updateTransOrderStatus("", AppController.getInstance().currentOrderId, "TXN_COD_SUCCESS", "");
                    } else if (AppController.getInstance().paymentMode.equalsIgnoreCase("RAZORPAY")) {
                        startPayment();
                    } else {
                        Log.d("UserNumber", AppData.SharedInstance().getUserNumber());
                        createPayGUrl(AppController.getInstance().currentOrderAmount);
                    }
                }
                break;

            // Return to the home screen
            case 10010:
                AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new HomeFragment("HOME"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the four ids added in onCreate so messages are no longer delivered to this
        // destroyed activity.
        LocalMessageManager.getInstance().removeListeners(10005);
        LocalMessageManager.getInstance().removeListeners(10006);
        LocalMessageManager.getInstance().removeListeners(10008);
        LocalMessageManager.getInstance().removeListeners(10010);
        // Hides an indicator that may still be showing if the activity is destroyed while a
        // payment request is running.
        HideLoadingIndicator();

    }

    /**
     * Asks the server for a PayG payment link for the current order and, on a 200 reply, opens it
     * in PaymentActivity. orderAmount is sent unchanged as a string; the other fields come from
     * AppData and AppController.
     */
    void createPayGUrl(String orderAmount) {
        try {
            JsonObject input = new JsonObject();
            input.addProperty("CustomerPhoneNo", AppData.SharedInstance().getUserNumber());
            input.addProperty("CustomerName", AppData.SharedInstance().getUserName());
            input.addProperty("OrderId", AppController.getInstance().currentPayOrderId);
            input.addProperty("TotalAmount", orderAmount);
            input.addProperty("TaskId", AppController.getInstance().CurrentTaskId);
            input.addProperty("PaymentType", AppController.getInstance().paymentType);
            input.addProperty("WalletType", AppController.getInstance().walletType);
            Log.d("PayGM Request Url", new Gson().toJson(input));

            ApiUtils.getCustomerService().createPayGUrl(input).enqueue(new Callback<CommonResponse.PayGUrlResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.PayGUrlResponse> call, Response<CommonResponse.PayGUrlResponse> response) {
                    // Success needs both an HTTP success code and a body Status of "200", compared
                    // ignoring case; anything else hides the indicator and shows the failure
                    // toast.
                    if (response.isSuccessful() && response.body().Status.equalsIgnoreCase("200")) {
                        //Payment Link Generate
                        AppController.getInstance().payGPayURL = response.body().PaymentUrl;
                        // UniqueRequestId is kept because getPayGTransaction sends it back to
                        // check the outcome after PaymentActivity returns.
                        AppController.getInstance().UniqueRequestId = response.body().UniqueRequestId;

                        Log.d("PayGM Request Url", AppController.getInstance().payGPayURL);

                        Intent intent = new Intent(HomeActivity.this.getApplicationContext(), PaymentActivity.class);
                        intent.putExtra("isNewOrder", false);
                        intent.putExtra("paymentURL", AppController.getInstance().payGPayURL);
                        // Started for a result with REQUEST_CODE so the outcome comes back to
                        // onActivityResult; the indicator stays visible meanwhile.
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        HideLoadingIndicator();
                        Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.PayGUrlResponse> call, Throwable t) {
                    HideLoadingIndicator();
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Throwable tx) {
            // Catches anything thrown while building or enqueuing the request; only a log line is
            // written.
            Log.e("Parcelo App", "Could not parse malformed JSON");
        }
    }

    /**
     * Opens Razorpay Checkout for currentOrderAmount; the result comes back through
     * onPaymentSuccess or onPaymentError, which this activity implements as the
     * PaymentResultListener.
     */
    public void startPayment() {

        final Checkout co = new Checkout();
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Northwind Retail");
            options.put("description", "Order #" + AppController.getInstance().currentPayOrderId);
            options.put("image", "https://cms.shop.example/assets/img/app-icon-svg.png");
            options.put("currency", "INR");
            // The amount is converted to the smallest currency unit: "149.5" parses to 149.5,
            // times 100 is 14950.0, and rounding gives "14950". Rounding rather than truncating
            // keeps 0.29 × 100 = 28.999999999999996 at 29. A null or non-numeric amount throws
            // here and ends in the catch below.
            String payment = Double.toString(Double.parseDouble(AppController.getInstance().currentOrderAmount));
            double total = Double.parseDouble(payment);
            total = total * 100;
            options.put("amount", Integer.toString((int) Math.round(total)));

            JSONObject preFill = new JSONObject();
            // Email and contact are prefilled only when AppData has them; method is set in every
            // case, from paymentRazorPayType.
            if (AppData.SharedInstance().getUserEmail() != null) {
                preFill.put("email", AppData.SharedInstance().getUserEmail());
            }
            if (AppData.SharedInstance().getUserNumber() != null) {
                preFill.put("contact", AppData.SharedInstance().getUserNumber());
            }
            preFill.put("method", AppController.getInstance().paymentRazorPayType);
            options.put("prefill", preFill);

            JSONObject themes = new JSONObject();
            themes.put("color", "#e82b8d");
            options.put("theme", themes);
            co.open(this, options);
        } catch (Exception e) {
            // Any JSON or number parsing failure ends here with the failure toast, and no server
            // update is sent.
            Log.d("testRazor", e.getLocalizedMessage());
            Toast.makeText(this, this.getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    public void onPaymentSuccess(String s) {
        // s is the Razorpay payment id, sent as the TransactionId. The app event is logged only
        // for PaymentModeOne orders.
        if (AppController.getInstance().paymentModeType.equalsIgnoreCase("PaymentModeOne")) {
            updateOrderStatus(s, AppController.getInstance().currentOrderIdDb, "RazorPaySuccess", "");
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO);
        } else {
            updateTransOrderStatus(s, AppController.getInstance().currentOrderId, "RazorPaySuccess", "");
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The error description s is sent as TransactionSummary with a RazorPayFailed status,
        // using the order id field that matches the mode type.
        Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        if (AppController.getInstance().paymentModeType.equalsIgnoreCase("PaymentModeOne")) {
            updateOrderStatus("", AppController.getInstance().currentOrderIdDb, "RazorPayFailed", s);
        } else {
            updateTransOrderStatus("", AppController.getInstance().currentOrderId, "RazorPayFailed", s);
        }
        Log.d("testRazor", s);
    }

    /**
     * Reports a payment result for a PaymentModeOne order. On a 200 body status it hides the
     * indicator, highlights the orders tab, clears the stored payment fields, marks the order New
     * in Firebase, empties the cart and shows OrderStatusFragment as the new root screen.
     */
    void updateOrderStatus(String trnId, String orderId, String status, String failureMessage) {
        JsonObject input = new JsonObject();
        input.addProperty("TransactionId", trnId);
        input.addProperty("OrderId", orderId);
        input.addProperty("PaymentMode", AppController.getInstance().paymentMode);
        input.addProperty("TransactionStatus", status);
        input.addProperty("TransactionSummary", failureMessage);
        Log.d("update Trasaction", input.toString());

        ApiUtils.getCustomerService().updatePaymentastatus(input).enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equalsIgnoreCase("200")) {
                        HideLoadingIndicator();
                        mBottomTabs.getMenu().getItem(2).setChecked(true);
                        mBottomTabs.setItemTextColor(ContextCompat.getColorStateList(HomeActivity.this, R.color.color_bnv1));
                        mBottomTabs.getMenu().getItem(0).setIcon(R.drawable.ic_home);
                        mBottomTabs.getMenu().getItem(1).setIcon(R.drawable.ic_cart);
                        mBottomTabs.getMenu().getItem(2).setIcon(R.drawable.ic_fill_shopping_bag);
                        mBottomTabs.getMenu().getItem(3).setIcon(R.drawable.ic_profile);

                        // These resets mean a later message 10006 starts from empty payment state;
                        // currentOrderId is left as is because firebaseDatabaseSetup reads it just
                        // below.
                        AppController.getInstance().currentPayOrderId = "";
                        AppController.getInstance().paymentMode = "";
                        AppController.getInstance().currentOrderIdDb = "";
                        AppController.getInstance().currentOrderAmount = "";

                        AppController.getInstance().paymentModeType = "";
                        AppController.getInstance().payGPayURL = "";
                        AppController.getInstance().UniqueRequestId = "";
                        AppData.SharedInstance().setOrderId("2");
                        // Writes New under newOrders/<currentOrderId>/orderStatus.
                        firebaseDatabaseSetup(AppController.getInstance().currentOrderId, OrderStatus.New.toString());
                        AppData.SharedInstance().clearCart();
                        AppData.SharedInstance().setOrderId("");
                        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new OrderStatusFragment());
                    } else {
                        HideLoadingIndicator();
                        // A non-200 body status returns to PaymentSummaryFragment as root only
                        // while cart data still exists; otherwise the current screen stays.
                        if (AppData.SharedInstance().getCartData() != null) {
                            AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new PaymentSummaryFragment());
                        }
                    }
                } else {
                    HideLoadingIndicator();
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {
                HideLoadingIndicator();
                Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports payment for an order outside PaymentModeOne; unlike updateOrderStatus it also sends
     * TaskId, a TaskStatus of Paid and PaidAmount, which is the string in currentOrderAmount.
     */
    void updateTransOrderStatus(String trnId, String orderId, String status, String failureMessage) {
        JsonObject input = new JsonObject();
        input.addProperty("TransactionId", trnId);
        input.addProperty("OrderId", orderId);
        input.addProperty("PaymentMode", AppController.getInstance().paymentMode);
        input.addProperty("TaskId", AppController.getInstance().CurrentTaskId);
        input.addProperty("TransactionStatus", status);
        input.addProperty("TransactionSummary", failureMessage);
        input.addProperty("TaskStatus", "Paid");
        input.addProperty("PaidAmount", AppController.getInstance().currentOrderAmount);
        Log.d("updatesecondPay", input.toString());
        ApiUtils.getCustomerService().updateSecondPaymentastatus(input).enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equalsIgnoreCase("200")) {
                        HideLoadingIndicator();
                        mBottomTabs.getMenu().getItem(2).setChecked(true);
                        mBottomTabs.setItemTextColor(ContextCompat.getColorStateList(HomeActivity.this, R.color.color_bnv1));
                        mBottomTabs.getMenu().getItem(0).setIcon(R.drawable.ic_home);
                        mBottomTabs.getMenu().getItem(1).setIcon(R.drawable.ic_cart);
                        mBottomTabs.getMenu().getItem(2).setIcon(R.drawable.ic_fill_shopping_bag);
                        mBottomTabs.getMenu().getItem(3).setIcon(R.drawable.ic_profile);
                        AppController.getInstance().currentPayOrderId = "";
                        AppController.getInstance().paymentMode = "";
                        AppController.getInstance().currentOrderIdDb = "";
                        AppController.getInstance().currentOrderAmount = "";
                        // Marks the order Paid in Firebase. Only four payment fields are cleared
                        // above; paymentModeType, payGPayURL and UniqueRequestId keep their
                        // values.
                        firebaseDatabaseSetup(AppController.getInstance().currentOrderId, OrderStatus.Paid.toString());
                        // pushFragment keeps the previous screen on the back stack, unlike the
                        // root reset in updateOrderStatus.
                        AppController.SharedInstance().getAppNavigationListener().pushFragment(new OrderStatusFragment());
                    } else {
                        // A non-200 body status only hides the indicator, with no toast and no
                        // navigation.
                        HideLoadingIndicator();
                    }
                } else {
                    HideLoadingIndicator();
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {
                HideLoadingIndicator();
                Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Points mFirebaseDatabase at the newOrders node before the write, since updateOrderStatusnew
     * uses that field; the parameter named onHold carries the status value.
     */
    private void firebaseDatabaseSetup(String orderIds, String onHold) {
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("newOrders");
        Log.d("RunnerRegister", "GET Runners OrdersId : " + mFirebaseDatabase.getDatabase().getReference("newOrders"));
        updateOrderStatusnew(orderIds, onHold);
    }

    private void updateOrderStatusnew(String orderId, String status) {
        // An empty or null status skips the write; otherwise the value goes to
        // <orderId>/orderStatus and the call does not wait for the result.
        if (!TextUtils.isEmpty(status)) {
            mFirebaseDatabase.child(orderId).child("orderStatus").setValue(status);
        }
    }

    @Override
    public void onBackPressed() {
        // With fragments on the back stack, Back pops one. At the root, exit needs two presses
        // within TIME_INTERVAL: a press at t=10000 shows the toast and records 10000; a second at
        // 11500 passes 10000+2000 > 11500 and exits, while one at 12500 fails, toasts again and
        // restarts the window.
        if (AppController.SharedInstance().getAppNavigationListener().getFragmentStackCount() > 0) {
            AppController.SharedInstance().getAppNavigationListener().popFragment();
        } else {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                super.onBackPressed();
                return;
            } else {
                TIME_INTERVAL = 2000;
                Toast.makeText(getBaseContext(), "Press two times to exit", Toast.LENGTH_SHORT).show();
            }
            // Reached only on presses that did not exit, so each one restarts the two-second
            // window.
            mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A PayGresult extra of "success" is checked with the server before the order is marked
        // paid; a null intent or any other value is reported as PayGFailure for the stored mode
        // type.
        if (requestCode == REQUEST_CODE) {
            if (data != null && "success".equalsIgnoreCase(data.getStringExtra("PayGresult"))) {
                getPayGTransaction();
            } else if (AppController.getInstance().paymentModeType.equalsIgnoreCase("PaymentModeOne")) {
                updateOrderStatus("", AppController.getInstance().currentOrderIdDb, "PayGFailure", "");
            } else {
                updateTransOrderStatus("", AppController.getInstance().currentOrderId, "PayGFailure", "");
            }

            Log.d("PayG", "Payment processing result code: " + resultCode);
        }
    }

    /**
     * Confirms a PayG payment by sending the UniqueRequestId last stored in AppController. A 200
     * body status reports PayGSuccess, with an empty transaction id, through the update method
     * matching paymentModeType; any other reply or a network failure hides the indicator and shows
     * the failure toast.
     */
    void getPayGTransaction() {
        try {
            JsonObject input = new JsonObject();
            input.addProperty("UniqueRequestId", AppController.getInstance().UniqueRequestId);
            Log.d("PayGM TransactionIs ", new Gson().toJson(input));
            ApiUtils.getCustomerService().getPayGTranasctionStatus(input).enqueue(new Callback<CommonResponse.PayGTransactionResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.PayGTransactionResponse> call, Response<CommonResponse.PayGTransactionResponse> response) {
                    if (response.isSuccessful() && response.body().Status.equalsIgnoreCase("200")) {
                        if (AppController.getInstance().paymentModeType.equalsIgnoreCase("PaymentModeOne")) {
                            updateOrderStatus("", AppController.getInstance().currentOrderIdDb, "PayGSuccess", "");
                            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO);
                        } else {
                            updateTransOrderStatus("", AppController.getInstance().currentOrderId, "PayGSuccess", "");
                        }

                    } else {
                        HideLoadingIndicator();
                        Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.PayGTransactionResponse> call, Throwable t) {
                    HideLoadingIndicator();
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Throwable tx) {
            // Covers anything thrown while building or enqueuing the request; only a log line is
            // written.
            Log.e("Parcelo App", "Could not parse malformed JSON");
        }
    }
}
