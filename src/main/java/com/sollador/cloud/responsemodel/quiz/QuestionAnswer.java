/*
 * Gson fills the five string fields from the annotated keys; there are no setters, so the content
 * is fixed once parsed. writeToParcel flattens the five strings and CREATOR rebuilds an equal
 * object on the other side, which lets a whole answer list travel inside
 * SolladorQuizApiDataResponse.
 */
package com.sollador.cloud.responsemodel.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a question's model answer (SolladorQuizApiDataResponse.getAnswer()). The tree only
 * reads it through that list and never names the element type, so this name is this file's own.
 * answerType is the media type code; the matching id field holds the media.
 */
public class QuestionAnswer implements Parcelable {

    @SerializedName("answer_text")
    private String answerText;

    /**
     * Nothing here checks that the id field matching this code is actually set; a missing key
     * simply reads as null.
     */
    @SerializedName("answer_type")
    private String answerType;

    @SerializedName("image_id")
    private String imageId;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("voice_id")
    private String voiceId;

    public QuestionAnswer() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them.
     */
    protected QuestionAnswer(Parcel in) {
        // A parcel holds no field names, so moving any of these five reads out of step with
        // writeToParcel would put, for example, the image id into answerType.
        answerText = in.readString();
        answerType = in.readString();
        imageId = in.readString();
        videoId = in.readString();
        voiceId = in.readString();
    }

    public static final Creator<QuestionAnswer> CREATOR = new Creator<QuestionAnswer>() {
        @Override
        public QuestionAnswer createFromParcel(Parcel in) {
            return new QuestionAnswer(in);
        }

        @Override
        public QuestionAnswer[] newArray(int size) {
            return new QuestionAnswer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answerText);
        dest.writeString(answerType);
        dest.writeString(imageId);
        dest.writeString(videoId);
        dest.writeString(voiceId);
    }

    @Override
    public int describeContents() {
        // 0 since no file descriptors are written.
        return 0;
    }

    public String getAnswerText() {
        return answerText;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getImageId() {
        return imageId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
