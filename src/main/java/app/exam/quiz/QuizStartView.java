package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import app.callbacks.AuthCallback;

import java.util.ArrayList;

/** This view is used to manage the basic quiz information
 * like quiz list
 *
 */
public interface QuizStartView extends AuthCallback {

    void showQuizBatch( ArrayList<SolladorQuizApiDataResponse> quizzes );
    /**
     * Called instead of showQuizBatch when no quizzes are returned.
     */
    void showQuizEmpty();
}
