/*
 * Represents a receipt entry that Gson fills from the receipt_user_id and content_app_id keys,
 * plus a name. The entry can be flattened into a Parcel and rebuilt from one.
 */
package app.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReceiptRecord implements Parcelable {
    @SerializedName("receipt_user_id")
    public String receiptUserId;

    @SerializedName("content_app_id")
    public String contentAppId;

    public String name;

    public ReceiptRecord() {
    }

    /**
     * Reads in the order receiptUserId, name, contentAppId, matching writeToParcel rather than the
     * field declaration order, so both sides must change together.
     */
    public ReceiptRecord(Parcel in) {
        receiptUserId = in.readString();
        name = in.readString();
        contentAppId = in.readString();
    }

    /**
     * Lets the platform rebuild single records, and arrays of them, from a Parcel.
     */
    public static final Creator<ReceiptRecord> CREATOR = new Creator<ReceiptRecord>() {
        @Override
        public ReceiptRecord createFromParcel(Parcel in) {
            return new ReceiptRecord(in);
        }

        @Override
        public ReceiptRecord[] newArray(int size) {
            return new ReceiptRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiptUserId);
        dest.writeString(name);
        dest.writeString(contentAppId);
    }
}
