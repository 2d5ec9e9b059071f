/*
 * Holds a parsed city list and keeps one shared copy in a static field. getInstance hands out that
 * copy, creating an empty one only if the field is null; inflateCityListData swaps in a freshly
 * parsed body, so later getInstance calls return it. Cities rows expose their name through
 * getCityName and setCityName, which use the Name field.
 */
package com.sylazo.deliverease.dataModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityListResponseBody {

    /**
     * Created eagerly, so getInstance returns a body with an empty cities list before any data is
     * inflated.
     */
    private static CityListResponseBody instance = new CityListResponseBody();

    @SerializedName("Cities")
    public ArrayList<CityListResponseBody.Cities> cities = new ArrayList<>();

    @SerializedName("Status")
    public String status;

    private String message;

    /**
     * Private so other classes cannot call new and reach the shared object through getInstance
     * instead.
     */
    private CityListResponseBody() {

    }

    public static CityListResponseBody getInstance() {
        if (instance == null) {
            instance = new CityListResponseBody();
        }
        return instance;
    }

    /**
     * Instance method that replaces the static copy, so any existing object can call it; passing
     * null makes the next getInstance build an empty body.
     */
    public void inflateCityListData(CityListResponseBody cityListResponseBody) {
        instance = cityListResponseBody;
    }

    public ArrayList<CityListResponseBody.Cities> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityListResponseBody.Cities> cities) {
        this.cities = cities;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public class Cities {


        @SerializedName("Id")
        public String Id;


        @SerializedName("Name")
        private String Name;

        private String CityId;

        private String CrDate;

        private String ServiceType;

        private String AppType;

        @SerializedName("WebImage")
        private String WebImage;

        private String CityOrder;


        public String getCityOrder() {
            return CityOrder;
        }

        public void setCityOrder(String cityOrder) {
            CityOrder = cityOrder;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }

        public String getCrDate() {
            return CrDate;
        }

        public void setCrDate(String crDate) {
            CrDate = crDate;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String serviceType) {
            ServiceType = serviceType;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCityName() {
            return Name;
        }

        public void setCityName(String cityName) {
            Name = cityName;
        }

        public String getAppType() {
            return AppType;
        }

        public void setAppType(String appType) {
            AppType = appType;
        }

        public String getWebImage() {
            return WebImage;
        }

        public void setWebImage(String webImage) {
            WebImage = webImage;
        }
    }
}
