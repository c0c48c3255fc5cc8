/*
 * Contract for fetching a course file by type and relative path, with a nested view that receives
 * the local and remote paths on success or an error message.
 */
package app.download;


import app.ui.common.CourseType;
import app.callbacks.AuthCallback;
import app.presenter.SessionStore;
import app.ui.common.BaseActivity;

import org.jetbrains.annotations.NotNull;

public  interface DownloadPresenter extends SessionStore<Object> {

    void startDownload(@NotNull CourseType type, @NotNull DownloadView view, @NotNull String path, @NotNull String fileName, boolean openOnComplete);

    public interface DownloadView extends AuthCallback {
        void onDownloaded(@NotNull String pdfPath, @NotNull String localPath);

        void showError(String errorMsg);
    }

}
