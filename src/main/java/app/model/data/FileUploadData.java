/*
 * Bundles what an upload needs as an immutable value: an image path string, a content Uri, a file
 * name and a media type. Any of the four may be null, and equals, hashCode and toString each cover
 * all of them.
 */
package app.model.data;

import android.net.Uri;

import app.office.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class  FileUploadData {
	
	public final String imagePaths;
	public final Uri uri;
	public final String fileName;
	public final String mediaType;
	
	public FileUploadData(String imagePaths, Uri uri, String fileName, String mediaType) {
		this.imagePaths =imagePaths;
		this.uri =uri;
		this.fileName =fileName;
		this.mediaType =mediaType;
	}
	
	/**
	 * The Uri adds its own hashCode, so two Uri objects that are equal by Uri.equals hash the same
	 * here. Null fields add 0.
	 */
	public int hashCode() {
		int result = (this.imagePaths==null ?0 : this.imagePaths.hashCode());
		int prime = 31;
		result =result *prime +(this.uri==null ?0 : this.uri.hashCode());
		result =result *prime +(this.fileName==null ?0 : this.fileName.hashCode());
		result =result *prime +(this.mediaType==null ?0 : this.mediaType.hashCode());
		return result;
	}
	
	public boolean equals( Object other) {
		if(this ==other) {
			return true;
		} else if(!(other instanceof FileUploadData)) {
			return false;
		} else {
			FileUploadData that =(FileUploadData)other;
			// The nested ternaries return false at the first differing field and otherwise yield
			// the mediaType comparison.
			return !Intrinsics.areEqual(this.imagePaths, that.imagePaths)
			       ? false
			       : (!Intrinsics.areEqual(this.uri, that.uri)
			          ? false
			          : (!Intrinsics.areEqual(this.fileName, that.fileName)
			             ? false
			             : Intrinsics.areEqual(this.mediaType, that.mediaType)));
		}
	}
	
	public String toString() {
		return CommonUtils.newStringBuilder("FileUploadData(imagePaths=").
		 append((Object)this.imagePaths).append(", uri=").append(this.uri).append(", fileName=").
		 append((Object)this.fileName).append(", mediaType=").append((Object)this.mediaType).append(')').
		 toString();
	}
}
