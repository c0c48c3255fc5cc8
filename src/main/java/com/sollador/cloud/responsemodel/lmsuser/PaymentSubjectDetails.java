/*
 * Gson fills modeName from JSON, and the Parcelable half lets the object be copied between Android
 * components by writing and reading that one string.
 */
package com.sollador.cloud.responsemodel.lmsuser;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A subject of a paid plan in the payment history. UserPaymentHistoryResponse writes each one
 * inline with writeToParcel and reads it back through CREATOR, so the two must stay in step.
 */
public class PaymentSubjectDetails implements Parcelable {

    @SerializedName("mode_name")
    private String modeName;

    public PaymentSubjectDetails() {
    }

    /**
     * Rebuilds the object from a parcel; the single readString must match the single writeString
     * in writeToParcel, and a null that was written comes back as null.
     */
    protected PaymentSubjectDetails(Parcel in) {
        modeName = in.readString();
    }

    public static final Creator<PaymentSubjectDetails> CREATOR = new Creator<PaymentSubjectDetails>() {
        @Override
        public PaymentSubjectDetails createFromParcel(Parcel in) {
            return new PaymentSubjectDetails(in);
        }

        @Override
        public PaymentSubjectDetails[] newArray(int size) {
            return new PaymentSubjectDetails[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modeName);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    public String getModeName() {
        return modeName;
    }
}
