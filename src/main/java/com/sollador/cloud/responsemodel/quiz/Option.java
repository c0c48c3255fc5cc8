/*
 * Gson fills the annotated fields from the reply, while selected changes only through setSelected
 * as the user picks options. Unlike Gson, the Parcelable round trip does carry selected, so a
 * choice made on one screen survives being handed to another. The Parcel constructor and
 * writeToParcel must agree field for field, including the presence byte in front of the mark.
 */
package com.sollador.cloud.responsemodel.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One answer option of a question. mark is a boxed Float because callers unwrap it with !! and
 * compare it with 0; selected is screen state only, so Gson leaves it out.
 */
public class Option implements Parcelable {

    @SerializedName("option_id")
    private String optionId;

    @SerializedName("option_text")
    private String optionText;

    @SerializedName("option_type")
    private String optionType;

    @SerializedName("option_image_id")
    private String optionImageId;

    @SerializedName("option_video_id")
    private String optionVideoId;

    @SerializedName("option_audio_id")
    private String optionAudioId;

    @SerializedName("file_id")
    private String fileId;

    @SerializedName("mark")
    private Float mark;

    @SerializedName("remark")
    private String remark;

    /**
     * transient makes Gson neither read nor write this flag, so a freshly parsed option starts
     * unselected (false).
     */
    private transient boolean selected;

    public Option() {
    }

    /**
     * Reads the seven strings, the mark (a presence byte, then the float) and the remark, then the
     * selected flag, in the order writeToParcel writes them.
     */
    protected Option(Parcel in) {
        optionId = in.readString();
        optionText = in.readString();
        optionType = in.readString();
        optionImageId = in.readString();
        optionVideoId = in.readString();
        optionAudioId = in.readString();
        fileId = in.readString();
        // A 0 byte means no float follows and mark stays null; any other byte means the next four
        // bytes are the float. Skipping this byte check would read the remark's bytes as a mark.
        mark = in.readByte() == 0 ? null : in.readFloat();
        remark = in.readString();
        // Any non-zero byte counts as selected, matching the 1 or 0 written at the end of
        // writeToParcel.
        selected = in.readByte() != 0;
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionId);
        dest.writeString(optionText);
        dest.writeString(optionType);
        dest.writeString(optionImageId);
        dest.writeString(optionVideoId);
        dest.writeString(optionAudioId);
        dest.writeString(fileId);
        // writeFloat takes a primitive, so passing a null Float would throw on unboxing; null is
        // flagged by a 0 byte instead, while a mark of 0.5 is written as byte 1 followed by 0.5.
        if (mark == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(mark);
        }
        dest.writeString(remark);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getOptionImageId() {
        return optionImageId;
    }

    public String getOptionVideoId() {
        return optionVideoId;
    }

    public String getOptionAudioId() {
        return optionAudioId;
    }

    public String getFileId() {
        return fileId;
    }

    public Float getMark() {
        return mark;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
