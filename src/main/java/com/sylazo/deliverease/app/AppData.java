/*
 * Keeps the app's session and order state in one process-wide instance backed by the
 * SharedPreferences that AppController supplies, with most stored values mirrored in public
 * fields. Setters write the field, put it under a fixed key and commit at once; getters reload the
 * field from preferences when the key exists and otherwise return whatever the field already
 * holds. The cart is stored as a single JSON array of CartDTO entries, which setCartData,
 * updateCart and deleteCart read and rewrite whole. Logout and clearCart remove stored keys and
 * blank the address fields held on AppController, and decodeToken maps the login token's middle
 * segment into a TokenDTO.
 */
package com.sylazo.deliverease.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.TokenDTO;
import com.sylazo.deliverease.dataModels.UserDTO;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppData {
    /**
     * Created on the first SharedInstance call and returned on every later call.
     */
    private static AppData mInstance;
    /**
     * Preference keys are fixed strings; renaming one means values saved under the old key are no
     * longer read back.
     */
    private static final String sstrToken = "c1wgv8x51T";
    private static final String sstrCartData = "rNjvBXtPe2";
    private static final String sstrOrderType = "r7LfwWYZNO";
    private static final String sstrOrderDate = "DoiHncxKgT";
    private static final String sstrCity = "bpEK81ykpJ";
    private static final String sstrCurrentLocation = "58JfgEQHuK";
    public UserDTO mUserDTO;
    public String mstrToken;
    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;
    public String mstrCartData;
    public CartDTO mDropOff = new CartDTO();
    /**
     * Set by setCartData to the number of entries before the new one is added; stays 0 when the
     * cart already ends in a drop-off.
     */
    public int mCartCount;
    public String mstrOrderType;
    public String mstrOrderDate;
    public String mstrProfileDetails;
    private static final String sstrProfileDetails = "kQsBXkTbaf";
    public String mstrCity;
    private static final String sstrUserNumber = "Xrmw19fIVn";
    public String mstrUserNumber;
    private static final String sstrUserEmail = "QAhImTia80";
    public String mstrUserEmail;
    private static final String sstrUserName = "EM62AiKCQC";
    public String mstrUserName;
    public String mstrCurrentLocation;
    private static final String sstrCustomerId = "Fn3U1FWrgT";
    public String mstrCustomerId;
    private static final String sstrOrderId = "2MnGwq7ObT";
    public String mstrOrderId;
    private static final String sstrVehecleTpe = "VpqeMpRhtx";
    public String mstrvehicleType;

    private static final String sstrCurrentLocationId = "TRvLh6tDOX";
    public String mstrCurrentLocationId;

    private static final String sstrCurrentLocationtodisplay = "BLXvriGTPq";
    public String mstrCurrentLocationtodisplay;


    /**
     * AppController's preferences must be available before the first SharedInstance call, because
     * they are read here and the saved token is loaded right away.
     */
    private AppData() {
        mPrefs = AppController.SharedInstance().GetShardPreferences();
        // This one editor is shared by every setter and remover until clearCart replaces it.
        mEditor = mPrefs.edit();
        mEditor.apply();
        RetrieveUserDataIfExists();
    }

    /**
     * Returns true only when the token key exists, even if the stored value is empty; otherwise
     * mstrToken keeps whatever is in memory.
     */
    public boolean RetrieveUserDataIfExists() {
        boolean bResult = false;

        if (mPrefs.contains(sstrToken)) {
            mstrToken = mPrefs.getString(sstrToken, "");
            bResult = true;
        }

        return bResult;
    }

    public static AppData SharedInstance() {
        if (mInstance == null) {
            mInstance = new AppData();
        }
        return mInstance;
    }

    /**
     * A null token is ignored, so the previous token stays in memory and in storage.
     */
    public void LoginSuccessUser(String strToken) {
        if (strToken != null) {
            mstrToken = strToken;
            UpdateUserData();
        }
    }

    public void UpdateUserData() {
        if (mstrToken != null) {
            mEditor.putString(sstrToken, mstrToken);
        }
        // Commit runs even when nothing was put, so any edits already queued on the shared editor
        // are written too.
        mEditor.commit();
    }

    /**
     * Parses the stored array and appends mCartDTO, except that a MERCHANT entry whose merchant id
     * is already present replaces that entry's objMerchant instead. For example, with stored
     * [MERCHANT m1, PICKUP], adding MERCHANT m1 updates the first entry, mCartCount becomes 2 and
     * the array keeps two entries. strType must be set, and for merchants objMerchant.strId as
     * well.
     */
    public void setCartData(CartDTO mCartDTO, Context context, Boolean isExisting) {
        mCartCount = 0;
        // With no stored key the in-memory string is parsed instead; after clearCart or Logout it
        // is null, Gson returns null and an empty list is used.
        if (mPrefs.contains(sstrCartData)) {
            mstrCartData = mPrefs.getString(sstrCartData, null);
        }
        ArrayList<CartDTO> cartList = new Gson().fromJson(mstrCartData,
                new TypeToken<ArrayList<CartDTO>>() {
                }.getType());
        if (cartList == null) {
            cartList = new ArrayList<>();
        }

        boolean isProductInCart = false;

        if (mCartDTO.strType.equals("MERCHANT")) {
            for (CartDTO mCart : cartList) {
                if (mCart.objMerchant != null) {
                    if (mCart.objMerchant.strId.equals(mCartDTO.objMerchant.strId)) {
                        mCart.objMerchant = mCartDTO.objMerchant;
                        isProductInCart = true;
                    }
                }
            }
        }

        // A drop-off entry closes the cart; nothing more is added after it
        if (cartList.size() > 0) {
            // Nothing is written on this path, so a merchant update made in the loop above is not
            // saved either.
            CartDTO mCart = cartList.get(cartList.size() - 1);
            if (mCart.strType.equals("DROP_OFF")) {
                return;
            }
        }


        // Counted before the add, so it excludes the entry being added.
        mCartCount = cartList.size();

        if (!isProductInCart) {
            cartList.add(mCartDTO);
        }
        mstrCartData = new Gson().toJson(cartList);
        if (mstrCartData != null) {
            mEditor.putString(sstrCartData, mstrCartData);
        }
        mEditor.commit();
    }

    /**
     * Returns null when no cart has been stored, so callers have to handle a null list.
     */
    public ArrayList<CartDTO> getCartData() {
        if (mPrefs.contains(sstrCartData)) {
            mstrCartData = mPrefs.getString(sstrCartData, null);
        }
        ArrayList<CartDTO> cartList = new Gson().fromJson(mstrCartData,
                new TypeToken<ArrayList<CartDTO>>() {
                }.getType());

        return cartList;
    }

    /**
     * A MERCHANT entry with an empty inventory is removed at index, one with items replaces it,
     * PICKUP replaces it and any other type removes it. A cart must already be stored and index
     * must be inside it.
     */
    public void updateCart(CartDTO mCartDTO, int index) {
        if (mPrefs.contains(sstrCartData)) {
            mstrCartData = mPrefs.getString(sstrCartData, null);
        }
        ArrayList<CartDTO> cartList = new Gson().fromJson(mstrCartData,
                new TypeToken<ArrayList<CartDTO>>() {
                }.getType());

        if (mCartDTO.strType.equals("MERCHANT")) {
            if (mCartDTO.objMerchant.listInventory.size() == 0) {
                cartList.remove(index);
            } else {
                cartList.set(index, mCartDTO);
            }
        } else if (mCartDTO.strType.equals("PICKUP")) {
            cartList.set(index, mCartDTO);
        } else {
            cartList.remove(index);
        }
        mstrCartData = new Gson().toJson(cartList);
        if (mstrCartData != null) {
            mEditor.putString(sstrCartData, mstrCartData);
        }
        mEditor.commit();
    }


    /**
     * Stores the caller's already edited list as is, replacing the whole stored array.
     */
    public void deleteCart(ArrayList<CartDTO> cartDTOArrayList, int index) {
        mstrCartData = new Gson().toJson(cartDTOArrayList);
        if (mstrCartData != null) {
            mEditor.putString(sstrCartData, mstrCartData);
        }
        mEditor.commit();
    }

    /**
     * A null argument clears the field but leaves the old stored value, so the matching getter
     * then reads that older value back; the other setters behave the same way.
     */
    public void setOrderDetails(String orderType, String orderDate) {
        mstrOrderType = orderType;
        mstrOrderDate = orderDate;
        if (mstrOrderType != null) {
            mEditor.putString(sstrOrderType, mstrOrderType);
        }
        if (mstrOrderDate != null) {
            mEditor.putString(sstrOrderDate, mstrOrderDate);
        }
        mEditor.commit();
    }

    public String getOrderTtpe() {
        if (mPrefs.contains(sstrOrderType)) {
            mstrOrderType = mPrefs.getString(sstrOrderType, null);
        }
        return mstrOrderType;
    }

    public String getOrderDate() {
        if (mPrefs.contains(sstrOrderDate)) {
            mstrOrderDate = mPrefs.getString(sstrOrderDate, null);
        }
        return mstrOrderDate;
    }

    public void setCity(CityDTO value) {
        // Gson turns a null city into the text "null", which getCity parses back to null.
        mstrCity = new Gson().toJson(value);
        if (mstrCity != null) {
            mEditor.putString(sstrCity, mstrCity);
        }
        mEditor.commit();
    }

    public CityDTO getCity() {
        if (mPrefs.contains(sstrCity)) {
            mstrCity = mPrefs.getString(sstrCity, null);
        }

        // Returns null when neither a stored nor an in-memory city exists.
        CityDTO city = new Gson().fromJson(mstrCity, new TypeToken<CityDTO>() {
        }.getType());
        return city;
    }

    public void setCustomerId(String id) {
        mstrCustomerId = id;
        if (mstrCustomerId != null) {
            mEditor.putString(sstrCustomerId, mstrCustomerId);
        }
        mEditor.commit();
    }

    public String getCustomerId() {
        if (mPrefs.contains(sstrCustomerId)) {
            mstrCustomerId = mPrefs.getString(sstrCustomerId, null);
        }
        return mstrCustomerId;
    }

    public void setOrderId(String id) {
        mstrOrderId = id;
        if (mstrOrderId != null) {
            mEditor.putString(sstrOrderId, mstrOrderId);
        }
        mEditor.commit();
    }

    public String getOrderId() {
        if (mPrefs.contains(sstrOrderId)) {
            mstrOrderId = mPrefs.getString(sstrOrderId, null);
        }
        return mstrOrderId;
    }

    public void setVehicleType(String type) {
        mstrvehicleType = type;
        if (mstrvehicleType != null) {
            mEditor.putString(sstrVehecleTpe, mstrvehicleType);
        }
        mEditor.commit();
    }

    public String getVehicleType() {
        if (mPrefs.contains(sstrVehecleTpe)) {
            mstrvehicleType = mPrefs.getString(sstrVehecleTpe, null);
        }
        return mstrvehicleType;
    }

    public void setUserNumber(String number) {
        mstrUserNumber = number;
        if (mstrUserNumber != null) {
            mEditor.putString(sstrUserNumber, mstrUserNumber);
        }
        mEditor.commit();
        mEditor.apply();
    }

    public String getUserNumber() {
        if (mPrefs.contains(sstrUserNumber)) {
            mstrUserNumber = mPrefs.getString(sstrUserNumber, null);
        }
        return mstrUserNumber;
    }

    public void setUserEmail(String email) {
        mstrUserEmail = email;
        if (mstrUserEmail != null) {
            mEditor.putString(sstrUserEmail, mstrUserEmail);
        }
        mEditor.commit();
        mEditor.apply();
    }

    public String getUserEmail() {
        if (mPrefs.contains(sstrUserEmail)) {
            mstrUserEmail = mPrefs.getString(sstrUserEmail, null);
        }
        return mstrUserEmail;
    }

    public void setUserName(String name) {
        mstrUserName = name;
        if (mstrUserName != null) {
            mEditor.putString(sstrUserName, mstrUserName);
        }
        mEditor.commit();
        mEditor.apply();
    }

    public String getUserName() {
        if (mPrefs.contains(sstrUserName)) {
            mstrUserName = mPrefs.getString(sstrUserName, null);
        }
        return mstrUserName;
    }

    /**
     * Changing the location also drops the saved city, so getCity returns null until setCity runs
     * again; the removal is written by apply.
     */
    public void setCurrentLocation(String value) {
        mstrCurrentLocation = value;
        if (mstrCurrentLocation != null) {
            mEditor.putString(sstrCurrentLocation, mstrCurrentLocation);
        }
        mEditor.commit();
        mEditor.remove(sstrCity);
        mstrCity = null;
        mEditor.apply();
    }




    public String getCurrentLocation() {
        if (mPrefs.contains(sstrCurrentLocation)) {
            mstrCurrentLocation = mPrefs.getString(sstrCurrentLocation, null);
        }
        return mstrCurrentLocation;
    }
    /**
     * Resets the saved city in the same way as setCurrentLocation.
     */
    public void setCurrentLocationID(String value) {
        mstrCurrentLocationId = value;
        if (mstrCurrentLocationId != null) {
            mEditor.putString(sstrCurrentLocationId, mstrCurrentLocationId);
        }
        mEditor.commit();
        mEditor.remove(sstrCity);
        mstrCity = null;
        mEditor.apply();
    }
    public String getCurrentLocationId() {
        if (mPrefs.contains(sstrCurrentLocationId)) {
            mstrCurrentLocationId = mPrefs.getString(sstrCurrentLocationId, null);
        }
        return mstrCurrentLocationId;
    }


    /**
     * Resets the saved city in the same way as setCurrentLocation.
     */
    public void setCurrentLocationtodisplay(String value) {
        mstrCurrentLocationtodisplay = value;
        if (mstrCurrentLocationtodisplay != null) {
            mEditor.putString(sstrCurrentLocationtodisplay, mstrCurrentLocationtodisplay);
        }
        mEditor.commit();
        mEditor.remove(sstrCity);
        mstrCity = null;
        mEditor.apply();
    }
    public String getCurrentLocationtodisplay() {
        if (mPrefs.contains(sstrCurrentLocationtodisplay)) {
            mstrCurrentLocationtodisplay = mPrefs.getString(sstrCurrentLocationtodisplay, null);
        }
        return mstrCurrentLocationtodisplay;
    }

    /**
     * Clears the cart, addresses and order schedule first, then removes token, cart, city and
     * current location. Customer id, user name, number and email, order id, vehicle type and the
     * location id and display values stay stored.
     */
    public void Logout() {
        clearCart();

        mstrToken = null;
        mstrCartData = null;
        mstrCity = null;
        mstrCurrentLocation = null;

        mEditor.remove(sstrToken);
        mEditor.remove(sstrCartData);
        mEditor.remove(sstrCity);
        mEditor.remove(sstrCurrentLocation);
        mEditor.apply();
    }

    public void clearCart() {
        // Replaces the shared editor that all later setters use.
        mEditor = mPrefs.edit();
        mEditor.remove(sstrCartData);
        clearAddress();
        clearOrderSchedule();
        mstrCartData = null;
        mEditor.apply();
    }

    /**
     * Resets the pickup and drop-off fields on AppController to empty strings rather than null.
     */
    public void clearAddress() {
        AppController.getInstance().currentaddnewAddress = "";
        AppController.getInstance().currentpickupName = "";
        AppController.getInstance().currentpickupNumber = "";
        AppController.getInstance().currentdropName = "";
        AppController.getInstance().currentdropNumber = "";
        AppController.getInstance().currentpickupAddress = "";
        AppController.getInstance().currentdropoffAddress = "";
        AppController.getInstance().currentdropofflat = "";
        AppController.getInstance().currentdropofflong = "";
        AppController.getInstance().currentpickuplat = "";
        AppController.getInstance().currentpickuplong = "";
        AppController.getInstance().currentpickupItem = "";
        AppController.getInstance().currentpickupWeight = "";
        AppController.getInstance().currentpickupLeght = "";
        AppController.getInstance().currentpickupSpecInstr = "";
        AppController.getInstance().CurrentPickupAddresId = "";
    }

    public void clearOrderSchedule() {
        mEditor.remove(sstrOrderType);
        mEditor.remove(sstrOrderDate);
        // Set to empty strings, so with the keys removed getOrderTtpe and getOrderDate return ""
        // until setOrderDetails runs again.
        mstrOrderType = "";
        mstrOrderDate = "";
        mEditor.apply();
    }

    // Reads the payload part of a JWT into a TokenDTO
    public TokenDTO decodeToken(String strToken) {
        // A null token reports a logout to AppController and returns null. Any other token must
        // contain at least one dot, since split[1] is read before the try.
        TokenDTO mToken = null;
        if (strToken != null) {
            String[] split = strToken.split("\\.");
            // Created before parsing, so a payload that fails to parse yields this empty TokenDTO
            // rather than null.
            mToken = new TokenDTO();
            byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
            try {
                // The decoded payload is parsed by org.json, then parsed again by Gson's
                // JsonParser, and only then mapped onto TokenDTO fields.
                JSONObject jsonObject = new JSONObject(new String(data));
                JsonParser jsonParser = new JsonParser();
                JsonObject gsonObject = (JsonObject) jsonParser.parse(jsonObject.toString());
                mToken = new Gson().fromJson(gsonObject, TokenDTO.class);
            } catch (Exception e) {
            }
        } else {
            AppController.SharedInstance().onUserLoggedOut();
            return null;
        }
        return mToken;
    }

    /**
     * Subscribes to the "Notifications" topic and fetches the instance id token asynchronously,
     * passing it to SaveTokenInDatabase on success; no failure listener is attached, so a failed
     * fetch passes nothing on.
     */
    public void SubscribeFromTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("Notifications");
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String newToken = instanceIdResult.getToken();
                SaveTokenInDatabase(newToken);
            }
        });
    }

    public void SaveTokenInDatabase(String refreshedToken) {

    }
}
