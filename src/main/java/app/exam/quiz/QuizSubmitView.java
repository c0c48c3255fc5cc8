/*
 * Declares the callbacks for submitting quiz answers: submit results tagged with a type string,
 * uploaded media keyed by media id, and error, message and warning channels for both submits and
 * uploads, with a success channel for uploads only.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.SolladorCloudMediaResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizSubmitRes;

import app.callbacks.AuthCallback;

/** This view is used in submitting quiz answers for quiz exam.
 *
 */
public interface QuizSubmitView extends AuthCallback {

    void showSubmitResult(SolladorQuizSubmitRes result, String type);
    void showSubmitError ( String message );
    void showSubmitMessage ( String message );
    void showSubmitWarning(String message);
    void showUploadedMedia ( String mediaId, SolladorCloudMediaResponse media );
    void showUploadError( String message );
    void showUploadMessage( String message );
    void showUploadWarning( String message );
    void showUploadSuccess( String message );
}
