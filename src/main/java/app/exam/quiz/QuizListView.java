package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import app.callbacks.AuthCallback;

import java.util.ArrayList;

/** This is the view class where a list of quizzes is shown.
 *
 */
public interface QuizListView extends AuthCallback {

    /**
     * The offset and total count let the view tell whether more pages can be loaded.
     */
    void showQuizList ( ArrayList<SolladorQuizApiDataResponse> quizList, int updatedOffset , int totalCount);
    void showQuizError(String message);

}
