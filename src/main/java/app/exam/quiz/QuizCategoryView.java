/*
 * Declares the callbacks a quiz category screen receives: paged lists of categories, quizzes or
 * quiz data, each with an updated offset and total count, plus error, warning and plain messages,
 * on top of the AuthCallback methods.
 */
package app.exam.quiz;

import com.sollador.cloud.responsemodel.payments.SolladorQuiz;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;
import com.sollador.cloud.responsemodel.quiz.SolladorQuizCategoryRes;

import app.callbacks.AuthCallback;

import java.util.ArrayList;
import java.util.List;

/** This is the view class which manages the capabilities of quiz category.
 *
 */
public interface QuizCategoryView extends AuthCallback {

    void showCategories ( List<SolladorQuizCategoryRes> categoryList, int updatedOffset, int totalCount );
    void showCategoryError (String message);
    void showQuizzes (ArrayList<SolladorQuiz> quizList, int updatedOffset, int totalCount );
    void showQuizData ( ArrayList<SolladorQuizApiDataResponse> quizList,
                        int updatedOffset,
                        int totalCount
    );
    void showCategoryWarning(String message);
    void showCategoryMessage(String message);
}
