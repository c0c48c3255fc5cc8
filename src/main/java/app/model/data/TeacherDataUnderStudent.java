/*
 * Holds a teacher's id, name and mode name as an immutable value that can be parcelled.
 * writeToParcel stores the three strings in order, and the nested Companion, exposed as CREATOR,
 * reads them back in that same order through the constructor. equals and hashCode compare and mix
 * all three nullable fields.
 */
package app.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.office.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TeacherDataUnderStudent implements Parcelable {
	/**
	 * The platform looks this field up by name to unparcel instances, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<TeacherDataUnderStudent> CREATOR =
	 new TeacherDataUnderStudent.Companion();

    public final String teacherId;
    public final String teacherName;
    public final String modeName;

	public TeacherDataUnderStudent(String teacherId, String teacherName, String modeName) {
		this.teacherId =teacherId;
		this.teacherName =teacherName;
		this.modeName =modeName;
	}

	public int describeContents() {
		return 0;
	}
    @Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A null parcel is rejected before anything is written.
		Intrinsics.checkNotNullParameter(parcel, "out");
		parcel.writeString(this.teacherId);
		parcel.writeString(this.teacherName);
		parcel.writeString(this.modeName);
	}

	public int hashCode() {
        // Uses the same 31-multiplier scheme as the other value types, with null counting as 0, so
        // all three fields null gives a hash of 0.
        String id = this.teacherId;
        int result = (id ==null ? 0 : id.hashCode());
        int prime = 31;
        result = result *  prime +(this.teacherName==null ?0 :this.teacherName.hashCode());
        result = result *  prime +(this.modeName==null ?0 :this.modeName.hashCode());
        return result;
    }

	public boolean equals(Object other) {
		if(this ==other) {
			return true;
		} else if(!(other instanceof TeacherDataUnderStudent)) {
			return false;
		} else {
			TeacherDataUnderStudent that =(TeacherDataUnderStudent)other;
			
			if(!Intrinsics.areEqual(this.teacherId, that.teacherId)) {
				return false;
			}
			
			if(!Intrinsics.areEqual(this.teacherName, that.teacherName)) {
				return false;
			}
			
			if(!Intrinsics.areEqual(this.modeName, that.modeName)) {
				return false;
			}
			
			return true;
		}
	}
	
	public String toString() {
		return CommonUtils.newStringBuilder("TeacherDataUnderStudent(teacherId=")
		 .append((Object)this.teacherId).append(", teacherName=").append((Object)this.teacherName)
		 .append(", modeName=").append((Object)this.modeName).append(')').toString();
	}
	
	private static final class Companion implements Parcelable.Creator<TeacherDataUnderStudent> {
		private Companion() {
		}
		
		@Override
		public TeacherDataUnderStudent createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			// Java evaluates arguments left to right, so the three reads land in teacherId,
			// teacherName and modeName in the order writeToParcel wrote them.
			return new TeacherDataUnderStudent(parcel.readString(), parcel
			 .readString(),parcel.readString());
		}
		
		@Override
		public TeacherDataUnderStudent[] newArray(int size) {
			return new TeacherDataUnderStudent[size];
		}
	}
}
