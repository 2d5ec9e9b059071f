/*
 * Profile-update payload whose only constructor sets all six fields; with no @SerializedName, Gson
 * would use the field names, such as EmailId, as JSON keys.
 */
package com.sylazo.deliverease.dataModels;

public class EditProfileDTO {

    public String Name;
    public String PhoneNumber;
    public String EmailId;
    public String BirthDay;
    public String Gender;
    public String CustomerId;

    public EditProfileDTO(String Name, String PhoneNumber, String EmailId, String BirthDay, String Gender, String CustomerId) {
        this.Name = Name;
        this.PhoneNumber = PhoneNumber;
        this.EmailId = EmailId;
        this.BirthDay = BirthDay;
        this.Gender = Gender;
        this.CustomerId = CustomerId;

    }
}
