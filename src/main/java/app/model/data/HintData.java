/*
 * Holds a hint's type code together with the id and type of its media as an immutable value. Every
 * field is nullable and takes part in equality and hashing.
 */
package app.model.data;

import app.office.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HintData {
	
	public final Integer hintType;
	public final String hintMediaId;
	public final String hintMediaType;
	
	public HintData( Integer hintType, String hintMediaId, String hintMediaType) {
		this.hintType =hintType;
		this.hintMediaId =hintMediaId;
		this.hintMediaType =hintMediaType;
	}
	
	public int hashCode() {
		// Integer.hashCode is the int itself, so hintType 2 with the other fields null gives
		// (2*31+0)*31+0 = 1922.
		int result = (this.hintType==null ?0 : this.hintType.hashCode());
		int prime = 31;
		result = result *  prime +(this.hintMediaId==null ?0 : this.hintMediaId.hashCode());
		result = result *  prime +(this.hintMediaType==null ?0 : this.hintMediaType.hashCode());
		return result;
	}
	
	public boolean equals( Object other) {
		if(this ==other) {
			return true;
		} else if(!(other instanceof HintData)) {
			return false;
		} else {
			HintData that =(HintData)other;
			// Boxed hintType values go through areEqual, which uses equals, so two Integers with
			// the same value match even when they are different objects.
			return !Intrinsics.areEqual(this.hintType, that.hintType) ? false
			 : (!Intrinsics.areEqual(this.hintMediaId, that.hintMediaId)
			    ? false : Intrinsics.areEqual(this.hintMediaType, that.hintMediaType));
		}
	}
	
	public String toString() {
		return CommonUtils.newStringBuilder("HintData(hintType=").append(this.hintType)
		 .append(", hintMediaId=").append((Object)this.hintMediaId).append(", hintMediaType=")
		 .append((Object)this.hintMediaType).append(')').toString();
	}
}
