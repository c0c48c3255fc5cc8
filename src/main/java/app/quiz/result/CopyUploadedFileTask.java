/*
 * Copies the content picked in the question fragment into the app cache directory, then posts a
 * refresh of the upload panel to the UI thread. It first asks the content resolver for the item's
 * display name and stores it on the fragment as uploaded_file_name. It then names the cache file
 * after that name's last path segment. The File is assigned to the fragment's recordedFile even
 * when an IOException cuts the copy short.
 */
package app.quiz.result;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CopyUploadedFileTask implements Runnable {
    public final QuestionFragment fragment;

    public CopyUploadedFileTask(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Uri uri = this.fragment.pickedUri;
        Integer num = null;
        Context context = this.fragment.getActivity();
        Cursor query = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        // Stays empty when the resolver returns no cursor or the name column does not hold a
        // string.
        String displayName = "";
        if (query != null) {
            int columnIndex = query.getColumnIndex("_display_name");
            query.moveToFirst();
            // Type 3 is Cursor.FIELD_TYPE_STRING, so a null display name is left unread.
            if (query.getType(columnIndex) == 3) {
                displayName = query.getString(columnIndex);
            }
            query.close();
        }
        this.fragment.uploaded_file_name = displayName;
        Activity activity = this.fragment.getActivity();
        // getName() drops any directory parts of the display name, so "docs/a.pdf" is written as
        // "a.pdf" directly inside the cache directory.
        File file = new File(activity == null ? null : activity.getCacheDir(), new File(this.fragment.uploaded_file_name).getName());
        int bufferSize = 1048576;
        try {
            Activity activity2 = this.fragment.getActivity();
            ContentResolver contentResolver;
            InputStream openInputStream = (activity2 == null || (contentResolver = activity2.getContentResolver()) == null) ? null : contentResolver.openInputStream(uri);
            if (openInputStream != null) {
                // available() only estimates the bytes readable without blocking, so it sizes the
                // buffer but not the amount copied. A stream reporting 4096 gets a 4096-byte
                // buffer that is reused until end of stream.
                num = Integer.valueOf(openInputStream.available());
            }
            int intValue = num.intValue();
            // Caps the buffer at 1 MiB; a stream reporting 0 available keeps the 1 MiB buffer,
            // so the read loop can advance.
            if (intValue > 0 && intValue <= 1048576) {
                bufferSize = intValue;
            }
            byte[] buffer = new byte[bufferSize];
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 only at end of stream; writing just the bytes read keeps a short
                // last chunk from copying stale buffer contents.
                int read = openInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            openInputStream.close();
            fileOutputStream.close();
            file.getPath();
            file.length();
            Activity activity3 = this.fragment.getActivity();
            if (activity3 != null) {
                // Views may only be touched on the UI thread, so the panel update is posted. When
                // the fragment is detached, the copy still finishes but the panel is not
                // refreshed.
                activity3.runOnUiThread(new UploadedFileUiUpdater(this.fragment));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        this.fragment.recordedFile = file;
        try {
            file.exists();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
