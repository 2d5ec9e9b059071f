/*
 * Drives sign-in on LoginActivity under Robolectric against the backend reached through Host. The
 * first test picks a country code in a searchable dialog, then sends, resends and verifies an OTP,
 * and checks the customer record and stored user data that result. The second shows that a wrong
 * code leaves no session and no customer. The third checks that decodeToken reads the claims from
 * a JWT's middle segment and that a null token sends the app to LoginActivity. setUp starts Host
 * before building the activity, and sendOtp and verify are the steps the tests share.
 */
package com.sylazo.deliverease;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.login.LoginActivity;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.dataModels.TokenDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by phone and OTP on LoginActivity, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Built by setUp through setup(), so it has already been created, started and resumed when a
     * test begins.
     */
    private LoginActivity login;
    private TextView message;

    @Before
    public void setUp() throws Exception {
        Host.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Status and error text appear here, and the tests poll it to learn the outcome of a tap.
        message = login.findViewById(R.id.idLoginMessage);
    }

    /**
     * Returns the code the backend holds for this phone, read only once the screen says "OTP
     * sent", so the test never has to read an SMS.
     */
    private String sendOtp(String phone) throws Exception {
        ((EditText) login.findViewById(R.id.idPhoneNumber)).setText(phone);
        login.findViewById(R.id.idSendOtp).performClick();
        Host.until(() -> message.getText().toString().startsWith("OTP sent"));
        return Host.backend.otpFor(phone);
    }

    /**
     * Only types and taps; callers wait for the result themselves.
     */
    private void verify(String code) {
        ((EditText) login.findViewById(R.id.idOtp)).setText(code);
        login.findViewById(R.id.idVerifyOtp).performClick();
    }

    @Test
    public void signsInWithCountryCodePhoneAndOtp() throws Exception {
        TextView countryCode = login.findViewById(R.id.idCountryCode);
        // The default "+91" may not be shown yet, so the test waits for it before opening the
        // picker.
        Host.until(() -> "+91".equals(countryCode.getText().toString()));
        countryCode.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.idCountryList);
        EditText search = dialog.findViewById(R.id.idSearchCountry);
        // Unfiltered there are three countries; "United S" narrows them to one and "United" to
        // two, and position 1 of those two has the code "+1".
        assertEquals(3, list.getCount());
        search.setText("United S");
        Host.until(() -> list.getCount() == 1);
        search.setText("United");
        Host.until(() -> list.getCount() == 2);
        list.performItemClick(null, 1, 1);
        assertEquals("+1", countryCode.getText().toString());

        // With no number entered, send is refused with a prompt instead of a request.
        login.findViewById(R.id.idSendOtp).performClick();
        assertEquals("Enter your mobile number", message.getText().toString());
        String code = sendOtp("9100000002");
        // The count taken before the tap makes the wait pass only on a new reSendOtp request; the
        // next assert shows a resend keeps the same code.
        int resent = Collections.frequency(Host.backend.requests(), "SmsNew/reSendOtp");
        login.findViewById(R.id.idResendOtp).performClick();
        Host.until(() -> Collections.frequency(Host.backend.requests(), "SmsNew/reSendOtp") > resent);
        assertEquals(code, Host.backend.otpFor("9100000002"));
        // Prints the screen's texts to the test output.
        System.out.println("LoginActivity shows: " + Host.texts(login.getWindow().getDecorView()));

        verify(code);
        // Host.until hands back the first started intent it sees, which is then checked to target
        // HomeActivity.
        Intent next = Host.until(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The customer created on a successful verify stores the country code picked earlier, not
        // the default.
        JsonObject customer = Host.backend.customerByPhone("9100000002");
        assertEquals("+1", customer.get("CountryCode").getAsString());
        assertTrue(AppData.SharedInstance().RetrieveUserDataIfExists());
        assertEquals(customer.get("Id").getAsString(), AppData.SharedInstance().getCustomerId());
        assertEquals("9100000002", AppData.SharedInstance().getUserNumber());
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        String code = sendOtp("9100000003");
        // Chooses a code that surely differs from the issued one: "0000", or "1111" if the real
        // code happens to be "0000".
        verify("0000".equals(code) ? "1111" : "0000");
        Host.until(() -> "Invalid OTP".equals(message.getText().toString()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused code stores no user data and creates no customer.
        assertFalse(AppData.SharedInstance().RetrieveUserDataIfExists());
        assertNull(Host.backend.customerByPhone("9100000003"));
    }

    @Test
    public void decodeTokenReadsTheJwtPayloadAndNullLogsOut() {
        String payload = "{\"Id\":\"7\",\"Name\":\"Ravi >?\",\"PhoneNumber\":\"9100000009\",\"ReferralCode\":\"DE7\"}";
        // Only the middle segment carries the claims; it is base64url without padding, and the
        // other two segments are fixed strings.
        String jwt = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
        TokenDTO token = AppData.SharedInstance().decodeToken(jwt);
        // The JSON key "Id" is read into the field id.
        assertEquals("7", token.id);
        assertEquals("Ravi >?", token.Name);
        assertEquals("9100000009", token.PhoneNumber);
        assertEquals("DE7", token.ReferralCode);

        // A null token gives null, and the app then starts LoginActivity from the application
        // context.
        assertNull(AppData.SharedInstance().decodeToken(null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
