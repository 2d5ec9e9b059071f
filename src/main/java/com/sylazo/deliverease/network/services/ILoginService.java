/*
 * Declares three Retrofit POST calls for sending, resending and verifying an SMS one-time code,
 * each taking a JsonObject body and replying with an OtpDTO.
 */
package com.sylazo.deliverease.network.services;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.dataModels.OtpDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ILoginService {

    @POST("SmsNew/sendOtp")
    Call<OtpDTO> sendOTP (@Body JsonObject requestBody);

    @POST("SmsNew/reSendOtp")
    Call<OtpDTO> reSendOTP (@Body JsonObject requestBody);

    @POST("SmsNew/verifyOtp")
    Call<OtpDTO> verifyOTP (@Body JsonObject requestBody);

}
