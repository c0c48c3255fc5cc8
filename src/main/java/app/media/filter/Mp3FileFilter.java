/*
 * Accepts file names ending in ".mp3" in any letter case; the directory argument is ignored.
 */
package app.media.filter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Filters to include specific files from a directory.
 */
public final class Mp3FileFilter implements FilenameFilter{

    public static final Mp3FileFilter instance = new Mp3FileFilter();

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final boolean accept(File file, String name) {
        // Locale.ROOT keeps case folding independent of the device locale, so "Song.MP3" becomes
        // "song.mp3" and matches.
        return kotlin.text.StringsKt.endsWith(name.toLowerCase(Locale.ROOT), ".mp3", false);
    }
}
