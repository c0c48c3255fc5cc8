package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizResponse;

import app.callbacks.AuthCallback;

import java.util.ArrayList;

/** This view is used to show the quiz results.
 *
 */
public interface QuizResultView extends AuthCallback {

    /**
     * Receives the per-question responses of a finished quiz.
     */
    void showQuizResponse(ArrayList<SolladorQuizResponse> quizResponses);
    void showQuizMessage(String message);
}
