/*
 * Wraps a single non-null title as an immutable value whose equality, hash and text form all come
 * from that title alone.
 */
package app.model.data;

import app.office.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class  InstructionData {
	
	public final String title;
	
	public InstructionData(String title) {
		// Null is refused here, so hashCode can call title.hashCode without a guard.
		Intrinsics.checkNotNullParameter(title, "title");
		this.title =title;
	}
	
	public int hashCode() {
		return this.title.hashCode();
	}
	
	public boolean equals(Object other) {
		if(this ==other) {
			return true;
		} else if(!(other instanceof InstructionData)) {
			return false;
		} else {
			InstructionData that =(InstructionData)other;
			return Intrinsics.areEqual(this.title, that.title);
		}
	}
	
	public String toString() {
		return CommonUtils.newStringBuilder("InstructionData(title=").
		 append(this.title).append(')').toString();
	}
}
