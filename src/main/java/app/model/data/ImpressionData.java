/*
 * Pairs a numeric data number with a non-null dialogue string as an immutable value.
 */
package app.model.data;

import app.office.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImpressionData {
	
	public final int dataNo;
	public final String dialogue;
	
	public ImpressionData(int datano,  String dialogue) {
		// Rejects a null dialogue at construction, which lets hashCode and toString use it without
		// null checks.
		Intrinsics.checkNotNullParameter(dialogue, "dialogue");
		this.dataNo =datano;
		this.dialogue =dialogue;
	}
	
	public int hashCode() {
		// For example, dataNo 1 and dialogue "a" give 1*31 + 97 = 128.
		int result = dataNo * 31;
		return result + dialogue.hashCode();
	}
	
	public boolean equals(Object other) {
		if(this ==other) {
			return true;
		} else if(!(other instanceof ImpressionData)) {
			return false;
		} else {
			ImpressionData that =(ImpressionData)other;
			if(this.dataNo !=that.dataNo) {
				return false;
			} else if(!Intrinsics.areEqual(this.dialogue, that.dialogue)) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	public String toString() {
		return CommonUtils.newStringBuilder("DataImpressed(datano=").append(this.dataNo).append(", dialogue=")
		 .append(this.dialogue).append(')').toString();
	}
}
