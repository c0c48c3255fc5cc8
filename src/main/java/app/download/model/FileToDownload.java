/*
 * Describes one file to fetch as a mutable value: its source URL, target path and name, and a
 * nullable downloaded flag. equals, hashCode and toString all cover the same four fields.
 */
package app.download.model;

import kotlin.jvm.internal.Intrinsics;

public final class FileToDownload {
	public String url;
    public String filePath;
    public String fileName;


	public Boolean isDownloaded;
	
	public FileToDownload(String url, String filePath, String fileName, Boolean isDownloaded) {
		this.url = url;
		this.filePath =filePath;
		this.fileName =fileName;
		
		this.isDownloaded =isDownloaded;
	}

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileToDownload)) return false;
        FileToDownload that = (FileToDownload) other;
        // Intrinsics.areEqual treats two nulls as equal, so entries whose unset fields are both
        // null still compare equal field by field.
        return Intrinsics.areEqual(this.url, that.url) &&
         Intrinsics.areEqual(this.filePath,that.filePath) &&
		  Intrinsics.areEqual(this.fileName, that.fileName)&&
		   Intrinsics.areEqual(this.isDownloaded, that.isDownloaded);
    }


    @Override
    public int hashCode() {
        // Null fields add 0. The fields are public and not final, so changing one after the object
        // is stored in a hash set or map changes its hash.
        int result = url == null?  0 : url.hashCode();
        result = result * 31 + (filePath == null ? 0 : filePath.hashCode());
        result = result * 31 + (fileName == null ?0: fileName.hashCode());
        result = result * 31 +(isDownloaded == null ?0:isDownloaded.hashCode());
        return result;

    }

    @Override
    public String toString() {
        return "FileToDownload(url=" + url + ", filePath=" + filePath + ", fileName=" + fileName +
                ", isDownloaded=" + isDownloaded + ')';
    }


}
