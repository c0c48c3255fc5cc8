package app.exam.quiz;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;

import app.callbacks.AuthCallback;

import java.util.List;

/** This view is used to manage the selection of quizzes and quiz categories.
 *
 */
public interface QuizSelectionView extends AuthCallback {

    /**
     * The offset and total count support paging through the selection.
     */
    void showSelectionList ( List<SolladorQuiz> quizzes, int updatedOffset, int totalCount );
    void showSelectionError(String message);
    void showSelectionCategories ( List<SolladorQuizCategoryRes> categories, int updatedOffset, int totalCount );
    void showSelectionMessage(String message);
    /**
     * Login callbacks are used by the exam login before quiz selection can go on.
     */
    void showLoginError();
    void onLoginSuccess();
}
