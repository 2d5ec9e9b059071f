/*
 * Overrides only the parent dialog's server time check. The chosen time, the order type and the
 * current city id go to the order timings endpoint, and the reply decides the next screen. mType
 * is a public field that this class never sets, and it is handed on unchanged to the pickup
 * screen.
 */
package com.sylazo.deliverease.app.activities.main;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.activities.merchant.MerchantFragment;
import com.sylazo.deliverease.app.activities.merchant.ScheduleOrderNew;
import com.sylazo.deliverease.app.activities.pickup.PickUpNew;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "order now / order later" dialog of a category or a door-to-door order: the dialog of
 * ScheduleOrderNew, but the chosen time is checked against the city's service timings and leads
 * to the merchant list (StoreToDoor) or the pickup screen (DoorToDoor).
 */
public class ScheduleOrder extends ScheduleOrderNew {
    public int iPosition;
    public String mType;
    private final Context context;

    public ScheduleOrder(Context context) {
        super(context, null, false, 0);
        // Kept in this class's own field because the restriction dialog built in the asynchronous
        // callback needs a Context.
        this.context = context;
    }

    @Override
    protected void checkServertime(String tim, final String orderType) {
        JsonObject params = new JsonObject();
        // The city comes from the inherited mCityDetails, so it must be set before the check runs.
        params.addProperty("CityId", mCityDetails.strId);
        params.addProperty("Date", tim);
        params.addProperty("Type", orderType);
        Log.d("checkServertime", params.toString());
        ApiUtils.getCustomerService().checkOrderTimings(params).enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                if (response.isSuccessful()) {
                    // The status is compared as a string, so only "200" counts as an allowed time.
                    // Any other status shows the server's Message in an OrderTimeRestriction
                    // dialog.
                    if (response.body().status.equalsIgnoreCase("200")) {
                        // The type is compared ignoring case, so "storetodoor" also opens the
                        // merchant list, with the inherited city and category. Any other type, for
                        // example "DoorToDoor", goes to the pickup screen.
                        if ("StoreToDoor".equalsIgnoreCase(orderType)) {
                            AppController.SharedInstance().getAppNavigationListener().pushFragment(new MerchantFragment(mCityDetails, CategoryName, CategoryId));
                        } else {
                            AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew(mType));
                        }
                    } else {
                        new OrderTimeRestriction(context, response.body().Message).showDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {

            }
        });
    }
}
