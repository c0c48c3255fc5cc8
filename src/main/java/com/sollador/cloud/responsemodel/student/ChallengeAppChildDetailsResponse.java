/*
 * Holds one student's profile, filled from JSON by Gson through the @SerializedName keys, and
 * carries it between Android components as a Parcelable. writeToParcel flattens fifteen strings
 * and one list in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in exactly that order. The subscription list is nested by handing each element to
 * ChallengeAppSubscriptionDetails' own parcel methods. Getters and setters read and write the
 * fields directly with no checks, so any field may be null after parsing or unparcelling.
 */
package com.sollador.cloud.responsemodel.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeAppChildDetailsResponse implements Parcelable {

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
     * only allocates an array of the given size whose slots are all null.
     */
    public static final Creator<ChallengeAppChildDetailsResponse> CREATOR = new Creator<ChallengeAppChildDetailsResponse>() {
        @Override
        public ChallengeAppChildDetailsResponse createFromParcel(Parcel in) {
            return new ChallengeAppChildDetailsResponse(in);
        }

        @Override
        public ChallengeAppChildDetailsResponse[] newArray(int size) {
            return new ChallengeAppChildDetailsResponse[size];
        }
    };
    /**
     * Bound to the JSON key "student_id", not "id", so a payload that sends only "id" leaves this
     * field null.
     */
    @SerializedName("student_id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    @SerializedName("email")
    private String email;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("addressline1")
    private String addressLine1;

    @SerializedName("addressline2")
    private String addressLine2;

    @SerializedName("school_name")
    private String schoolName;

    @SerializedName("parent_name")
    private String parentName;

    @SerializedName("parent_mobile")
    private String parent_mobile;

    @SerializedName("parent_email")
    private String parentEmail;

    /**
     * Bound to the key "Subsciption" exactly as spelled; a payload using any other spelling leaves
     * the list null.
     */
    @SerializedName("Subsciption")
    private List<ChallengeAppSubscriptionDetails> subscription;

    @SerializedName("region")
    private String region;

    @SerializedName("pincode")
    private String pinCode;

    /**
     * Reads the values in the same sequence writeToParcel writes them; adding, removing or
     * reordering a field on one side only shifts every later value, for example region would
     * receive the first pinCode string.
     */
    public ChallengeAppChildDetailsResponse(Parcel in) {
        id = in.readString();
        username = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        countryCode = in.readString();
        mobile = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        schoolName = in.readString();
        parentName = in.readString();
        parent_mobile = in.readString();
        parentEmail = in.readString();
        // Rebuilds the list through ChallengeAppSubscriptionDetails.CREATOR; if null was written
        // for the list, this yields null rather than an empty list.
        subscription = in.createTypedArrayList(ChallengeAppSubscriptionDetails.CREATOR);
        region = in.readString();
        pinCode = in.readString();
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }
    public String getCountryCode() {
        return countryCode;
    }


    public String getEmail() {
        return email;
    }


    public String getFirstname() {
        return firstname;
    }


    public String getId() {
        return id;
    }


    public String getLastname() {
        return lastname;
    }


    public String getMobile() {
        return mobile;
    }


    public String getParentEmail() {
        return parentEmail;
    }


    public String getParentName() {
        return parentName;
    }


    public String getParent_mobile() {
        return parent_mobile;
    }


    public String getPinCode() {
        return pinCode;
    }


    public String getRegion() {
        return region;
    }


    public String getSchoolName() {
        return schoolName;
    }


    /**
     * Returns the stored list itself, so changes made by the caller are seen by this object and by
     * later parcelling.
     */
    public List<ChallengeAppSubscriptionDetails> getSubscription() {
        return subscription;
    }


    public String getUsername() {
        return username;
    }


    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public void setEmail(String email) {
        this.email = email;
    }


    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setLastname(String lastname) {
        this.lastname = lastname;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public void setParentEmail(String parentEmail) {
        this.parentEmail = parentEmail;
    }


    public void setParentName(String parentName) {
        this.parentName = parentName;
    }


    public void setParent_mobile(String parent_mobile) {
        this.parent_mobile = parent_mobile;
    }


    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }


    public void setRegion(String region) {
        this.region = region;
    }


    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }


    public void setSubscription(List<ChallengeAppSubscriptionDetails> subscription) {
        this.subscription = subscription;
    }


    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Fields go out in the same order the Parcel constructor reads them, with the list written
     * between parentEmail and region; keep both methods in step when editing either.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(countryCode);
        dest.writeString(mobile);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(schoolName);
        dest.writeString(parentName);
        dest.writeString(parent_mobile);
        dest.writeString(parentEmail);
        // Writes the list length and then each element through its own writeToParcel; a null list
        // is written as a marker that the constructor turns back into null.
        dest.writeTypedList(subscription);
        dest.writeString(region);
        dest.writeString(pinCode);
    }
}
