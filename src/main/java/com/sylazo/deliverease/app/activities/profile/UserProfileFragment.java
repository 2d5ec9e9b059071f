package com.sylazo.deliverease.app.activities.profile;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.common.DatePicker_Fragment;
import com.sylazo.deliverease.app.custom.utils.RealPathUtil;
import com.sylazo.deliverease.dataModels.EditProfileDTO;
import com.sylazo.deliverease.dataModels.ProfileDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import java.io.File;

import butterknife.ButterKnife;
import gun0912.tedbottompicker.TedBottomPicker;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile: shows and edits name, email, phone, birthday, gender and picture, and logs
 * out.
 */
public class UserProfileFragment extends BaseFragment implements View.OnClickListener {

    EditText mName, mEmail, mPhone;
    TextView mBirthDay, mMessage;
    RadioGroup mGender;
    ImageView mPicture;
    String mPicturePath;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        ButterKnife.bind(this, v);
        mContext = inflater.getContext();
        mName = v.findViewById(R.id.idProfileName);
        mEmail = v.findViewById(R.id.idProfileEmail);
        mPhone = v.findViewById(R.id.idProfileMobile);
        mBirthDay = v.findViewById(R.id.idBirthDay);
        mMessage = v.findViewById(R.id.idProfileMessage);
        mGender = v.findViewById(R.id.idGender);
        mPicture = v.findViewById(R.id.idProfilePicture);
        for (int id : new int[]{R.id.idToolbarBack, R.id.idBirthDay, R.id.idProfilePicture, R.id.idSaveProfile, R.id.idLogout}) {
            v.findViewById(id).setOnClickListener(this);
        }
        getProfile();
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
            case R.id.idBirthDay:
                new DatePicker_Fragment(view, 3, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "DatePicker");
                break;
            case R.id.idProfilePicture:
                new TedBottomPicker.Builder(mContext)
                        .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                mPicturePath = RealPathUtil.getRealPath(AppController.SharedInstance().getApplicationContext(), uri);
                                mPicture.setImageURI(uri);
                            }
                        })
                        .create()
                        .show(getActivity().getSupportFragmentManager());
                break;
            case R.id.idSaveProfile:
                RadioButton gender = mGender.findViewById(mGender.getCheckedRadioButtonId());
                updateProfile(new EditProfileDTO(mName.getText().toString().trim(), mPhone.getText().toString().trim(),
                        mEmail.getText().toString().trim(), mBirthDay.getText().toString(),
                        gender != null ? gender.getText().toString() : "", AppData.SharedInstance().getCustomerId()));
                break;
            case R.id.idLogout:
                AppController.SharedInstance().onUserLoggedOut();
                break;
        }
    }

    void getProfile() {
        JsonObject request = new JsonObject();
        request.addProperty("Id", AppData.SharedInstance().getCustomerId());
        request.addProperty("CityId", AppData.SharedInstance().getCity() != null ? AppData.SharedInstance().getCity().strId : "");
        ShowLoadingIndicator();
        ApiUtils.getCustomerService().getProfileData(request).enqueue(new Callback<CommonResponse.ProfileResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.ProfileResponse> call, Response<CommonResponse.ProfileResponse> response) {
                HideLoadingIndicator();
                if (response.isSuccessful() && response.body() != null && response.body().listProfile != null && !response.body().listProfile.isEmpty()) {
                    ProfileDTO profile = response.body().listProfile.get(0);
                    mName.setText(profile.strName);
                    mEmail.setText(profile.strEmailId);
                    mPhone.setText(profile.strPhoneNumber);
                    mBirthDay.setText(profile.strBirthDay);
                    mGender.check("Female".equalsIgnoreCase(profile.strGender) ? R.id.idGenderFemale
                            : "Male".equalsIgnoreCase(profile.strGender) ? R.id.idGenderMale : -1);
                    showPicture(profile.strProfilePicture);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.ProfileResponse> call, Throwable t) {
                HideLoadingIndicator();
                mMessage.setText("Could not load the profile");
            }
        });
    }

    void showPicture(String url) {
        if (url != null && !url.isEmpty()) {
            Picasso.with(mContext).load(url).into(mPicture);
        }
    }

    static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * Sends the edited fields as the multipart parts of updateCustomerProfile, with the picked
     * picture when there is one.
     */
    void updateProfile(final EditProfileDTO profile) {
        MultipartBody.Part picture = null;
        if (mPicturePath != null && new File(mPicturePath).exists()) {
            File file = new File(mPicturePath);
            picture = MultipartBody.Part.createFormData("ProfilePicture", file.getName(),
                    RequestBody.create(MediaType.parse(RealPathUtil.getMimeType(file.getPath())), file));
        }
        mMessage.setText("");
        ShowLoadingIndicator();
        ApiUtils.getCustomerService().updateProfile(part(profile.Name), part(profile.PhoneNumber), part(profile.EmailId),
                part(profile.BirthDay), part(profile.Gender), part(profile.CustomerId), picture).enqueue(new Callback<CommonResponse.UserResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.UserResponse> call, Response<CommonResponse.UserResponse> response) {
                HideLoadingIndicator();
                if (response.body() != null && "200".equals(response.body().status)) {
                    AppData.SharedInstance().setUserName(profile.Name);
                    AppData.SharedInstance().setUserEmail(profile.EmailId);
                    AppData.SharedInstance().setUserNumber(profile.PhoneNumber);
                    mPicturePath = null;
                    showPicture(response.body().ProfilePicture);
                    mMessage.setText("Profile updated");
                } else {
                    mMessage.setText(response.body() != null && response.body().strMessage != null ? response.body().strMessage : "Could not update the profile");
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.UserResponse> call, Throwable t) {
                HideLoadingIndicator();
                mMessage.setText("Could not update the profile");
            }
        });
    }
}
