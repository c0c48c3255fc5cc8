/*
 * Gson fills the five counters, the description and four lists of SolladorHintMediaData from the
 * reply; the getters hand out the lists themselves, so a caller that edits one changes this
 * object. For passing between components the counters are parcelled as ints, the description as a
 * string and each list as a typed list, with every element going through SolladorHintMediaData's
 * own writeToParcel and CREATOR.
 */
package com.sollador.cloud.responsemodel.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Hint block of a question. The noOf* counters say which media lists are worth reading; callers
 * compare them with 0, so they are plain ints and default to 0 when the key is missing.
 */
public class QuestionHints implements Parcelable {

    @SerializedName("no_of_text")
    private int noOfText;

    @SerializedName("no_of_audio")
    private int noOfAudio;

    @SerializedName("no_of_file")
    private int noOfFile;

    @SerializedName("no_of_image")
    private int noOfImage;

    @SerializedName("no_of_video")
    private int noOfVideo;

    @SerializedName("hint_description")
    private String hintDescription;

    /**
     * No check ties a list's size to its counter; a reply with noOfAudio 2 and an empty hint_audio
     * list parses without error.
     */
    @SerializedName("hint_audio")
    private ArrayList<SolladorHintMediaData> hintAudio;

    @SerializedName("hint_file")
    private ArrayList<SolladorHintMediaData> hintFile;

    @SerializedName("hint_image")
    private ArrayList<SolladorHintMediaData> hintImage;

    @SerializedName("hint_video")
    private ArrayList<SolladorHintMediaData> hintVideo;

    public QuestionHints() {
    }

    /**
     * Reads the five counters, the description, then the four media lists, in the order
     * writeToParcel writes them. Null lists come back as null.
     */
    protected QuestionHints(Parcel in) {
        // The five ints come first because they were written first; readInt carries no type tag,
        // so any shift in order would misplace every later field.
        noOfText = in.readInt();
        noOfAudio = in.readInt();
        noOfFile = in.readInt();
        noOfImage = in.readInt();
        noOfVideo = in.readInt();
        hintDescription = in.readString();
        // Each list is rebuilt by calling SolladorHintMediaData.CREATOR once per element, in
        // audio, file, image, video order, the same order as the writes.
        hintAudio = in.createTypedArrayList(SolladorHintMediaData.CREATOR);
        hintFile = in.createTypedArrayList(SolladorHintMediaData.CREATOR);
        hintImage = in.createTypedArrayList(SolladorHintMediaData.CREATOR);
        hintVideo = in.createTypedArrayList(SolladorHintMediaData.CREATOR);
    }

    public static final Creator<QuestionHints> CREATOR = new Creator<QuestionHints>() {
        @Override
        public QuestionHints createFromParcel(Parcel in) {
            return new QuestionHints(in);
        }

        @Override
        public QuestionHints[] newArray(int size) {
            return new QuestionHints[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(noOfText);
        dest.writeInt(noOfAudio);
        dest.writeInt(noOfFile);
        dest.writeInt(noOfImage);
        dest.writeInt(noOfVideo);
        dest.writeString(hintDescription);
        // writeTypedList writes the size and then each element through its writeToParcel; a null
        // list is written as a size of -1, which is how the reader tells null from empty.
        dest.writeTypedList(hintAudio);
        dest.writeTypedList(hintFile);
        dest.writeTypedList(hintImage);
        dest.writeTypedList(hintVideo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNoOfText() {
        return noOfText;
    }

    public int getNoOfAudio() {
        return noOfAudio;
    }

    public int getNoOfFile() {
        return noOfFile;
    }

    public int getNoOfImage() {
        return noOfImage;
    }

    public int getNoOfVideo() {
        return noOfVideo;
    }

    public String getHintDescription() {
        return hintDescription;
    }

    public ArrayList<SolladorHintMediaData> getHintAudio() {
        return hintAudio;
    }

    public ArrayList<SolladorHintMediaData> getHintFile() {
        return hintFile;
    }

    public ArrayList<SolladorHintMediaData> getHintImage() {
        return hintImage;
    }

    public ArrayList<SolladorHintMediaData> getHintVideo() {
        return hintVideo;
    }
}
