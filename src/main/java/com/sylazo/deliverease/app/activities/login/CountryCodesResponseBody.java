/*
 * Holds the country code list as one shared instance, together with message and status strings,
 * and defines the Countries entry, whose name, code, short code and flag are all strings.
 * getInstance returns the shared object, and inflateCityListData swaps in another, such as one
 * parsed from a response. Countries.clone makes an independent copy by writing the entry to JSON
 * with Gson and reading it back.
 */
package com.sylazo.deliverease.app.activities.login;

import com.google.gson.Gson;

import java.util.ArrayList;

// Please use it as Model Data

public class CountryCodesResponseBody {

    /**
     * Created when the class loads, so getInstance only builds a new object if this field has been
     * set to null.
     */
    private static CountryCodesResponseBody instance = new CountryCodesResponseBody();

    /**
     * Public, and read directly by the selection adapter.
     */
    public ArrayList<Countries> Countries = new ArrayList<>();
    private String Message;
    private String Status;

    private CountryCodesResponseBody() {

    }


    public static CountryCodesResponseBody getInstance() {
        if (instance == null) {
            instance = new CountryCodesResponseBody();
        }
        return instance;
    }

    public void inflateCityListData(CountryCodesResponseBody data) {
        // Assigns the static field, so later getInstance calls return data, while references
        // already held keep the old object and the receiver's own fields stay unchanged.
        this.instance = data;
    }



    public ArrayList<Countries> getCountries() {
        return Countries;
    }

    public void setCountries(ArrayList<Countries> data) {
        this.Countries = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }


    public class Countries {
        private String CountryCode;
        private String CountryFlag;
        private String CountryName;
        private String CountryShortCode;

        public String getCountryFlag() {
            return CountryFlag;
        }

        public void setCountryFlag(String countryFlag) {
            CountryFlag = countryFlag;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public void setCountryCode(String countryCode) {
            CountryCode = countryCode;
        }

        public String getCountryShortCode() {
            return CountryShortCode;
        }

        public void setCountryShortCode(String countryShortCode) {
            CountryShortCode = countryShortCode;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String countryName) {
            CountryName = countryName;
        }

        @Override
        public Countries clone() {
            Countries copy = new Countries();

            Gson gson = new Gson();
            // The JSON round trip yields a new object with equal field values, so edits to the
            // copy don't reach the original.
            copy = gson.fromJson(gson.toJson(this), Countries.class);
            return copy;
        }

        @Override
        public String toString() {
            return "ClassPojo [countryFlag = " + CountryFlag + ", countryCode = " + CountryCode + ", countryShortCode = " + CountryShortCode + ", countryName = " + CountryName + "]";
        }
    }

}
