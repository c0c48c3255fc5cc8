/*
 * Accepts file names ending in ".mp4" in any letter case; the directory argument is ignored.
 */
package app.media.filter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Filters to include specific files from a directory.
 */
public final class Mp4FileFilter implements FilenameFilter {

    public static final Mp4FileFilter instance = new Mp4FileFilter();

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final boolean accept(File file, String name) {
        // Locale.ROOT keeps case folding independent of the device locale, so "Clip.MP4" becomes
        // "clip.mp4" and matches.
        return kotlin.text.StringsKt.endsWith(name.toLowerCase(Locale.ROOT), ".mp4", false);
    }
}
