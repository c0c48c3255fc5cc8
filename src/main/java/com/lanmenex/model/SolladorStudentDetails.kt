/*
 * Holds one student's record as Gson fills it from JSON, using the SerializedName mappings, and
 * moves it between Android components through hand-written Parcelable code. writeToParcel and
 * CREATOR.createFromParcel handle the same fields in the same order with the same types, and they
 * must stay in step. The nested subjects list is the only variable-length part: a presence flag,
 * then a count, then each subject written by its own writeToParcel. Every other field is a single
 * string, except one int.
 */
package com.lanmenex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName, such as id and email, are matched by Gson under their Kotlin
 * property names. category_id is the only Int, and subjects is the only var.
 */
data class SolladorStudentDetails(
    val id: String?,
    val username: String?,
    val firstname: String?,
    val lastname: String?,
    val email: String?,
    @SerializedName("mobNo")
    val mob_no: String?,
    @SerializedName("live_class_status")
    val liveClassStatus: String?,
    @SerializedName("content_app_id")
    val contentAppId: String?,
    @SerializedName("overall_progress")
    val overallProgress: String?,
    @SerializedName("division_id")
    val divisionId: String?,
    @SerializedName("class_id")
    val classId: String?,
    @SerializedName("division_name")
    val divisionName: String?,
    @SerializedName("class_name")
    val className: String?,
    @SerializedName("division_start_date")
    val divisionStartDate: String?,
    @SerializedName("division_end_date")
    val divisionEndDate: String?,
    @SerializedName("class_in_charge")
    val classInCharge: String?,
    @SerializedName("category_id")
    val category_id: Int,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("course_id")
    val course_id: String?,
    @SerializedName("course_name")
    val course_name: String?,
    @SerializedName("class_in_charge_name")
    val classInChargeName: String?,
    @SerializedName("class_in_charge_email")
    val classInchargeEmail: String?,
    @SerializedName("class_in_charge_firstname")
    val classInChargeFirstname: String?,
    @SerializedName("class_in_charge_lastname")
    val classInChargeLastname: String?,

    @SerializedName("class_in_charge_mobile")
    val classInChargeMobile: String?,
    @SerializedName("common_div")
    val commonDiv: String?,
    @SerializedName("class_type")
    val classType: String?,
    @SerializedName("package_category")
    val packageCategory: String?,
    @SerializedName("subjects")
    var subjects: List<SolladorSubjects>?,
    @SerializedName("agent_type")
    val agentType: String?,
    @SerializedName("offer_active_status")
    val offerActiveStatus: String?,
    @SerializedName("media_id")
    val mediaId: String?,
    @SerializedName("image_type")
    val imageType: String?,
    @SerializedName("current_free_coin_count")
    val currentCoinCount:String?,
    @SerializedName("plan_duration")
    val planDuration:String?
) : Parcelable {
    // Implement Parcelable manually
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel stores no field names, so each value comes back purely by its position. Adding,
        // removing or reordering a write without the same change to createFromParcel shifts every
        // field that follows.
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeString(email)
        parcel.writeString(mob_no)
        parcel.writeString(liveClassStatus)
        parcel.writeString(contentAppId)
        parcel.writeString(overallProgress)
        parcel.writeString(divisionId)
        parcel.writeString(classId)
        parcel.writeString(divisionName)
        parcel.writeString(className)
        parcel.writeString(divisionStartDate)
        parcel.writeString(divisionEndDate)
        parcel.writeString(classInCharge)
        // This is the only writeInt among the plain fields, so the reader must call readInt at
        // exactly this position, the seventeenth. A type mismatch here misaligns every later
        // string.
        parcel.writeInt(category_id)
        parcel.writeString(categoryName)
        parcel.writeString(course_id)
        parcel.writeString(course_name)
        parcel.writeString(classInChargeName)
        parcel.writeString(classInchargeEmail)
        parcel.writeString(classInChargeFirstname)
        parcel.writeString(classInChargeLastname)
        parcel.writeString(classInChargeMobile)
        parcel.writeString(commonDiv)
        parcel.writeString(classType)
        parcel.writeString(packageCategory)
        // Presence flag, then size, then each subject
        val subjectList = subjects
        // For example, two subjects write 1, 2, then two subject bodies. A null list writes only
        // 0. An empty list writes 1, 0, so it is read back as an empty list rather than null.
        if (subjectList != null) {
            parcel.writeInt(1)
            parcel.writeInt(subjectList.size)
            for (subject in subjectList) {
                // Subjects are written inline with flags 0 rather than as a typed Parcelable, so
                // no class name is stored and reading must call SolladorSubjects.CREATOR directly.
                subject.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // These strings follow the subject block. They are read correctly only if each subject's
        // reader consumes exactly the bytes its writer produced.
        parcel.writeString(agentType)
        parcel.writeString(offerActiveStatus)
        parcel.writeString(mediaId)
        parcel.writeString(imageType)
        parcel.writeString(currentCoinCount)
        parcel.writeString(planDuration)
    }

    // Returns 0 because no special contents, such as file descriptors, are flagged.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android's
    // Parcelable machinery looks up.
    companion object CREATOR : Parcelable.Creator<SolladorStudentDetails> {
        override fun createFromParcel(parcel: Parcel): SolladorStudentDetails {
            // Values are passed to the constructor by position, so their order must match both the
            // parameter list and writeToParcel. readString returns null where null was written,
            // which keeps the nullable fields intact.
            return SolladorStudentDetails(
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
                parcel.readInt(),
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
                if (parcel.readInt() != 0) {
                    // The count written by writeToParcel also pre-sizes the ArrayList, so adding
                    // the subjects does not resize it.
                    val count = parcel.readInt()
                    val list = ArrayList<SolladorSubjects>(count)
                    repeat(count) {
                        // Each call reads one subject's fields and leaves the parcel positioned at
                        // the next subject, or at agentType after the last one.
                        list.add(SolladorSubjects.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this when reading arrays of this type. Every slot is null until it is
         * filled.
         */
        override fun newArray(size: Int): Array<SolladorStudentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
