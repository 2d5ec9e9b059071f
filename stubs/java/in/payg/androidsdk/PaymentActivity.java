// Stand-in for the PayG payment SDK's PaymentActivity (billing, not served by the registry). It takes the
// extras isNewOrder and paymentURL and answers unpaid at once: result extra "PayGresult" = "failure".
// Test-only: answerNextPaid() (never called by the app) makes the next start answer "success".
package in.payg.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {

    private static boolean sNextPaid;

    /** Test-only: the next PaymentActivity started answers "success". */
    public static void answerNextPaid() {
        sNextPaid = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = sNextPaid;
        sNextPaid = false;
        Log.d("PayG", "payment " + getIntent().getStringExtra("paymentURL") + " (new order: "
                + getIntent().getBooleanExtra("isNewOrder", false) + "): " + (paid ? "paid" : "not paid"));
        setResult(paid ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("PayGresult", paid ? "success" : "failure"));
        finish();
    }
}
