/*
 * Gson fills twelve string fields from the annotated keys, and the Parcelable methods copy them
 * between screens as a flat run of twelve strings. A parcel carries no field names, so swapping
 * two fields on one side only silently shifts every later value into the wrong field. Getters
 * return the raw strings, so turning them into numbers or times is up to the caller.
 */
package com.sollador.cloud.responsemodel.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An exam as listed by the teacher-exam-association endpoints. Every value is a string as
 * received: timeopen and timeclose are epoch seconds, timelimit is in minutes, the marks are
 * decimal strings that callers parse, and examAnswerVisibilityPattern is a code such as "2502".
 */
public class SolladorQuiz implements Parcelable {

    @SerializedName("exam_id")
    private String examId;

    @SerializedName("exam_name")
    private String examName;

    @SerializedName("quiz_record_id")
    private String quizRecordId;

    @SerializedName("coursecode")
    private String coursecode;

    /**
     * Epoch seconds as a string: a value such as "1700000000" must be parsed to a long and
     * multiplied by 1000 before it can be used as Java milliseconds.
     */
    @SerializedName("timeopen")
    private String timeopen;

    @SerializedName("timeclose")
    private String timeclose;

    /**
     * Minutes as a string, so "90" means an hour and a half, or 5400 seconds.
     */
    @SerializedName("timelimit")
    private String timelimit;

    /**
     * totalMarks and marksEarned are both decimal strings; a caller parsing "7.5" earned of "10"
     * total gets 0.75 of the full marks.
     */
    @SerializedName("total_marks")
    private String totalMarks;

    @SerializedName("marks_earned")
    private String marksEarned;

    @SerializedName("question_count")
    private String questionCount;

    @SerializedName("pass_code")
    private String passCode;

    @SerializedName("exam_answer_visibility_pattern")
    private String examAnswerVisibilityPattern;

    public SolladorQuiz() {
    }

    /**
     * Reads the twelve strings in the order writeToParcel writes them.
     */
    protected SolladorQuiz(Parcel in) {
        examId = in.readString();
        examName = in.readString();
        quizRecordId = in.readString();
        coursecode = in.readString();
        timeopen = in.readString();
        timeclose = in.readString();
        timelimit = in.readString();
        totalMarks = in.readString();
        marksEarned = in.readString();
        questionCount = in.readString();
        passCode = in.readString();
        examAnswerVisibilityPattern = in.readString();
    }

    public static final Creator<SolladorQuiz> CREATOR = new Creator<SolladorQuiz>() {
        @Override
        public SolladorQuiz createFromParcel(Parcel in) {
            return new SolladorQuiz(in);
        }

        @Override
        public SolladorQuiz[] newArray(int size) {
            // Array factory the framework uses when a parcel holds an array of quizzes; every slot
            // starts as null.
            return new SolladorQuiz[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string marker and read back as null, so unset values
        // survive the round trip.
        dest.writeString(examId);
        dest.writeString(examName);
        dest.writeString(quizRecordId);
        dest.writeString(coursecode);
        dest.writeString(timeopen);
        dest.writeString(timeclose);
        dest.writeString(timelimit);
        dest.writeString(totalMarks);
        dest.writeString(marksEarned);
        dest.writeString(questionCount);
        dest.writeString(passCode);
        dest.writeString(examAnswerVisibilityPattern);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, hence 0.
        return 0;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getQuizRecordId() {
        return quizRecordId;
    }

    public String getCoursecode() {
        return coursecode;
    }

    public String getTimeopen() {
        return timeopen;
    }

    public String getTimeclose() {
        return timeclose;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getMarksEarned() {
        return marksEarned;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getPassCode() {
        return passCode;
    }

    public String getExamAnswerVisibilityPattern() {
        return examAnswerVisibilityPattern;
    }
}
