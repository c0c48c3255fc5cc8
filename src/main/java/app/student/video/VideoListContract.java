/*
 * Declares the presenter's three video loading operations and, for each one, the view callback
 * that receives its results. Each view extends AuthCallback and gets either a list with a total
 * count and current offset, or a message string.
 */
package app.student.video;

import com.sollador.cloud.responsemodel.student.SolladorContentVideoResponse;
import com.sollador.cloud.responsemodel.student.LiveClassVideoResp;

import app.callbacks.AuthCallback;
import app.presenter.SessionStore;

import java.util.List;

public interface VideoListContract extends SessionStore<Object> {
    void loadContentVideos(ContentVideoView view, String subjectId);

    void loadLiveClassContent(LiveClassContentView view, String contentId, String subjectId);

    void loadLiveClassVideos(LiveClassVideoView view, String courseCode, String subjectId, String chapterId, int offset);


    interface ContentVideoView extends AuthCallback {
        void showContentVideos(List<SolladorContentVideoResponse> contents, int totalCount, int currentOffset);

        void showError(String error);
    }

    interface LiveClassContentView extends AuthCallback {
        void showLiveClassContent(List<SolladorContentVideoResponse> contents, int totalCount, int currentOffset);

        void showLiveClassError(String error);
    }

    interface LiveClassVideoView extends AuthCallback {
        /**
         * totalCount and currentOffset come from the response's page info, and the presenter
         * passes 0 when that info is missing.
         */
        void showLiveClassVideos(List<LiveClassVideoResp> scheduledAttendances, int totalCount, int currentOffset);

        void showMessage(String msg);
    }
}
