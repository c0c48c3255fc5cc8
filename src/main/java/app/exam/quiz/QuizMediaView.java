/*
 * Declares the callbacks a quiz media screen receives: a media list with a clearList flag, media
 * attachments, and error and plain messages, on top of AuthCallback.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMedia;

import app.callbacks.AuthCallback;

import java.util.List;

/** This view is for the media related to quizzes.
 *
 */
public interface QuizMediaView extends AuthCallback {

    void showMediaList (
            List<? extends SolladorCloudMedia> fileDataList,
            boolean clearList
    );

    void showMediaError(String message);
    void showMediaAttachments( List<? extends SolladorCloudMedia> files );
    void showMediaMessage(String message);
}
