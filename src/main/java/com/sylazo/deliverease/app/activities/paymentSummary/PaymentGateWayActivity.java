/*
 * Runs a Razorpay checkout for one order and reports the result to the server. onCreate reads the
 * order values from the launching intent, converts the amount to paise and opens checkout through
 * startPayment. Razorpay then calls onPaymentSuccess or onPaymentError on this activity, and both
 * pass to updateOrderStatus, which posts the outcome asynchronously with Retrofit. A confirmed
 * success broadcasts a local message, while a confirmed failure closes the activity.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import eu.inloop.localmessagemanager.LocalMessageManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGateWayActivity extends AppCompatActivity implements PaymentResultListener {

    /**
     * All three are read from the intent in onCreate. dbOrderId is the id sent back in every
     * status update, and OrderId labels the checkout description.
     */
    String OrderId;
    String OrderAmount;
    String dbOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.payment_gateway);
        super.onCreate(savedInstanceState);
        Checkout.preload(getApplicationContext());

        OrderId = getIntent().getStringExtra("OrderId");
        OrderAmount = getIntent().getStringExtra("OrderAmount");
        dbOrderId = getIntent().getStringExtra("dbOrderId");
        // Convert the order amount to paise, keeping the fractional part
        int totalAmount=(int)Math.round(Double.parseDouble(OrderAmount)*100);
        Log.d("total",Integer.toString(totalAmount));
        // For an OrderAmount of "249.5" this passes "24950". A missing or non-numeric amount makes
        // parseDouble throw before checkout opens.
        startPayment(OrderId,Integer.toString(totalAmount));
    }


    /**
     * Opens checkout like startPayment, but it takes a whole-number amount, parses it to int and
     * multiplies it by 100 before sending. It also sets a receipt and turns payment capture off,
     * and a parse or JSON error ends in a transaction-failed toast.
     */
    public void startRazorPayPayment(final String orderId, String amount) {

        final Checkout co = new Checkout();
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");

        try {
            int paisa = Integer.parseInt(amount);
            JSONObject options = new JSONObject();
            options.put("name", "Sample Store");
            options.put("description", "Order #" + orderId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", paisa * 100);
            options.put("receipt", "order_rcptid_11");
            options.put("payment_capture", false);
            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");


            options.put("prefill", preFill);

            co.open(PaymentGateWayActivity.this, options);
        } catch (Exception e) {
            Log.d("testRazor", e.getLocalizedMessage());

            Toast.makeText(this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Builds the checkout options and opens the Razorpay screen over this activity. The amount
     * must already be in paise, and the description is built from the OrderId field.
     */
    public void startPayment(String orderId,String amount) {
        final Checkout co = new Checkout();
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Store");
            options.put("description", "Order #" + OrderId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount",amount);//pass amount in currency subunits

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");


            options.put("prefill", preFill);

            co.open(this, options);
        } catch (Exception e) {
            // Errors here are only logged, so the user sees no message and the activity stays
            // open.
            Log.d("testRazor", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        // The cart and stored order id are cleared before the server is told, so they stay cleared
        // even if the update fails. s is the payment id that Razorpay returns.
        AppData.SharedInstance().clearCart();
        AppData.SharedInstance().setOrderId("");

        updateOrderStatus(s, dbOrderId, "RazorPaySuccess", "");
    }

    @Override
    public void onPaymentError(int i, String s) {

        // Only the error description is sent as the summary, and the numeric code i is dropped.
        updateOrderStatus("", dbOrderId, "RazorPayFailed", s);
        Log.d("testRazor", s);
    }

    /**
     * Sends all five values as one JSON object. The call is enqueued, so this returns at once and
     * the outcome arrives on the callback.
     */
    void updateOrderStatus(final String transactionId,
                           final String orderId, final String TransactionStatus, String transactionSummary) {

        //Preparing the parameters
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("TransactionId", transactionId);
        jsonObject.addProperty("OrderId", orderId);
        jsonObject.addProperty("PaymentMode", "RAZORPAY");
        jsonObject.addProperty("TransactionStatus", TransactionStatus);
        jsonObject.addProperty("TransactionSummary", transactionSummary);

        Log.d("update", jsonObject.toString());

        //Calling the API
        Call<CommonResponse.updateOrderStatus> call = ApiUtils
                .getCustomerService()
                .updatePaymentastatus(jsonObject);

        call.enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call,
                                   Response<CommonResponse.updateOrderStatus> response) {

                if (response.isSuccessful()) {
                    // A successful HTTP response still needs status "200" in its body. Any other
                    // body status leaves the screen as it is, with no message.
                    if (response.body().status.equalsIgnoreCase("200")) {
                        if (TransactionStatus.equalsIgnoreCase("RazorPaySuccess")) {
                            // After a recorded success the activity stays open and broadcasts
                            // message 10006 instead. A recorded failure finishes the activity.
                            LocalMessageManager.getInstance().send(10006);
                        } else finish();
                    }
                } else {
                    // HTTP errors and network failures both end in the same toast and leave the
                    // activity open.
                    Toast.makeText(PaymentGateWayActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call,
                                  Throwable t) {
                Toast.makeText(PaymentGateWayActivity.this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
