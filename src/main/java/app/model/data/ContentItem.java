/*
 * Carries one content entry in two forms. As a Gson target, tid and owner map from JSON keys of
 * the same names. As a Parcelable, it writes and reads its six fields in one fixed order.
 */
package app.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentItem implements Parcelable{

    public String name;
    public String type;

    public ContentItem(){

    }

    @SerializedName("tid")
    public String tid;
    @SerializedName("owner")
    public int owner;
    public String avatarUrl;
    public String imagePath;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * means changing both methods together.
     */
    public ContentItem(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.tid = in.readString();
        this.owner = in.readInt();
        this.avatarUrl = in.readString();
        this.imagePath = in.readString();
    }

    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };
    /**
     * Returns 0 because only strings and an int are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(tid);
        dest.writeInt(owner);
        dest.writeString(avatarUrl);
        dest.writeString(imagePath);
    }
}
