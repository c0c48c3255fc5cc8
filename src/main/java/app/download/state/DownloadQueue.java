/*
 * Holds process-wide download state in static fields: a list of pending FileToDownload entries,
 * plus pause and multiple flags and a pending count.
 */
package app.download.state;

import java.util.ArrayList;

import app.download.model.FileToDownload;

public final class DownloadQueue {
    public static final DownloadQueue	INSTANCE =null;
	
	public static ArrayList<FileToDownload> pendingFiles = new ArrayList<>();
	
	public static boolean isPaused =false;
	
	public static boolean isMultiple =false;
	
	public static int pendingCount =0;
}
