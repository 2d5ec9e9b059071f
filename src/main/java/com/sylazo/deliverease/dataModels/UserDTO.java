/*
 * Holds a single int field, strEmail, which has no annotation and defaults to 0.
 */
package com.sylazo.deliverease.dataModels;

public class UserDTO {

    public int strEmail;


}
