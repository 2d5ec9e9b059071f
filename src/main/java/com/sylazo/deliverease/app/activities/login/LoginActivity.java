/*
 * Runs a two-step phone sign-in on one screen. On start, country codes are fetched and the first
 * one becomes the default. Tapping the code opens a searchable dialog for picking another. Send
 * and resend post the country code and trimmed number built by phoneRequest, and reveal the code
 * entry on a 200 reply; verify adds the typed code to the same request. A 200 reply that carries a
 * token stores it, copies its decoded claims into AppData, calls SubscribeFromTopic and starts the
 * home screen. Every failure is reported as text in mMessage.
 */
package com.sylazo.deliverease.app.activities.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseActivity;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.dataModels.OtpDTO;
import com.sylazo.deliverease.dataModels.TokenDTO;
import com.sylazo.deliverease.network.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone sign-in: country code and number, then the one-time code the server sends; a verified
 * code stores the session and opens the home screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    TextView mCountryCode;
    /**
     * The single feedback line for every step; each new attempt overwrites it.
     */
    TextView mMessage;
    EditText mPhoneNumber;
    EditText mOtp;
    /**
     * Revealed after a successful send or resend and never hidden again on this screen.
     */
    View mOtpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        mCountryCode = findViewById(R.id.idCountryCode);
        mMessage = findViewById(R.id.idLoginMessage);
        mPhoneNumber = findViewById(R.id.idPhoneNumber);
        mOtp = findViewById(R.id.idOtp);
        mOtpView = findViewById(R.id.idOtpView);
        mCountryCode.setOnClickListener(this);
        findViewById(R.id.idSendOtp).setOnClickListener(this);
        findViewById(R.id.idVerifyOtp).setOnClickListener(this);
        findViewById(R.id.idResendOtp).setOnClickListener(this);
        // Codes load in the background, so until the reply arrives mCountryCode keeps whatever
        // text the layout gives it.
        fetchCountryCodes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idCountryCode:
                showCountryCodes();
                break;
            case R.id.idSendOtp:
                sendOtp(false);
                break;
            case R.id.idResendOtp:
                sendOtp(true);
                break;
            case R.id.idVerifyOtp:
                verifyOtp();
                break;
        }
    }

    private void fetchCountryCodes() {
        ApiUtils.getCustomerService().getCityCodes().enqueue(new Callback<CountryCodesResponseBody>() {
            @Override
            public void onResponse(Call<CountryCodesResponseBody> call, Response<CountryCodesResponseBody> response) {
                // Only a 200 body is stored. On any other reply, or on an empty body, the code
                // field is left as it was and no message is shown.
                if (response.isSuccessful() && response.body() != null && "200".equalsIgnoreCase(response.body().getStatus())) {
                    // Kept in the shared CountryCodesResponseBody instance rather than in this
                    // activity.
                    CountryCodesResponseBody.getInstance().inflateCityListData(response.body());
                    if (!response.body().getCountries().isEmpty()) {
                        // The first country in the reply becomes the preselected code; an empty
                        // list leaves the field unchanged.
                        mCountryCode.setText(response.body().getCountries().get(0).getCountryCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryCodesResponseBody> call, Throwable t) {
                mMessage.setText("Could not load country codes");
            }
        });
    }

    private void showCountryCodes() {
        final Dialog dialog = new Dialog(this, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_codes);
        // Each tap builds a new dialog and adapter, so text searched earlier does not carry over.
        final CountryCodesSelectionAdapter adapter = new CountryCodesSelectionAdapter(this);
        ListView list = dialog.findViewById(R.id.idCountryList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCountryCode.setText(((CountryCodesResponseBody.Countries) adapter.getItem(position)).getCountryCode());
                dialog.dismiss();
            }
        });
        ((EditText) dialog.findViewById(R.id.idSearchCountry)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the adapter's filter with the full search text.
                adapter.getFilter().filter(s.toString());
            }
        });
        dialog.show();
    }

    /**
     * Shared by send, resend and verify, so all three carry the same country code and number. The
     * number is trimmed; the code is sent exactly as displayed.
     */
    private JsonObject phoneRequest() {
        JsonObject request = new JsonObject();
        request.addProperty("CountryCode", mCountryCode.getText().toString());
        request.addProperty("PhoneNumber", mPhoneNumber.getText().toString().trim());
        return request;
    }

    private void sendOtp(boolean resend) {
        // Input made only of spaces counts as empty, matching the trim in phoneRequest.
        if (mPhoneNumber.getText().toString().trim().isEmpty()) {
            mMessage.setText("Enter your mobile number");
            return;
        }
        mMessage.setText("");
        ShowLoadingIndicator();
        // Send and resend build the same request and handle replies the same way; only the service
        // method differs.
        Call<OtpDTO> call = resend ? ApiUtils.getLoginService().reSendOTP(phoneRequest()) : ApiUtils.getLoginService().sendOTP(phoneRequest());
        call.enqueue(new Callback<OtpDTO>() {
            @Override
            public void onResponse(Call<OtpDTO> call, Response<OtpDTO> response) {
                HideLoadingIndicator();
                // The code entry appears only on a 200 status. The number in the message is read
                // again when the reply arrives, so an edit made in the meantime shows up there.
                if (response.isSuccessful() && response.body() != null && "200".equalsIgnoreCase(response.body().strStatus)) {
                    mOtpView.setVisibility(View.VISIBLE);
                    mMessage.setText("OTP sent to " + mPhoneNumber.getText().toString().trim());
                } else {
                    // Prefers the server's message. An HTTP error has no parsed body, so it falls
                    // back to "Could not send OTP".
                    mMessage.setText(response.body() != null && response.body().strMessage != null ? response.body().strMessage : "Could not send OTP");
                }
            }

            @Override
            public void onFailure(Call<OtpDTO> call, Throwable t) {
                HideLoadingIndicator();
                mMessage.setText("Could not send OTP, try again");
            }
        });
    }

    private void verifyOtp() {
        String code = mOtp.getText().toString().trim();
        // An empty code is caught here, so no verify request is sent.
        if (code.isEmpty()) {
            mMessage.setText("Enter the OTP");
            return;
        }
        JsonObject request = phoneRequest();
        request.addProperty("Otp", code);
        ShowLoadingIndicator();
        ApiUtils.getLoginService().verifyOTP(request).enqueue(new Callback<OtpDTO>() {
            @Override
            public void onResponse(Call<OtpDTO> call, Response<OtpDTO> response) {
                HideLoadingIndicator();
                OtpDTO otp = response.body();
                // Success also requires a token; a 200 reply without one is treated like a wrong
                // code.
                if (response.isSuccessful() && otp != null && "200".equalsIgnoreCase(otp.strStatus) && otp.strToken != null) {
                    // Stores the raw token, then decodes it once to fill the customer id, phone
                    // number, name and email. The customer id is what AddNewAddressFragmentNew
                    // sends as UserId.
                    AppData.SharedInstance().LoginSuccessUser(otp.strToken);
                    TokenDTO token = AppData.SharedInstance().decodeToken(otp.strToken);
                    AppData.SharedInstance().setCustomerId(token.id);
                    AppData.SharedInstance().setUserNumber(token.PhoneNumber);
                    AppData.SharedInstance().setUserName(token.Name);
                    AppData.SharedInstance().setUserEmail(token.EmailId);
                    AppData.SharedInstance().SubscribeFromTopic();
                    InitializeIntentAndStartActivity(new Intent(LoginActivity.this, HomeActivity.class), true);
                } else {
                    // Shows the server's message when present. Otherwise it shows "Invalid OTP",
                    // which also covers HTTP errors and replies without a token.
                    mMessage.setText(otp != null && otp.strMessage != null ? otp.strMessage : "Invalid OTP");
                }
            }

            @Override
            public void onFailure(Call<OtpDTO> call, Throwable t) {
                HideLoadingIndicator();
                mMessage.setText("Could not verify OTP, try again");
            }
        });
    }
}
