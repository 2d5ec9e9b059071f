/*
 * Holds the Gson response shapes, most of them returned by ICustomerService calls, each a static
 * nested class with public fields. Gson matches every @SerializedName key case-sensitively, so a
 * class keyed on "status" is filled only by a reply spelled "status", and likewise for "Status".
 * An absent key leaves its field null. Most shapes pair a status string with one payload, either a
 * DTO list or a few strings.
 */
package com.sylazo.deliverease.network.responses;

import com.google.gson.annotations.SerializedName;
import com.sylazo.deliverease.dataModels.ActiveOrdersDTO;
import com.sylazo.deliverease.dataModels.CategoriesDTO;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.EaseCashDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.NotificationDTO;
import com.sylazo.deliverease.dataModels.OffersDTO;
import com.sylazo.deliverease.dataModels.OrderDetailsDTO;
import com.sylazo.deliverease.dataModels.ProfileDTO;
import com.sylazo.deliverease.dataModels.SavedAddressDTO;
import com.sylazo.deliverease.dataModels.SegmentsDTO;
import com.sylazo.deliverease.dataModels.SupportDTO;
import com.sylazo.deliverease.dataModels.VersionsDTO;

import java.util.ArrayList;

/**
 * Has no fields of its own; callers reach the shapes as CommonResponse.Name.
 */
public class CommonResponse {

    /**
     * Returned by updateProfile and verifyOrderId; ProfilePicture is filled only when the reply
     * carries that key.
     */
    public static class UserResponse {

        @SerializedName("ProfilePicture")
        public String ProfilePicture;

        @SerializedName("Status")
        public String status;

        @SerializedName("Message")
        public String strMessage;

        public UserResponse(){}
    }

    /**
     * Result of addNewAddress: the new address id and a status, both strings.
     */
    public static class addAddressResponse{
        @SerializedName("AddressId")
        public String AddressId;
        @SerializedName("Status")
        public String Status;
    }

    /**
     * Result of getProfileData; both lists arrive as arrays and stay null when the reply omits
     * them.
     */
    public static class ProfileResponse{
        @SerializedName("CustomerDetails")
        public ArrayList<ProfileDTO> listProfile;
        /**
         * Lowercase key here, unlike UserResponse, so a reply sending "Status" leaves this null.
         */
        @SerializedName("status")
        public String status;
        @SerializedName("CustomerDefaultAddress")
        public ArrayList<SavedAddressDTO> listSavedAddress;

        public ProfileResponse(){}
    }
    /**
     * Result of getHelpDetails; the status key is lowercase.
     */
    public static class HelpResponse {

        @SerializedName("SupportDetails")
        public ArrayList<SupportDTO> listSupport;
        @SerializedName("status")
        public String status;

        public HelpResponse() {
        }

    }
    /**
     * Result of getSegments, with a capitalized status key.
     */
    public static class SegmentsResponse {

        @SerializedName("Segments")
        public ArrayList<SegmentsDTO> listSegments;
        @SerializedName("Status")
        public String status;

        public SegmentsResponse() {
        }

    }
    /**
     * Result of getMerchantInventory; the list is read from the MerchantDetails key, which
     * MerchantsResponse also reads with another element type.
     */
    public static class InventoryResponse {

        @SerializedName("MerchantDetails")
        public ArrayList<InventoryDTO> listInventory;
        @SerializedName("status")
        public String status;

        public InventoryResponse() {
        }

    }
    // Getting the User Saved Address

    public static class SavedAddressesResponse{

        /**
         * Filled by getSavedAddress; an empty array gives an empty list, a missing key gives null.
         */
        @SerializedName("Addresses")
        public ArrayList<SavedAddressDTO> listSavedAddress;
        @SerializedName("Status")
        public String status;

        public SavedAddressesResponse(){}

    }
    // Gettting User Based Reward Points
    public static class EaseCashResponse {

        /**
         * Returned by getEaseCash; this shape uses a lowercase status key.
         */
        @SerializedName("Transactions")
        public ArrayList<EaseCashDTO> listEaseCash;
        @SerializedName("status")
        public String status;

        /**
         * The three point totals arrive as strings, so arithmetic needs parsing first, and each is
         * null when absent.
         */
        @SerializedName("UserTotalLoyaltyPoints")
        public String strUserTotalLoyaltyPoints;

        @SerializedName("UserUsedLoyaltyPoints")
        public String strUserUsedLoyaltyPoints;


        @SerializedName("UserActiveLoyaltyPoints")
        public String strUserActiveLoyaltyPoints;



        public EaseCashResponse() {
        }

    }

    /**
     * Result of uploadInstructionImages: the id for the uploaded image set.
     */
    public static class InstructionImagesResponse {

        @SerializedName("InstructionImagesId")
        public String InstructionImagesId;
        @SerializedName("Status")
        public String status;

        @SerializedName("Message")
        public String strMessage;

        public InstructionImagesResponse(){}

    }
    /**
     * Result of upLoadPickupImage, carrying the stored image URL.
     */
    public static class PickUpImage {

        @SerializedName("ImageUrl")
        public String ImageUrl;
        @SerializedName("Status")
        public String status;

        @SerializedName("Message")
        public String strMessage;

        public PickUpImage(){}

    }

    // Getting Near By Merchants
    public static class MerchantsResponse {

        /**
         * Same MerchantDetails key as InventoryResponse, but read as MerchantDTO items.
         */
        @SerializedName("MerchantDetails")
        public ArrayList<MerchantDTO> listMerchants;
        @SerializedName("status")
        public String status;

        public MerchantsResponse() {
        }

    }

    // Getting Categories List Based on User Selected City Id

    public static class CategoriesResponse {

        /**
         * Result of getCategories; besides the list it carries a type string, city details and a
         * server time, all nullable.
         */
        @SerializedName("Type")
        public String Type;
        @SerializedName("CategoriesDetails")
        public ArrayList<CategoriesDTO> listCategories;
        @SerializedName("Status")
        public String status;

        @SerializedName("CityDetails")
        public ArrayList<CityDTO> mCityDetails;

        /**
         * Kept as a raw string; this class does no date parsing.
         */
        @SerializedName("ServerTime")
        public String ServerTime;

        public CategoriesResponse() {
        }

    }


    /**
     * Result of getAppVersion: a capitalized status and the list of version entries.
     */
    public static class AppVersion {

        @SerializedName("Status")
        public String Status;

        @SerializedName("Versions")
        public ArrayList<VersionsDTO> listVersionsDTO;



        public AppVersion() {
        }

    }



    public static class NotificationsResponse {

        @SerializedName("Notifications")
        public ArrayList<NotificationDTO> listNotifications;
        @SerializedName("Status")
        public String status;
        /**
         * The count arrives as a string, separate from the list's size.
         */
        @SerializedName("NotificationsCount")
        public String NotificationCount;

        public NotificationsResponse() {
        }

    }

    /**
     * Result of getActiveOrders. The three order shapes share ActiveOrdersDTO items and a boxed
     * TotalOrders, which stays null rather than zero when the key is absent, so unboxing it
     * unchecked can throw.
     */
    public static class OrdersResponse {

        @SerializedName("ActiveOrders")
        public ArrayList<ActiveOrdersDTO> listActiveOrders;
        @SerializedName("Status")
        public String status;

        @SerializedName("TotalOrders")
        public Integer TotalOrders;

        public OrdersResponse() {
        }

    }

    /**
     * Result of GetFutureOrders, read from the FutureOrders key.
     */
    public static class FutureOrdersResponse {

        @SerializedName("FutureOrders")
        public ArrayList<ActiveOrdersDTO> listFutureOrders;
        @SerializedName("Status")
        public String status;

        @SerializedName("TotalOrders")
        public Integer TotalOrders;

        public FutureOrdersResponse() {
        }

    }

    /**
     * Result of getPastOrders, read from the PastOrders key.
     */
    public static class PastOrdersResponse {

        @SerializedName("PastOrders")
        public ArrayList<ActiveOrdersDTO> listPastOrders;
        @SerializedName("Status")
        public String status;

        @SerializedName("TotalOrders")
        public Integer TotalOrders;

        public PastOrdersResponse() {
        }

    }

    /**
     * A status and message pair with capitalized keys.
     */
    public static class PromoCodeResponse{
        @SerializedName("Status")
        public String status;
        @SerializedName("Message")
        public String Message;

        public PromoCodeResponse(){}

    }


    public static class PlaceOrderResponse{
        @SerializedName("Status")
        public String status;
        @SerializedName("Message")
        public String Message;
        /**
         * OrderId and dbOrderId come from two separate keys, OrderId and Id, and neither is
         * derived from the other.
         */
        @SerializedName("OrderId")
        public String OrderId;

        @SerializedName("Id")
        public String dbOrderId;

        public PlaceOrderResponse(){}

    }
    /**
     * Result of createPayGUrl: a payment URL and the unique request id returned with it.
     */
    public static class PayGUrlResponse{
        @SerializedName("Status")
        public String Status;

        @SerializedName("Message")
        public String Message;

        @SerializedName("PaymentUrl")
        public String  PaymentUrl;

        @SerializedName("UniqueRequestId")
        public String UniqueRequestId;

        public PayGUrlResponse(){}
    }
    /**
     * Result of getPayGTranasctionStatus; same status, message and URL keys as PayGUrlResponse but
     * without the request id.
     */
    public static class PayGTransactionResponse{
        @SerializedName("Status")
        public String Status;

        @SerializedName("Message")
        public String Message;

        @SerializedName("PaymentUrl")
        public String  PaymentUrl;


        public PayGTransactionResponse(){}
    }
    /**
     * Shared status-and-message result of checkOrderTimings, checkMerchantTimings, both
     * payment-status updates and addRatings.
     */
    public static class updateOrderStatus{
        @SerializedName("Status")
        public String status;
        @SerializedName("Message")
        public String Message;
        public updateOrderStatus(){}

    }
    /**
     * Result of getOrderDetails; OrderDetails is a single object, not a list.
     */
    public static class getOrderDetailsResponse{
        @SerializedName("Status")
        public String status;

        @SerializedName("OrderDetails")
        public OrderDetailsDTO OrderDetails;
        public getOrderDetailsResponse(){}
    }

      /**
       * Result of getOrderId: a status and an OrderId string.
       */
      public static class getOrderId{
        @SerializedName("Status")
        public String status;

        @SerializedName("OrderId")
        public String OrderId;
        public getOrderId(){}
    }
    /**
     * Result of getOffers, with a lowercase status key.
     */
    public static class OffersResponse {

        @SerializedName("Offers")
        public ArrayList<OffersDTO> listOffers;

        @SerializedName("status")
        public String status;

        public OffersResponse() {
        }

    }

    /**
     * Result of checkRefferal; holds only a status, so Gson drops any other key in the reply.
     */
    public static class UpdateProfileResonse{

        public UpdateProfileResonse(){

        }

        @SerializedName("Status")
        public String status;
    }


}
