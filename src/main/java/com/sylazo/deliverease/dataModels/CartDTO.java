package com.sylazo.deliverease.dataModels;

/**
 * Groups a merchant, a pick-drop entry, type strings and a false-by-default isExpand flag.
 */
public class CartDTO {
    public MerchantDTO objMerchant;
    public PickDropDTO objPickDrop;
    public String strType;
    public String RunnerVehicleType;
    public boolean isExpand;
}
