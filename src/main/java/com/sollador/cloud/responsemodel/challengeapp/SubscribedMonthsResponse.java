/*
 * Implements Parcelable with no state: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so a round trip always yields a fresh empty object and takes no space in the
 * parcel.
 */
package com.sollador.cloud.responsemodel.challengeapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subscribed month of an AgentSubscriptionCountResponse, which writes it inline with
 * writeToParcel and reads it back through CREATOR. No caller in the tree reads any of its values
 * yet, so it declares none and parcels nothing.
 */
public class SubscribedMonthsResponse implements Parcelable {

    public static final Creator<SubscribedMonthsResponse> CREATOR = new Creator<SubscribedMonthsResponse>() {
        @Override
        public SubscribedMonthsResponse createFromParcel(Parcel in) {
            return new SubscribedMonthsResponse(in);
        }

        @Override
        public SubscribedMonthsResponse[] newArray(int size) {
            return new SubscribedMonthsResponse[size];
        }
    };

    /**
     * Must keep reading exactly what writeToParcel writes, so any added field has to appear in
     * both methods in the same order.
     */
    protected SubscribedMonthsResponse(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
