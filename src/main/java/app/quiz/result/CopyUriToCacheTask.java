/*
 * Copies the content at the result fragment's uri into a file in the app cache directory and
 * stores that File on the fragment as recordFile. The file name comes from the fragment's
 * getFileName, cut to its last path segment. Unlike the question-side copy task, it posts no UI
 * update once the copy ends.
 */
package app.quiz.result;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class CopyUriToCacheTask implements Runnable {
    public final ResultAnswerFragment fragment;

    public CopyUriToCacheTask(ResultAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Uri uri = this.fragment.uri;
        Integer availableBytes = null;
        Activity activity = this.fragment.getActivity();
        File cacheDir = activity == null ? null : activity.getCacheDir();
        // requireNonNull throws NullPointerException when the fragment has no activity, so in that
        // case no file is opened and recordFile is not set.
        FragmentActivity fragmentActivity = Objects.requireNonNull(this.fragment.getActivity());
        // getName() keeps only the last segment of the name, so separators in it cannot place the
        // file in a subdirectory.
        File file = new File(cacheDir, new File(this.fragment.getFileName(uri, fragmentActivity)).getName());
        try {
            Activity activity2 = this.fragment.getActivity();
            ContentResolver contentResolver;
            InputStream openInputStream = (activity2 == null || (contentResolver = activity2.getContentResolver()) == null) ? null : contentResolver.openInputStream(uri);
            if (openInputStream != null) {
                // available() is only an estimate; if the stream is null, availableBytes stays null
                // and the next line throws NullPointerException, which the IOException catches do
                // not handle.
                availableBytes = Integer.valueOf(openInputStream.available());
            }
            // Buffer is at most 1 MiB (1048576 bytes); a stream reporting 0 available gets the
            // full 1 MiB buffer.
            int bufferSize = Math.min(availableBytes.intValue(), 1048576);
            // For 5000 available bytes the buffer is 5000 bytes; for 3000000 it is capped at
            // 1048576.
            byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 1048576];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            while (true) {
                // Loops until read returns -1; writing only bytesRead bytes keeps the last short
                // chunk from copying stale data.
                int bytesRead = openInputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            openInputStream.close();
            fileOutputStream.close();
            file.getPath();
            file.length();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Assigned even after a caught IOException, so the file may be partial or may not exist.
        this.fragment.recordFile = file;
    }
}
