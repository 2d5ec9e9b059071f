/*
 * Declares the customer-side Retrofit endpoints. ApiUtils turns this interface into a proxy whose
 * methods each return a Call that runs only when executed or enqueued. A Call runs once, so a
 * retry needs clone. Paths have no leading slash, so each resolves under the base URL's path. Most
 * POSTs take a JsonObject body whose keys the compiler cannot check; the order, cart and
 * order-details calls take typed DTOs, and three calls send multipart form data.
 */
package com.sylazo.deliverease.network.services;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.activities.login.CountryCodesResponseBody;
import com.sylazo.deliverease.app.activities.main.SliderImagesResponse;
import com.sylazo.deliverease.app.activities.orders.OrderStatusRequestDTO;
import com.sylazo.deliverease.dataModels.AppSettingsResponse;
import com.sylazo.deliverease.dataModels.CartCalculationDTO;
import com.sylazo.deliverease.dataModels.CityListResponseBody;
import com.sylazo.deliverease.dataModels.OrderDTO;
import com.sylazo.deliverease.network.responses.CommonResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ICustomerService {

    /**
     * GET calls take no body; this and the other bodiless calls here send no parameters at all.
     */
    @GET("HomeSlider/GetHomeSliders")
    Call<SliderImagesResponse> getOfferImages ();

    @GET("CustomersNew/GetSupportDetails")
    Call<CommonResponse.HelpResponse> getHelpDetails ();

    @POST("InventoryNew/GetMerchantSegments")
    Call<CommonResponse.SegmentsResponse> getSegments (@Body JsonObject requestBody);

    @POST("InventoryNew/GetMerchantInventory")
    Call<CommonResponse.InventoryResponse> getMerchantInventory (@Body JsonObject requestBody);

    /**
     * The city list is requested by POST and parsed into CityListResponseBody, not a
     * CommonResponse shape.
     */
    @POST("CitiesNew/GetCities")
    Call<CityListResponseBody> getCityList (@Body JsonObject requestBody);

    @POST("CategoriesNew/GetCityWiseCategories")
    Call<CommonResponse.CategoriesResponse> getCategories (@Body JsonObject requestBody);


    @GET("CountryListNew")
    Call<CountryCodesResponseBody> getCityCodes ();

    @GET("AppSettings")
    Call<AppSettingsResponse> getAppSettings ();

    @GET("AppVersions")
    Call<CommonResponse.AppVersion> getAppVersion ();

    @POST("CustomersNew/GetAddresses")
    Call<CommonResponse.SavedAddressesResponse> getSavedAddress (@Body JsonObject requestBody);

    @POST("UserNotifications/GetNotifications")
    Call<CommonResponse.NotificationsResponse> getNotification (@Body JsonObject requestBody);

    @POST("LoyaltyNew/GetOffers")
    Call<CommonResponse.OffersResponse> getOffers (@Body JsonObject requestBody);

    @POST("OrdersNew/GetActiveOrders")
    Call<CommonResponse.OrdersResponse> getActiveOrders (@Body JsonObject requestBody);

    @POST("OrdersNew/GetPastOrders")
    Call<CommonResponse.PastOrdersResponse> getPastOrders (@Body JsonObject requestBody);

    /**
     * Capitalized method name, unlike its siblings; callers must use it as written.
     */
    @POST("OrdersNew/GetFutureOrders")
    Call<CommonResponse.FutureOrdersResponse> GetFutureOrders (@Body JsonObject requestBody);


    //Apply Promo Code
    @POST("CalculationsNew/ApplyPromoCode")
    Call<OrderDTO> applyPromoCode (@Body OrderDTO objPlaceOrder);

    /**
     * Replies with the same OrderDTO type as applyPromoCode but sends a CartCalculationDTO.
     */
    @POST("CalculationsNew/CartCalculations")
    Call<OrderDTO> sendCartCalculations (@Body CartCalculationDTO cartCalculationDTO);


    @Multipart
    @POST("CustomersNew/updateCustomerProfile")
    Call<CommonResponse.UserResponse> updateProfile (
            @Part("Name") RequestBody Name,
            @Part("PhoneNumber") RequestBody PhoneNumber,
            @Part("EmailId") RequestBody EmailId,
            @Part("BirthDay") RequestBody BirthDay,
            @Part("Gender") RequestBody Gender,
            @Part("CustomerId") RequestBody CustomerId,
            @Part MultipartBody.Part image);


    @POST("CustomersNew/AddAddress")
    Call<CommonResponse.addAddressResponse> addNewAddress(@Body JsonObject requestBody);


    @POST("CustomersNew/GetCustomerProfile")
    Call<CommonResponse.ProfileResponse> getProfileData(@Body JsonObject requestBody);


    @POST("MerchantsNew/GetMerchants")
    Call<CommonResponse.MerchantsResponse> getMerchants (@Body JsonObject requestBody);

    @POST("LoyaltyNew/GetCustomerTransactions")
    Call<CommonResponse.EaseCashResponse> getEaseCash(@Body JsonObject requestBody);

    /**
     * Three image parts go in one request; a null part is omitted rather than failing the call.
     */
    @Multipart
    @POST("OrdersNew/UploadImages")
    Call<CommonResponse.InstructionImagesResponse> uploadInstructionImages(
            @Part MultipartBody.Part Image1,
            @Part MultipartBody.Part Image2,
            @Part MultipartBody.Part Image3);

    @Multipart
    @POST("OrdersNew/UploadOrderImage")
    Call<CommonResponse.PickUpImage> upLoadPickupImage(
            @Part MultipartBody.Part image);

    /**
     * Sends the whole OrderDTO as the body; the reply carries both the OrderId and the Id keys.
     */
    @POST("OrdersNew/NewOrder")
    Call<CommonResponse.PlaceOrderResponse> placeNewOrder(@Body OrderDTO objPlaceOrder);


    /**
     * This and checkMerchantTimings reuse the updateOrderStatus shape, so callers read status and
     * Message.
     */
    @POST("CalculationsNew/CheckServiceTimings")
    Call<CommonResponse.updateOrderStatus> checkOrderTimings(@Body JsonObject requestBody);

    @POST("MerchantsNew/CheckMerchantAvailability")
    Call<CommonResponse.updateOrderStatus> checkMerchantTimings(@Body JsonObject requestBody);

    @POST("LoyaltyNew/ValidateReferralCode")
    Call<CommonResponse.UpdateProfileResonse> checkRefferal(@Body JsonObject requestBody);


    /**
     * createPayGUrl yields PaymentUrl and UniqueRequestId; getPayGTranasctionStatus below replies
     * with status, message and URL.
     */
    @POST("PaygProcessor/GetPaymentProcessingUrl")
    Call<CommonResponse.PayGUrlResponse> createPayGUrl(@Body JsonObject requestBody);

    @POST("PaygProcessor/PaygTransactionUpdate")
    Call<CommonResponse.PayGTransactionResponse> getPayGTranasctionStatus(@Body JsonObject requestBody);

    /**
     * Two payment-status updates hitting different endpoints with the same reply shape.
     */
    @POST("OrdersNew/UpdateTransactionStatus")
    Call<CommonResponse.updateOrderStatus> updatePaymentastatus(@Body JsonObject requestBody);

    @POST("OrdersNew/UpdateTaskTransactionStatus")
    Call<CommonResponse.updateOrderStatus> updateSecondPaymentastatus(@Body JsonObject requestBody);

    /**
     * The body is a typed OrderStatusRequestDTO serialized to JSON.
     */
    @POST("OrdersNew/GetOrderDetails")
    Call<CommonResponse.getOrderDetailsResponse> getOrderDetails(@Body OrderStatusRequestDTO requestBody);


    /**
     * Parameterless GET; the id comes back in getOrderId.OrderId.
     */
    @GET("OrdersNew/GenerateOrderId")
    Call<CommonResponse.getOrderId> getOrderId();


    @POST("OrdersNew/AddOrderRating")
    Call<CommonResponse.updateOrderStatus> addRatings (@Body JsonObject requestBody);


    /**
     * The reply is parsed as UserResponse, so only its ProfilePicture, Status and Message keys are
     * read.
     */
    @POST("OrdersNew/OrderTxnVerify")
    Call<CommonResponse.UserResponse> verifyOrderId (@Body JsonObject requestBody);


}
