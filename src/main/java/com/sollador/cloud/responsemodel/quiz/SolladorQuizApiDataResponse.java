/*
 * Gson fills every annotated field of one question from the quiz reply, including the nested lists
 * of Option, QuestionAnswer, SolladorQuizUserRes and QuestionHints. The Parcelable methods let the
 * whole question travel between components, with each nested element written and rebuilt through
 * its own class's writeToParcel and CREATOR. writeToParcel and the Parcel constructor must list
 * the fields in one order, because a parcel stores values without names. Setters exist only for
 * the fields the screens update, so everything else stays as parsed.
 */
package com.sollador.cloud.responsemodel.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One exam question as the quiz API returns it, with its options, model answer, hints and the
 * student's response. Type and status values are string codes: questionType "106" is a text
 * question, evaluationType "1101" an option (auto-marked) question, questionStatus "1250" to
 * "1254" the answering state. optionsCount is boxed because callers unwrap it with !!.
 * questionStatus, attemptId, userUploadedFile(Type) and selectedOptionMark are also written by the
 * quiz screens while the question is answered.
 */
public class SolladorQuizApiDataResponse implements Parcelable {

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("question_text")
    private String questionText;

    /**
     * Kept as the raw string code, so callers compare with equals, for example
     * "106".equals(getQuestionType()), which returns false instead of throwing when the key is
     * absent.
     */
    @SerializedName("question_type")
    private String questionType;

    /**
     * Changed in place by setQuestionStatus; the new code lives only in this object and travels
     * with it when it is parcelled.
     */
    @SerializedName("question_status")
    private String questionStatus;

    @SerializedName("evaluation_type")
    private String evaluationType;

    @SerializedName("answer_media_type")
    private String answerMediaType;

    @SerializedName("attempt_id")
    private String attemptId;

    @SerializedName("image_id")
    private String imageId;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("voice_id")
    private String voiceId;

    @SerializedName("file_id")
    private String fileId;

    @SerializedName("remark")
    private String remark;

    @SerializedName("time")
    private String time;

    /**
     * Stored as a string even though it holds a mark; a caller adding marks must parse it, turning
     * "2.5" into 2.5f.
     */
    @SerializedName("selected_option_mark")
    private String selectedOptionMark;

    @SerializedName("user_uploaded_file")
    private String userUploadedFile;

    @SerializedName("user_uploaded_file_type")
    private String userUploadedFileType;

    /**
     * Boxed so an absent key stays null instead of 0; unwrapping that null with !! throws, so
     * callers depend on the reply carrying options_count.
     */
    @SerializedName("options_count")
    private Integer optionsCount;

    @SerializedName("options")
    private ArrayList<Option> options;

    @SerializedName("answer")
    private ArrayList<QuestionAnswer> answer;

    @SerializedName("user_response")
    private ArrayList<SolladorQuizUserRes> userResponse;

    @SerializedName("hints")
    private ArrayList<QuestionHints> hints;

    public SolladorQuizApiDataResponse() {
    }

    /**
     * Reads the sixteen strings, optionsCount (a presence byte, then the int) and the four lists,
     * in the order writeToParcel writes them. Null lists come back as null.
     */
    protected SolladorQuizApiDataResponse(Parcel in) {
        questionId = in.readString();
        questionText = in.readString();
        questionType = in.readString();
        questionStatus = in.readString();
        evaluationType = in.readString();
        answerMediaType = in.readString();
        attemptId = in.readString();
        imageId = in.readString();
        videoId = in.readString();
        voiceId = in.readString();
        fileId = in.readString();
        remark = in.readString();
        time = in.readString();
        selectedOptionMark = in.readString();
        userUploadedFile = in.readString();
        userUploadedFileType = in.readString();
        // A 0 byte means optionsCount was null and no int follows; a 1 byte means the next int is
        // the count. With a count of 4 the parcel holds byte 1 and then int 4.
        optionsCount = in.readByte() == 0 ? null : in.readInt();
        // The four lists are rebuilt in the order they are written: options, answer, userResponse,
        // hints, with each element created by that type's CREATOR.
        options = in.createTypedArrayList(Option.CREATOR);
        answer = in.createTypedArrayList(QuestionAnswer.CREATOR);
        userResponse = in.createTypedArrayList(SolladorQuizUserRes.CREATOR);
        hints = in.createTypedArrayList(QuestionHints.CREATOR);
    }

    public static final Creator<SolladorQuizApiDataResponse> CREATOR = new Creator<SolladorQuizApiDataResponse>() {
        @Override
        public SolladorQuizApiDataResponse createFromParcel(Parcel in) {
            return new SolladorQuizApiDataResponse(in);
        }

        @Override
        public SolladorQuizApiDataResponse[] newArray(int size) {
            return new SolladorQuizApiDataResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(questionText);
        dest.writeString(questionType);
        dest.writeString(questionStatus);
        dest.writeString(evaluationType);
        dest.writeString(answerMediaType);
        dest.writeString(attemptId);
        dest.writeString(imageId);
        dest.writeString(videoId);
        dest.writeString(voiceId);
        dest.writeString(fileId);
        dest.writeString(remark);
        dest.writeString(time);
        dest.writeString(selectedOptionMark);
        dest.writeString(userUploadedFile);
        dest.writeString(userUploadedFileType);
        // writeInt takes a primitive, so a null Integer would throw on unboxing; the presence byte
        // avoids that and lets the reader restore null.
        if (optionsCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(optionsCount);
        }
        // Each list is written as its size followed by its elements, or -1 when null; the nested
        // Option entries also carry their selected flag, so picks made on screen survive.
        dest.writeTypedList(options);
        dest.writeTypedList(answer);
        dest.writeTypedList(userResponse);
        dest.writeTypedList(hints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getEvaluationType() {
        return evaluationType;
    }

    public String getAnswerMediaType() {
        return answerMediaType;
    }

    public String getAttemptId() {
        return attemptId;
    }

    /**
     * Receives the attempt id the server returns after a submit, so later calls can name the same
     * attempt.
     */
    public void setAttemptId(String attemptId) {
        this.attemptId = attemptId;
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

    public String getFileId() {
        return fileId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getSelectedOptionMark() {
        return selectedOptionMark;
    }

    public void setSelectedOptionMark(String selectedOptionMark) {
        this.selectedOptionMark = selectedOptionMark;
    }

    public String getUserUploadedFile() {
        return userUploadedFile;
    }

    /**
     * The file and its type are separate fields with separate setters; nothing keeps them in step,
     * so callers must set both.
     */
    public void setUserUploadedFile(String userUploadedFile) {
        this.userUploadedFile = userUploadedFile;
    }

    public String getUserUploadedFileType() {
        return userUploadedFileType;
    }

    public void setUserUploadedFileType(String userUploadedFileType) {
        this.userUploadedFileType = userUploadedFileType;
    }

    public Integer getOptionsCount() {
        return optionsCount;
    }

    /**
     * Returns the list itself, not a copy, so toggling an option's selection through it changes
     * this question.
     */
    public ArrayList<Option> getOptions() {
        return options;
    }

    public ArrayList<QuestionAnswer> getAnswer() {
        return answer;
    }

    public ArrayList<SolladorQuizUserRes> getUserResponse() {
        return userResponse;
    }

    public ArrayList<QuestionHints> getHints() {
        return hints;
    }
}
