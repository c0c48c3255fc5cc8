/*
 * Downloads a course file from the media server into app-specific external storage, or reuses a
 * copy already stored there. startDownload picks a local folder label and a remote base URL from
 * the course type. It stores the view, file name and flag in fields, then either reports the
 * existing file or starts DownloadTask. The task reads those same fields from a background thread
 * and streams the response to disk. A second startDownload on this instance overwrites what a
 * running task reads.
 */
package app.download;

import com.sollador.solartech.BuildConfig;


import app.ui.common.CourseType;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sollador.solartech.R;

import app.presenter.UserSession;
import app.ui.common.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final  class DownloadPresenterImpl extends UserSession<Object>  implements DownloadPresenter {
    /**
     * Local subfolder label; LMS and TEST set it, and other types leave its previous value,
     * initially empty.
     */
    @NotNull
    public String folderName = "";

    @Override
    public void startDownload(CourseType type, @NotNull DownloadPresenter.DownloadView view, @NotNull String path, @NotNull String fileName, boolean openOnComplete) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.openOnComplete  = openOnComplete;
        String msg =  getResourceString(R.string.file_download);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.file_download)");
        // The view hears that a download is starting, through onTokenSaved, before any check for a
        // local copy.
        view.onTokenSaved(msg, true);
        this.fileName  = fileName;
        // The type picks the remote directory; for example, TEST with path "a/" and name "b.pdf"
        // fetches MEDIA_URL + "/data/content/populated_files/a/b.pdf".
        switch (type) {
            case LMS:
                String label_lms =  getResourceString(R.string.label_lms);
                Intrinsics.checkNotNullExpressionValue(label_lms, "getString(R.string.label_lms)");
                this.folderName = label_lms;
                baseUrl  = BuildConfig.MEDIA_URL + "/data/content/en_files/";
                break;
            case TEST:
                String label_exam =  getResourceString(R.string.label_exam);
                Intrinsics.checkNotNullExpressionValue(label_exam, "getString(R.string.label_exam)");
                this.folderName = label_exam;
                baseUrl  = BuildConfig.MEDIA_URL + "/data/content/populated_files/";
                break;
            default:


                this.baseUrl  = BuildConfig.MEDIA_URL + "/data/content/user_activity/";
        }
        this.view  = view;
        String fileTypeStr = this.fileName;
        // .csv files are stored locally under an .xls extension
        if (StringsKt.equals(fileTypeStr, ".csv", false)) {
            // Matches only a name that is exactly ".csv", compared case-sensitively.
            this.fileName =  ".xls";
        }



        // The local path is folderName, path and fileName joined without separators, so any
        // slashes must come from folderName or path.
        File file = new File(context.getExternalFilesDir("BaashaFiles"),
                this.folderName + path + this.fileName);
        // Restores the caller's name, so the remote URL built next keeps the original extension
        // even when the local name was switched.
        this.fileName =  fileName;
        String docUrl = this.baseUrl + path + this.fileName;
        if (!file.exists()) {
            // doInBackground reads only element 0, the relative path.
            new  DownloadTask().execute(new String[]{path, null});
        } else {
            // For an existing file, onDownloaded fires only when openOnComplete is set, but
            // onFinished is always called.
            if (this.openOnComplete) {
                DownloadPresenter.DownloadView viewResponseListener = this.view;
                if (null != viewResponseListener) {
                    viewResponseListener.onDownloaded(file.getAbsolutePath(), docUrl);
                }
            }
            view.onFinished();
        }

    }


        /**
         * Inner class, so it reads and writes the presenter's fields, including fileName, from its
         * worker thread.
         */
        @SuppressLint("StaticFieldLeak")
        public final class DownloadTask extends AsyncTask{
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (null != view) {
                    String msg = getResourceString(R.string.msg_pleaseWait);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.msg_pleaseWait)");

                    view.onSuccess(msg);
                }
            }

            @Override
            protected Object doInBackground(Object[] o) {
                String sUrl;
                try {
                    String[] o2 = (String[]) o;
                    Intrinsics.checkNotNullParameter(o2, "p0");
                    // Built before the .csv switch below, so the server is asked for the name as
                    // it was passed in.
                    sUrl = "" + baseUrl + o2[0] + fileName;
                    // openConnection does not contact the server yet; the request happens at
                    // getInputStream inside the inner try.
                    URLConnection url = new URL(sUrl).openConnection();
                    InputStream input;
                    File file;

                    String fileTypeStr = fileName;
                    // Overwrites the shared field, so the docUrl reported after the download is
                    // built from the switched name.
                    if (StringsKt.equals(fileTypeStr, ".csv", false)) {
                        fileName =  ".xls";
                    }
                    Log.d("docUrl>>>", "" + baseUrl + o2[0] + fileName);
                    String formName = folderName + o2[0] + fileName;
                    file = new File(context.getExternalFilesDir("BaashaFiles"),
                            formName);
                    boolean written = false;
                    try {
                        input = url.getInputStream();

                        FileOutputStream fileOutputStream;
                        // Copies in chunks of up to 1 MB until read returns -1 at end of stream.
                        byte[] dataBuffer = new byte[1024 * 1024];
                        int bytesRead = 0;
                        fileOutputStream =new FileOutputStream(file);
                        // Output stream to write file
                        while ((bytesRead = input.read(dataBuffer)) > 0) {
                            fileOutputStream.write(dataBuffer, 0, bytesRead);
                        }
                        input.close();
                        fileOutputStream.close();
                        // Set only after both streams close, so an earlier failure deletes the
                        // partial file, while an exception thrown later from onDownloaded keeps
                        // the finished file.
                        written = true;
                        String docUrl = "" + baseUrl + o2[0] + fileName;

                        // onDownloaded and showError below are called from this background thread,
                        // not the main thread.
                        if (openOnComplete) {
                            DownloadPresenter.DownloadView viewResponseListener = view;
                            if (null != viewResponseListener) {
                                viewResponseListener.onDownloaded(file.getAbsolutePath(), docUrl);
                            }
                        }

                    } catch (Exception exc) {
                        // Any failure, including an HTTP error surfacing at getInputStream, ends
                        // in the same not-found message.
                        if (!written) {
                            file.delete();
                        }
                        if (null != view) {
                            view.showError(getResourceString(R.string.file_not_found));
                        }
                    }

                } catch (IOException ioException) {
                    // Only new URL or openConnection can throw here; rethrow lets the IOException
                    // leave doInBackground unchanged, so onPostExecute does not run.
                    throw rethrow(ioException);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                String o2 = (String) o;
                super.onPostExecute(o2);
                // Runs on the main thread after doInBackground returns normally, whether or not
                // the file was saved.
                if (null != view) {
                    view.onFinished();
                }
            }

            public DownloadTask() {
                Intrinsics.checkNotNullParameter(DownloadPresenterImpl.this ,"this$0");
            }

            // Rethrows a checked exception unchanged, without wrapping it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // At the call site T is inferred as RuntimeException, so the checked exception
                // escapes without a throws clause; no value is ever returned.
                throw (T) thrown;
            }
        }

    /**
     * Set by startDownload; a null value skips only the callbacks that check for it.
     */
    public DownloadPresenter.DownloadView view;
    public boolean openOnComplete = true;
    public String fileName;
    public String baseUrl;
    public DownloadPresenterImpl(Context context) {
        super(context);
    }
}
