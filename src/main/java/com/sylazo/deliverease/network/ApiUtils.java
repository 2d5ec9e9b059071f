/*
 * Builds typed Retrofit service proxies for the login, customer and common APIs, each by asking
 * RetrofitClient for a client bound to BASE_URL and calling create on it. Endpoint paths in those
 * interfaces resolve relative to that base.
 */
package com.sylazo.deliverease.network;

import com.sylazo.deliverease.network.services.ICommonService;
import com.sylazo.deliverease.network.services.ICustomerService;
import com.sylazo.deliverease.network.services.ILoginService;

public class ApiUtils {

   public static final String BASE_URL = "https://api.parcelapp.example/Rest/";


    public static ILoginService getLoginService(){
        return RetrofitClient.getClient(BASE_URL).create(ILoginService.class);
    }

    public static ICustomerService getCustomerService(){
        return RetrofitClient.getClient(BASE_URL).create(ICustomerService.class);
    }
    public static ICommonService getCommonService(){
        return RetrofitClient.getClient(BASE_URL).create(ICommonService.class);
    }

}
