/*
 * Plain holder for an app-settings reply: a status, a message and a list of Settings rows whose
 * flags are all strings. No field carries @SerializedName, so Gson with its default naming matches
 * JSON keys to the field names exactly, including their capital letters.
 */
package com.sylazo.deliverease.dataModels;

import java.util.ArrayList;

public class AppSettingsResponse {

    public String Status;
    /**
     * The field shares its name with the inner class; Java keeps type names and field names apart,
     * so both compile and the getter returns this list.
     */
    public ArrayList<Settings> Settings;
    public String Message;

    public void setStatus(String Status){
        this.Status = Status;
    }
    public String getStatus(){
        return this.Status;
    }
    public void setSettings(ArrayList<Settings> Settings){
        this.Settings = Settings;
    }
    public ArrayList<Settings> getSettings(){
        return this.Settings;
    }
    public void setMessage(String Message){
        this.Message = Message;
    }
    public String getMessage(){
        return this.Message;
    }


    /**
     * A non-static inner class, so creating one with new needs an enclosing AppSettingsResponse
     * instance.
     */
    public class Settings{
        public String Id;
        public String FutureOrders;
        public String MultiOrders;
        public String CodStatus;

        public void setFutureOrders(String FutureOrders){
            this.FutureOrders = FutureOrders;
        }
        public String getFutureOrders(){
            return this.FutureOrders;
        }
        public void setId(String Id){
            this.Id = Id;
        }
        public String getId(){
            return this.Id;
        }
        public void setMultiOrders(String MultiOrders){
            this.MultiOrders = MultiOrders;
        }
        public String getMultiOrders(){
            return this.MultiOrders;
        }
        public void setCodStatus(String CodStatus){
            this.CodStatus = CodStatus;
        }
        public String getCodStatus(){
            return this.CodStatus;
        }
    }
}
