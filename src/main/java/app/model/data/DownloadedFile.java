/*
 * Holds a downloaded file's path, name and duration as a mutable value, with field-wise equals and
 * hashCode and a readable toString built through CommonUtils.
 */
package app.model.data;

import app.office.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedFile {
	
	public String filePath;
	public String fileName;
	public String duration;
	
	public DownloadedFile( String filePath, String fileName, String duration ) {
		this.filePath =filePath;
		this.fileName =fileName;
		this.duration =duration;
	}
	
	/**
	 * Combines the three fields with multiplier 31, counting null as 0. For example, path "a"
	 * (hash 97) with name and duration null gives (97*31+0)*31+0 = 93217.
	 */
	public int hashCode() {
		String filePath =this.filePath;
		int result = filePath==null ?0 : filePath.hashCode();
		int prime =31;
		result = result *  prime +(fileName==null ?0 : fileName.hashCode());
		result = result *  prime +(duration==null ?0 : duration.hashCode());
		return result;
	}
	
	/**
	 * Compares the fields in order and stops at the first mismatch; a null field equals a null
	 * field through Intrinsics.areEqual.
	 */
	public boolean equals(Object other) {
		if(this ==other) {
			return true;
		} else if(!(other instanceof DownloadedFile)) {
			return false;
		} else {
			DownloadedFile that =(DownloadedFile)other;
			if(!Intrinsics.areEqual(filePath, that.filePath)) {
				return false;
			} else if(!Intrinsics.areEqual(fileName, that.fileName)) {
				return false;
			} else if(!Intrinsics.areEqual(duration, that.duration)) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	public String toString() {
		return CommonUtils.newStringBuilder("DownloadedFile(filePath=")
		 .append((Object)this.filePath).append(", fileName=").append((Object)this.fileName).append(", duration=")
		 .append((Object)this.duration).append(')').toString();
	}
}
