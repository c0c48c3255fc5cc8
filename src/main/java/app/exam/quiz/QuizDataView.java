package app.exam.quiz;

import com.sollador.cloud.responsemodel.quiz.SolladorQuizApiDataResponse;

import app.callbacks.AuthCallback;

import java.util.ArrayList;

/** This view provides the data related to quiz.
 *
 */
public interface QuizDataView extends AuthCallback {

    /**
     * updatedCount is the new paging position and totalCount the server's total.
     */
    void showDataBatch ( ArrayList<SolladorQuizApiDataResponse> quizResponses, int updatedCount, int totalCount);
    void showDataError ( String message );
}
