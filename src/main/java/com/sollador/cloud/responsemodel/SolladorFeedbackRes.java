/*
 * Holds one feedback record decoded by Gson from snake_case JSON keys and carries it across
 * Android components as a Parcelable. It keeps the rater's name and contact details, the teacher's
 * details, five category ratings and an average rating, all as strings exactly as received. No
 * method parses, totals or validates them. writeToParcel and the Parcel constructor must list
 * fields in the same sequence, and that sequence differs from the declaration order, so both must
 * be edited together.
 */
package com.sollador.cloud.responsemodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SolladorFeedbackRes implements Parcelable {

    private String id,remarks;

    /**
     * Mapped from "first_name"; the teacher's names arrive under their own teacher_ keys further
     * down.
     */
    @SerializedName("first_name")
    private String firstName;
    /**
     * The average is kept as a string, like every rating field; nothing here computes it from the
     * five category ratings or parses it as a number.
     */
    @SerializedName("rat_avg")
    private String ratAvg;

    @SerializedName("last_name")
    private String lastName;
    @SerializedName("student_id")
    private String studentId;
    @SerializedName("mobile_no")
    private String mobileNo;
    private String email;
    private String syllabus;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("rat_communication")
    private String ratCommunication;
    @SerializedName("rat_content_curriculum")
    private String ratContentCurriculum;
    @SerializedName("rat_syllabus_completion_in_time")
    private String ratSyllabusCompletionInTime;
    @SerializedName("rat_lecture_delivery")
    private String ratLectureDelivery;
    @SerializedName("rat_exam_assignment_activities")
    private String ratExamAssignmentActivities;
    /**
     * created has no annotation and is kept as the raw JSON string; no code here reads it as a
     * date.
     */
    private String created;
    @SerializedName("teacher_username")
    private String teacherUsername;
    @SerializedName("teacher_first_name")
    private String teacherFirstName;
    private String  teacherLastNameDummy;
    @SerializedName("teacher_last_name")
    private String teacherLastName;

    /**
     * Leaves every field null until the setters fill them.
     */
    public SolladorFeedbackRes() {

    }

    /**
     * Reads nineteen strings in writeToParcel's sequence, not the declaration order. For example,
     * ratAvg is read second after firstName and before lastName, so a new field must go at the
     * same position in both methods.
     */
    public SolladorFeedbackRes(Parcel in) {
        id = in.readString();
        remarks = in.readString();
        firstName = in.readString();
        ratAvg = in.readString();
        lastName = in.readString();
        studentId = in.readString();
        mobileNo = in.readString();
        email = in.readString();
        syllabus = in.readString();
        teacherId = in.readString();
        ratCommunication = in.readString();
        ratContentCurriculum = in.readString();
        ratSyllabusCompletionInTime = in.readString();
        ratLectureDelivery = in.readString();
        ratExamAssignmentActivities = in.readString();
        created = in.readString();
        teacherUsername = in.readString();
        teacherFirstName = in.readString();
        teacherLastName = in.readString();

    }

    /**
     * Android uses this to rebuild instances and arrays when unparcelling; newArray returns nulls
     * only.
     */
    public static final Creator<SolladorFeedbackRes> CREATOR = new Creator<SolladorFeedbackRes>() {
        @Override
        public SolladorFeedbackRes createFromParcel(Parcel in) {
            return new SolladorFeedbackRes(in);
        }

        @Override
        public SolladorFeedbackRes[] newArray(int size) {
            return new SolladorFeedbackRes[size];
        }
    };

    public String getCreated() {
        return created;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Returns the average as stored, possibly null; callers that need a number must parse it
     * themselves.
     */
    public String getRatAvg() {
        return ratAvg;
    }

    public String getRatCommunication() {
        return ratCommunication;
    }

    public String getRatContentCurriculum() {
        return ratContentCurriculum;
    }

    public String getRatExamAssignmentActivities() {
        return ratExamAssignmentActivities;
    }

    public String getRatLectureDelivery() {
        return ratLectureDelivery;
    }

    public String getRatSyllabusCompletionInTime() {
        return ratSyllabusCompletionInTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public String getTeacherUsername() {
        return teacherUsername;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setRatAvg(String ratAvg) {
        this.ratAvg = ratAvg;
    }

    public void setRatCommunication(String ratCommunication) {
        this.ratCommunication = ratCommunication;
    }

    public void setRatContentCurriculum(String ratContentCurriculum) {
        this.ratContentCurriculum = ratContentCurriculum;
    }

    public void setRatExamAssignmentActivities(String ratExamAssignmentActivities) {
        this.ratExamAssignmentActivities = ratExamAssignmentActivities;
    }

    public void setRatLectureDelivery(String ratLectureDelivery) {
        this.ratLectureDelivery = ratLectureDelivery;
    }

    public void setRatSyllabusCompletionInTime(String ratSyllabusCompletionInTime) {
        this.ratSyllabusCompletionInTime = ratSyllabusCompletionInTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public void setTeacherFirstName(String teacherFirstName) {
        this.teacherFirstName = teacherFirstName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherLastName(String teacherLastName) {
        this.teacherLastName = teacherLastName;
    }

    public void setTeacherUsername(String teacherUsername) {
        this.teacherUsername = teacherUsername;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixes the parcel layout in this sequence: id and remarks, then names and contact details,
     * the syllabus and teacher id, the five category ratings, created, and the three teacher name
     * fields. The Parcel constructor reads them back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(remarks);
        dest.writeString(firstName);
        dest.writeString(ratAvg);
        dest.writeString(lastName);
        dest.writeString(studentId);
        dest.writeString(mobileNo);
        dest.writeString(email);
        dest.writeString(syllabus);
        dest.writeString(teacherId);
        dest.writeString(ratCommunication);
        dest.writeString(ratContentCurriculum);
        dest.writeString(ratSyllabusCompletionInTime);
        dest.writeString(ratLectureDelivery);
        dest.writeString(ratExamAssignmentActivities);
        dest.writeString(created);
        dest.writeString(teacherUsername);
        dest.writeString(teacherFirstName);
        dest.writeString(teacherLastName);
    }
}
