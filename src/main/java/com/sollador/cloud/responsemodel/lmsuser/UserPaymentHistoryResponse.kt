/*
 * Holds one payment-history record that Gson builds from snake_case JSON keys, and lets it pass
 * between Android components as a Parcelable. The Parcel constructor reads back exactly what
 * writeToParcel writes, in the same order: twenty-two nullable strings, then a presence flag for
 * the subjects list, its size, and each element through PaymentSubjectDetails.CREATOR. Moving,
 * adding or removing a field means changing both methods together, or every later value is read
 * into the wrong property.
 */
package com.sollador.cloud.responsemodel.lmsuser

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every scalar value, amounts and dates included, is kept as a nullable String exactly as it was
 * parsed, so nothing here checks numbers or date formats.
 */
data class UserPaymentHistoryResponse(

    @SerializedName("id"                    ) val id                  : String?,
    @SerializedName("app_id"                ) val appId               : String?,
    @SerializedName("phone_id"              ) val phoneId             : String?,
    @SerializedName("content_app_id"        ) val contentAppId        : String?,
    @SerializedName("user_id"               ) val userId              : String?,
    @SerializedName("org_id"                ) val orgId               : String?,
    @SerializedName("order_id"              ) val orderId             : String?,
    @SerializedName("auto_renew"            ) val autoRenew           : String?,
    @SerializedName("external_verify"       ) val externalVerify      : String?,
    @SerializedName("os_type"               ) val osType              : String?,
    @SerializedName("pay_status"            ) val payStatus           : String?,
    @SerializedName("created"               ) val created             : String?,
    @SerializedName("plan_name"             ) val planName            : String?,
    @SerializedName("division_id"           ) val divisionId          : String?,
    @SerializedName("plan_duration"         ) val planDuration        : String?,
    @SerializedName("amount"                ) val amount              : String?,
    @SerializedName("offer_amount"          ) val offerAmount         : String?,
    @SerializedName("amount_paid"           ) val amountPaid          : String?,
    @SerializedName("expires"               ) val expires             : String?,
    @SerializedName("division_name"         ) val divisionName        : String?,
    @SerializedName("division_start_date"   ) val divisionStartDate   : String?,
    @SerializedName("division_end_date"     ) val divisionEndDate     : String?,
    @SerializedName("subjects"              ) val subjects            : List<PaymentSubjectDetails>?

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then size and items; absent list stays null
        if (parcel.readInt() != 0) {
            // The size is read only after a nonzero flag; for example, flag 1 and size 3 read
            // three subjects in order, while size 0 gives an empty list, which stays distinct from
            // a null one.
            val size = parcel.readInt()
            ArrayList<PaymentSubjectDetails>(size).apply {
                repeat(size) {
                    add(PaymentSubjectDetails.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(appId)
        parcel.writeString(phoneId)
        parcel.writeString(contentAppId)
        parcel.writeString(userId)
        parcel.writeString(orgId)
        parcel.writeString(orderId)
        parcel.writeString(autoRenew)
        parcel.writeString(externalVerify)
        parcel.writeString(osType)
        parcel.writeString(payStatus)
        parcel.writeString(created)
        parcel.writeString(planName)
        parcel.writeString(divisionId)
        parcel.writeString(planDuration)
        parcel.writeString(amount)
        parcel.writeString(offerAmount)
        parcel.writeString(amountPaid)
        parcel.writeString(expires)
        parcel.writeString(divisionName)
        parcel.writeString(divisionStartDate)
        parcel.writeString(divisionEndDate)
        // Copying the property to a local lets the null check smart-cast it to a non-null list.
        val subjects = this.subjects
        if (subjects != null) {
            // The reader only tests the flag for nonzero, so 1 marks that a size and items follow.
            parcel.writeInt(1)
            parcel.writeInt(subjects.size)
            for (subject in subjects) {
                // Each element is written inline with no type marker, which is why the constructor
                // must rebuild them through PaymentSubjectDetails.CREATOR directly.
                subject.writeToParcel(parcel, 0)
            }
        } else {
            // A null list writes just this flag, so no size follows and the reader stops here.
            parcel.writeInt(0)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes it the static CREATOR field that Parcelable unmarshalling
    // looks up by name.
    companion object CREATOR : Parcelable.Creator<UserPaymentHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): UserPaymentHistoryResponse {
            return UserPaymentHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserPaymentHistoryResponse?> {
            // Returns an array of the requested size filled with nulls, for callers unparcelling
            // arrays of this type.
            return arrayOfNulls(size)
        }
    }
}
