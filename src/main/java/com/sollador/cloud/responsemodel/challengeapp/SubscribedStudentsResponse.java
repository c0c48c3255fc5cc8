/*
 * Parcelable with no state: nothing is written or read, so each round trip gives a new empty
 * object and leaves the parcel position unchanged.
 */
package com.sollador.cloud.responsemodel.challengeapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subscribed student of a DistributorPackageResponse, which writes it inline with
 * writeToParcel and reads it back with the static createFromParcel. No caller in the tree reads
 * any of its values yet, so it declares none and parcels nothing.
 */
public class SubscribedStudentsResponse implements Parcelable {

    public static final Creator<SubscribedStudentsResponse> CREATOR = new Creator<SubscribedStudentsResponse>() {
        @Override
        public SubscribedStudentsResponse createFromParcel(Parcel in) {
            return new SubscribedStudentsResponse(in);
        }

        @Override
        public SubscribedStudentsResponse[] newArray(int size) {
            return new SubscribedStudentsResponse[size];
        }
    };

    /**
     * Reads nothing, to match the empty writeToParcel, and any added field must be read here in
     * the order it is written.
     */
    protected SubscribedStudentsResponse(Parcel in) {
    }

    /**
     * Reads one student from the current parcel position, as CREATOR does.
     */
    public static SubscribedStudentsResponse createFromParcel(Parcel in) {
        // Delegates to CREATOR, so the static helper and the framework path build objects the same
        // way and cannot drift apart.
        return CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
